/*
 * Each sendGet builds a URL from the configured server, the path and a query string, reads the
 * whole body on a new thread and posts the outcome to the main looper. A body that parses as a
 * JSON object goes to responseReceived, and anything else goes to requestFinishedWithError. Both
 * get the path and the caller's reference back so requests can be told apart.
 */
package com.welrilix.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrilix.fideliza.R;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * Sends requests to the server named by R.string.ServidorUrl on a background thread and hands the
 * answer to the listener on the main thread, with the path as the method.
 */
public class WSLauncher 
{
	private final Context _context;
	private final WSListener _listener;
	
	public WSLauncher(Context context, WSListener listener) 
	{
		_context = context;
		_listener = listener;
	}
	
	public void sendGet(final String path, String parameters, final Object reference) 
	{
		// parameters is appended after ? exactly as given, without encoding; an empty string
		// leaves the URL ending in ?.
		final String url = _context.getString(R.string.ServidorUrl) + path + "?" + parameters;
		final Handler handler = new Handler(Looper.getMainLooper());
		
		new Thread(new Runnable() {
			@Override
			public void run() 
			{
				String text = null;
				JSONObject json = null;
				
				// An error status, a lost connection or a body that is not a JSON object is an error.
				try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A"))
				{
					// The \\A delimiter makes next() return the whole stream; an empty body
					// becomes an empty string, which then fails to parse.
					text = scanner.hasNext() ? scanner.next() : "";
					json = new JSONObject(text);
				}
				catch (Exception e)
				{
					// A body that was read but did not parse is kept, so the listener sees what
					// the server sent; only a failed read falls back to the exception's text.
					if (text == null) text = e.toString();
				}
				
				final String response = text;
				final JSONObject result = json;
				handler.post(new Runnable() {
					@Override
					public void run() 
					{
						if (result != null) _listener.responseReceived(result, path, reference);
						else _listener.requestFinishedWithError(response, path, reference);
					}
				});
			}
		}).start();
	}
}

/*
 * As the Application, it stores itself in a static on creation, so any code reaches the shared
 * state through getInstance, which is null before onCreate. At start it sets up the analytics
 * trackers and loads the identity from the raw identidad resource. It holds one notification per
 * title and sums their counts per card for the badges, while AppActivity sets and clears the
 * current activity. A single ProgressDialog at a time serves as the loading view.
 */
package com.welrilix.utiles;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.welrilix.entidades.Identidad;
import com.welrilix.entidades.Notificacion;
import com.welrilix.entidades.eTrackerType;
import com.welrilix.fideliza.AppActivity;
import com.welrilix.fideliza.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Application state shared by the screens: the identity, the notifications held per title and the
 * activity on screen.
 */
public class AppFideliza extends Application 
{
	private static AppFideliza _instance;
	
	private Identidad _identidad;
	private final Map<String, Notificacion> _notificaciones = new HashMap<String, Notificacion>();
	private AppActivity _currentActivity;
	private ProgressDialog _loadingView;
	
	public static AppFideliza getInstance() 
	{
		return _instance;
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		_instance = this;
		
		AnalyticsTrackers.initialize(this);
		
		// The identity the app runs with, in place of a sign-in.
		try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.identidad), "UTF-8").useDelimiter("\\A"))
		{
			_identidad = new Identidad(new JSONObject(scanner.next()));
		}
		catch (JSONException e)
		{
			// A malformed bundled identity stops the app at start rather than leaving _identidad
			// null for every screen.
			throw new IllegalStateException("identidad.json no es válido", e);
		}
	}
	
	public Identidad getIdentidad() { return _identidad; }
	
	public void setIdentidad(Identidad identidad) { _identidad = identidad; }
	
	public Map<String, Notificacion> getNotificaciones() { return _notificaciones; }
	
	public void addNotificacion(Notificacion notificacion) 
	{
		// Keyed by plataforma, so a second notification with the same title replaces the first.
		_notificaciones.put(notificacion.getPlataforma(), notificacion);
	}
	
	public void removeNotificacion(Notificacion notificacion) 
	{
		_notificaciones.remove(notificacion.getPlataforma());
	}
	
	// Pending messages for one card, over every title.
	public int getNumeroNotificaciones(String tarjeta) 
	{
		int out = 0;
		
		for (Notificacion notificacion : _notificaciones.values())
		{
			// Example: counts {A:2} under one title and {A:1, B:4} under another give 3 for A and
			// 0 for an unknown card.
			Integer number = notificacion.getTarjetas().get(tarjeta);
			if (number != null) out += number;
		}
		return out;
	}
	
	public AppActivity getCurrentActivity() { return _currentActivity; }
	
	public void setCurrentActivity(AppActivity activity) { _currentActivity = activity; }
	
	public void showLoadingView(Context context) 
	{
		// Dismisses any earlier dialog first, so repeated calls never leave one showing with no
		// reference kept.
		removeLoadingView();
		_loadingView = ProgressDialog.show(context, null, "Cargando...", true);
	}
	
	public void removeLoadingView() 
	{
		if (_loadingView != null) _loadingView.dismiss();
		_loadingView = null;
	}
	
	public void trackScreenView(String screenName) 
	{
		// Relies on AnalyticsTrackers having been initialized in onCreate.
		Tracker tracker = AnalyticsTrackers.getInstance().get(eTrackerType.APP_TRACKER);
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}

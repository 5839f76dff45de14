package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in push message read from an intent's extras: "from" is the sender, the rest is the data.
 */
public class RemoteMessage 
{
	private final Bundle mExtras;
	
	public RemoteMessage(Bundle extras) 
	{
		mExtras = extras;
	}
	
	public Map<String, String> getData() 
	{
		Map<String, String> data = new HashMap<String, String>();
		for (String key : mExtras.keySet())
		{
			// Only "from" is dropped here, while the library also keeps reserved google. and gcm.
			// keys out of the data.
			if (!key.equals("from")) data.put(key, String.valueOf(mExtras.get(key)));
		}
		return data;
	}
}

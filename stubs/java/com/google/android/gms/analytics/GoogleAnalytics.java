package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service's client, which isn't served: its trackers log each hit.
 */
public class GoogleAnalytics 
{
	private static GoogleAnalytics sInstance;
	
	public static synchronized GoogleAnalytics getInstance(Context context) 
	{
		// The context is ignored in this stub, unlike the real client, which needs it.
		if (sInstance == null) sInstance = new GoogleAnalytics();
		return sInstance;
	}
	
	// The configuration resource is not read by this stand-in.
	public Tracker newTracker(int configResId) 
	{
		return new Tracker();
	}
}

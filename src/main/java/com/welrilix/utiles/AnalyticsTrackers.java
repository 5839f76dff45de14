/*
 * Lazily creates Google Analytics trackers and caches one per tracker type behind a process-wide
 * singleton. initialize must run before getInstance, which otherwise throws; get builds the app
 * tracker from its XML config on the first request and returns the cached tracker after that.
 */
package com.welrilix.utiles;

import android.content.Context;

import com.welrilix.entidades.eTrackerType;
import com.welrilix.fideliza.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTrackers {

	private static AnalyticsTrackers sInstance;

	public static synchronized void initialize(Context context) 
	{
		if(sInstance == null) sInstance = new AnalyticsTrackers(context);
	}

	public static synchronized AnalyticsTrackers getInstance() 
	{
		if (sInstance == null) throw new IllegalStateException("Call initialize() before getInstance()");

		return sInstance;
	}

	private final Map<eTrackerType, Tracker> mTrackers = new HashMap<eTrackerType, Tracker>();
	private final Context mContext;

	private AnalyticsTrackers(Context context) 
	{
		// Keeps the application context, so the singleton does not hold on to whichever Activity
		// called initialize.
		mContext = context.getApplicationContext();
	}

	public synchronized Tracker get(eTrackerType trackerId)
	{
		if (!mTrackers.containsKey(trackerId))
		{
			Tracker t = null;

			switch (trackerId) 
			{
				case APP_TRACKER:
					t = GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker);
					break;

				default:
					// Only APP_TRACKER is configured; any other type throws before anything is
					// cached.
					throw new IllegalArgumentException("Unhandled analytics target " + trackerId);
			}

			mTrackers.put(trackerId, t);
		}

		return mTrackers.get(trackerId);
	}

}

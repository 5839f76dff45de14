package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in tracker: logs each hit with the current screen name under the tag "GoogleAnalytics".
 */
public class Tracker 
{
	private String mScreenName;
	
	public void setScreenName(String screenName) 
	{
		mScreenName = screenName;
	}
	
	public void send(Map<String, String> params) 
	{
		Log.i("GoogleAnalytics", mScreenName + " " + params);
	}
}

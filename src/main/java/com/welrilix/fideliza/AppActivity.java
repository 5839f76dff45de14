/*
 * Every screen extends this, so AppFideliza can tell which screen, if any, is in front.
 */
package com.welrilix.fideliza;

import android.app.Activity;

import com.welrilix.utiles.AppFideliza;

/**
 * Base screen: marks itself AppFideliza's current activity while resumed, so that pushed messages
 * can refresh its badges.
 */
public class AppActivity extends Activity 
{
	@Override
	protected void onResume() 
	{
		super.onResume();
		AppFideliza.getInstance().setCurrentActivity(this);
	}
	
	@Override
	protected void onPause() 
	{
		// Clears only if still registered: another activity may already have set itself, and
		// clearing would drop it.
		if (AppFideliza.getInstance().getCurrentActivity() == this) AppFideliza.getInstance().setCurrentActivity(null);
		super.onPause();
	}
}

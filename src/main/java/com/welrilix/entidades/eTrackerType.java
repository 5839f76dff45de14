/*
 * Keys the analytics trackers; AppFideliza uses only APP_TRACKER.
 */
package com.welrilix.entidades;

public enum eTrackerType 
{
	APP_TRACKER
}

package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push service's client, which can't be had here: a started intent is one
 * delivered message, and its extras are the message.
 */
public class FirebaseMessagingService extends Service 
{
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// This runs on the main thread, unlike the library, which calls onMessageReceived on a
		// background thread.
		onMessageReceived(new RemoteMessage(intent.getExtras()));
		stopSelf(startId);
		return START_NOT_STICKY;
	}
	
	public void onMessageReceived(RemoteMessage message) {}
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
}

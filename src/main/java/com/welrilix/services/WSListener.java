/*
 * Callbacks that WSLauncher runs on the main thread; method carries the request path.
 */
package com.welrilix.services;

import org.json.JSONObject;

public interface WSListener 
{
	void responseReceived(JSONObject response, String method, Object reference);
	
	void requestFinishedWithError(String response, String method, Object reference);
}

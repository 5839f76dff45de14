/*
 * Reads the integer fidelizar from the platform JSON; a missing or non-numeric field throws
 * JSONException.
 */
package com.welrilix.entidades;

import org.json.JSONException;
import org.json.JSONObject;

public class Plataforma 
{
	private int _fidelizar;
	
	public Plataforma(JSONObject json) throws JSONException
	{
		_fidelizar = json.getInt("fidelizar");
	}
	
	// 1 shows the Fidelizar option of the main menu.
	public int getFidelizar() { return _fidelizar; }
}

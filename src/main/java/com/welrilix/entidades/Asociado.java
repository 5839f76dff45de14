/*
 * Holds an associate's name, read from the JSON field nombre; a missing field throws
 * JSONException.
 */
package com.welrilix.entidades;

import org.json.JSONException;
import org.json.JSONObject;

public class Asociado 
{
	private String _nombre;
	
	public Asociado(JSONObject json) throws JSONException
	{
		_nombre = json.getString("nombre");
	}
	
	public String getNombre() { return _nombre; }
}

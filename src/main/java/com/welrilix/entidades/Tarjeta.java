/*
 * Parses a card: its number as a string, its points as a double and its nested platform, so any
 * missing part fails the whole card.
 */
package com.welrilix.entidades;

import org.json.JSONException;
import org.json.JSONObject;

public class Tarjeta 
{
	private String _numero;
	private double _puntos;
	private Plataforma _plataforma;
	
	public Tarjeta(JSONObject json) throws JSONException
	{
		_numero = json.getString("numero");
		// Points can be fractional, such as 125.5.
		_puntos = json.getDouble("puntos");
		_plataforma = new Plataforma(json.getJSONObject("plataforma"));
	}
	
	public String getNumero() { return _numero; }
	
	public double getPuntos() { return _puntos; }
	
	public Plataforma getPlataforma() { return _plataforma; }
}

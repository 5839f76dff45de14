/*
 * Parses the identity JSON into its token, colour, reward text and card, and keeps a mutable list
 * of associates that starts empty. A missing field, or a colour that Color.parseColor cannot read,
 * fails the constructor.
 */
package com.welrilix.entidades;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Identidad 
{
	private String _token;
	private int _color;
	private String _textoRecompensa;
	private Tarjeta _tarjeta;
	// Filled by AsociadosFragment on its first request and kept as its cache.
	private final List<Asociado> _asociados = new ArrayList<Asociado>();
	
	public Identidad(JSONObject json) throws JSONException
	{
		_token = json.getString("token");
		// Stored as an ARGB int; a six-digit value such as #1565C0 comes out fully opaque.
		_color = Color.parseColor(json.getString("color"));
		_textoRecompensa = json.getString("textoRecompensa");
		_tarjeta = new Tarjeta(json.getJSONObject("tarjeta"));
	}
	
	public String getToken() { return _token; }
	
	public int getColor() { return _color; }
	
	public String getTextoRecompensa() { return _textoRecompensa; }
	
	public Tarjeta getTarjeta() { return _tarjeta; }
	
	/**
	 * Returns the live list, so callers adding to it fill the identity's cache.
	 */
	public List<Asociado> getAsociados() { return _asociados; }
}

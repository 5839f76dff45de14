/*
 * A plain holder filled through setters. Its map from card number to message count is created once
 * and returned live, so callers update counts in place. AppFideliza keeps one of these per
 * plataforma.
 */
package com.welrilix.entidades;

import java.util.HashMap;
import java.util.Map;

/**
 * One system notification: the messages received under one title (plataforma), counted per card.
 */
public class Notificacion 
{
	private int _id;
	private String _plataforma;
	private String _tipo;
	private String _tarjeta;
	private String _mensaje;
	private int _number;
	/**
	 * Maps card number to how many messages it got under this title; AppFideliza skips cards that
	 * have no entry.
	 */
	private final Map<String, Integer> _tarjetas = new HashMap<String, Integer>();
	
	public int getId() { return _id; }
	public void setId(int id) { _id = id; }
	
	public String getPlataforma() { return _plataforma; }
	public void setPlataforma(String plataforma) { _plataforma = plataforma; }
	
	public void setTipo(String tipo) { _tipo = tipo; }
	
	public void setTarjeta(String tarjeta) { _tarjeta = tarjeta; }
	
	public void setMensaje(String mensaje) { _mensaje = mensaje; }
	
	public int getNumber() { return _number; }
	public void setNumber(int number) { _number = number; }
	
	public Map<String, Integer> getTarjetas() { return _tarjetas; }
}

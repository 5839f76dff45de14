/*
 * Receives which main menu option was tapped; MenuActivity implements it.
 */
package com.welrilix.listeners;

import com.welrilix.entidades.eOpcion;

public interface IOnClickMenuListener 
{
	void onClick(eOpcion opcion);
}

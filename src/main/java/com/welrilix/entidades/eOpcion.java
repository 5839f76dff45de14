/*
 * The four main menu options; MenuActivity toasts the tapped option's name.
 */
package com.welrilix.entidades;

public enum eOpcion 
{
	Movimientos, Bonos, Promociones, Fidelizar
}

/*
 * Receives the TitleBar's two buttons, menu and back.
 */
package com.welrilix.listeners;

public interface IOnTitleBarListener 
{
	void onMenu();
	
	void onBack();
}

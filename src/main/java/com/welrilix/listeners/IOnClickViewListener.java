/*
 * A tap without arguments, used by MainMenuOptionView for its whole area.
 */
package com.welrilix.listeners;

public interface IOnClickViewListener 
{
	void onClick();
}

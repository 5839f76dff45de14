/*
 * Lets a fragment ask its host to remove it; refresh is a flag the host may act on.
 */
package com.welrilix.listeners;

import android.app.Fragment;

public interface IFragmentListener 
{
	void closeFragment(Fragment fragment, boolean refresh);
}

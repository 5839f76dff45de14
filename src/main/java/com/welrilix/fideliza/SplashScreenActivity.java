/*
 * Opens the card screen at once and finishes, so back from the card leaves the app.
 */
package com.welrilix.fideliza;

import android.content.Intent;
import android.os.Bundle;

public class SplashScreenActivity extends AppActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, TarjetasActivity.class));
		finish();
	}
}

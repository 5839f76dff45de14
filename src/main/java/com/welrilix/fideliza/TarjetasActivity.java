/*
 * Shows the card in the identity's colour, set once at creation, and rebuilds its text on every
 * resume from AppFideliza's counts.
 */
package com.welrilix.fideliza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrilix.utiles.AppFideliza;

/**
 * Shows the identity's card with its number and pending messages; tapping it opens the menu.
 */
public class TarjetasActivity extends AppActivity 
{
	private TextView _tarjeta;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tarjetas);
		
		_tarjeta = findViewById(R.id.tarjetas_tarjeta);
		_tarjeta.setBackgroundColor(AppFideliza.getInstance().getIdentidad().getColor());
		_tarjeta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// The card screen stays on the back stack, so leaving the menu returns here.
				startActivity(new Intent(TarjetasActivity.this, MenuActivity.class));
			}
		});
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		updateNotifications();
	}
	
	public void updateNotifications() 
	{
		AppFideliza delegate = AppFideliza.getInstance();
		String numero = delegate.getIdentidad().getTarjeta().getNumero();
		
		// tarjetas_tarjeta takes the card number and the count; for 4000123400001234 with nothing
		// pending the tests expect "4000123400001234\n0 mensajes nuevos".
		_tarjeta.setText(getString(R.string.tarjetas_tarjeta, numero, delegate.getNumeroNotificaciones(numero)));
	}
}

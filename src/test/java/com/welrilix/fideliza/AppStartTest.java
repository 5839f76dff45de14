/*
 * Follows the launch from start to menu: the splash starts the card screen and finishes, the card
 * shows its number with no pending messages, and tapping it starts the menu.
 */
package com.welrilix.fideliza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensTheCardAndTheCardOpensTheMenu() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TarjetasActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The card screen is built from the intent the splash started, as the system would do.
		TarjetasActivity tarjetas = Robolectric.buildActivity(TarjetasActivity.class, next).setup().get();
		TextView tarjeta = tarjetas.findViewById(R.id.tarjetas_tarjeta);
		// A fresh app has no notifications, so the count reads 0.
		assertEquals("4000123400001234\n0 mensajes nuevos", tarjeta.getText().toString());

		tarjeta.performClick();
		assertEquals(MenuActivity.class.getName(), shadowOf(tarjetas).getNextStartedActivity().getComponent().getClassName());
	}
}

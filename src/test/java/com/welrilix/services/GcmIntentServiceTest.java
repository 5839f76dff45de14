/*
 * Delivers push intents straight to GcmIntentService, then checks that they become system
 * notifications grouped by title and counted on the badge of the open menu.
 */
package com.welrilix.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrilix.fideliza.MenuActivity;
import com.welrilix.fideliza.R;
import com.welrilix.utiles.AppFideliza;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

	private void entregar(String title) {
		// Every message names the identity's own card, so each one counts toward that card's
		// badge.
		Intent intent = new Intent()
				.putExtra("from", "push")
				.putExtra("title", title)
				.putExtra("body", "Nueva promoción")
				.putExtra("tarjeta", AppFideliza.getInstance().getIdentidad().getTarjeta().getNumero())
				.putExtra("tipo", "Promocion");
		// create then startCommand mirrors the system starting the service with this intent.
		Robolectric.buildService(GcmIntentService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void messagesWithOneTitleShareANotificationAndCountOnTheBadge() {
		MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		entregar("Ofertas");
		entregar("Ofertas");

		List<Notification> notificaciones = shadowOf(manager).getAllNotifications();
		// Two messages with the same title share one notification, matching AppFideliza's one
		// entry per title.
		assertEquals(1, notificaciones.size());
		assertEquals("Ofertas", notificaciones.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Existen promociones nuevas.", notificaciones.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Both messages are counted for the card, and the badge of the menu in front shows 2.
		assertEquals("2", ((TextView) activity.findViewById(R.id.main_menu_option_badge)).getText().toString());

		entregar("Bonos");
		// A new title adds a second notification.
		assertEquals(2, shadowOf(manager).getAllNotifications().size());
	}
}

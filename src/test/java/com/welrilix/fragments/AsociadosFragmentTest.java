/*
 * Drives the associates fragment through MenuActivity's menu button against a local HTTP server.
 * With the server up it expects three rows, the list kept in the identity, and a second opening
 * served from that list with no request. With no server it expects the error dialog, whose button
 * closes the fragment, and an analytics log.
 */
package com.welrilix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welrilix.fideliza.MenuActivity;
import com.welrilix.fideliza.R;
import com.welrilix.utiles.AppFideliza;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import servidor.ServidorAsociados;

@RunWith(RobolectricTestRunner.class)
public class AsociadosFragmentTest {

	private HttpServer server;

	@After
	public void pararServidor() {
		// Stopped after each test so no server outlives its test.
		if (server != null) server.stop(0);
	}

	private MenuActivity abrirAsociados() {
		MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
		pulsarMenu(activity);
		return activity;
	}

	private void pulsarMenu(MenuActivity activity) {
		activity.findViewById(R.id.menu_title).findViewById(R.id.title_bar_menu).performClick();
		// Idling runs the fragment transaction that the click committed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Waits, at most 10 s, while the loading view shows.
	private void esperarRespuesta() throws InterruptedException {
		Dialog dialog;
		// Each pass sleeps 25 ms for the background request thread, then idles the main looper,
		// where WSLauncher posts its answer; it stops once the latest dialog is no longer a
		// showing ProgressDialog.
		for (int i = 0; i < 400 && (dialog = ShadowDialog.getLatestDialog()) instanceof ProgressDialog && dialog.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void menuButtonListsTheAssociatesAndKeepsThem() throws Exception {
		server = ServidorAsociados.start();
		MenuActivity activity = abrirAsociados();
		esperarRespuesta();

		LinearLayout lista = activity.findViewById(R.id.fragment_asociados_lista);
		assertEquals(3, lista.getChildCount());
		assertEquals("Panadería La Espiga", ((TextView) lista.getChildAt(0)).getText().toString());
		assertEquals(3, AppFideliza.getInstance().getIdentidad().getAsociados().size());

		activity.findViewById(R.id.fragment_asociados_title).findViewById(R.id.title_bar_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Back closes the fragment, so its list is gone from the activity.
		assertNull(activity.findViewById(R.id.fragment_asociados_lista));

		// A second opening uses the kept associates: no request, so no loading view.
		server.stop(0);
		server = null;
		// With the server stopped, any request would fail and show a dialog; an unchanged dialog
		// count shows none was sent.
		int dialogs = ShadowDialog.getShownDialogs().size();
		pulsarMenu(activity);
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.fragment_asociados_lista)).getChildCount());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void unreachableServerShowsTheDialogWhoseButtonCloses() throws Exception {
		// No server is started here, so the request cannot connect.
		MenuActivity activity = abrirAsociados();
		esperarRespuesta();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(":(    ¡¡¡No tiene Comercios asociados!!!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.findViewById(R.id.fragment_asociados_lista));

		// The tracker is expected to log a hit whose message starts with the fragment's screen
		// name.
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(log -> log.msg.startsWith("Asociados Fragment ")));
	}
}

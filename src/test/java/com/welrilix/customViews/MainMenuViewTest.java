/*
 * Opens MenuActivity under Robolectric and checks the menu view: the points from the bundled
 * identity, where the four options sit around the centre, that placing them again moves nothing,
 * how zero, negative and unknown inputs are handled, when Fidelizar is hidden, and how an option's
 * background is drawn.
 */
package com.welrilix.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrilix.entidades.Identidad;
import com.welrilix.fideliza.MenuActivity;
import com.welrilix.fideliza.R;
import com.welrilix.utiles.AppFideliza;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
public class MainMenuViewTest {

	private MenuActivity abrirMenu() {
		MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Idling the main looper lets the global layout listener run, so the options are placed
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String puntos(MenuActivity activity) {
		return ((TextView) activity.findViewById(R.id.main_menu_puntos)).getText().toString();
	}

	@Test
	public void menuShowsTheCardAndPlacesTheOptionsOnce() {
		MenuActivity activity = abrirMenu();
		// The bundled card holds 125.5 points; the expected text uses the same pattern, so the
		// check holds whatever the locale's decimal separator.
		assertEquals(new DecimalFormat("#.00").format(125.5), puntos(activity));
		assertEquals("Puntos acumulados", ((TextView) activity.findViewById(R.id.main_menu_texto_puntos)).getText().toString());

		View movimientos = activity.findViewById(R.id.main_menu_rlmovimientos);
		View bonos = activity.findViewById(R.id.main_menu_rlbonos);
		View promociones = activity.findViewById(R.id.main_menu_rlpromociones);
		View fidelizar = activity.findViewById(R.id.main_menu_rlfidelizar);
		// Signs of the translations: movimientos is right and up, bonos right on the centre line,
		// promociones right and down, fidelizar left and down.
		assertTrue(movimientos.getTranslationX() > 0 && movimientos.getTranslationY() < 0);
		assertTrue(bonos.getTranslationX() > 0 && bonos.getTranslationY() == 0);
		assertTrue(promociones.getTranslationX() > 0 && promociones.getTranslationY() > 0);
		assertTrue(fidelizar.getTranslationX() < 0 && fidelizar.getTranslationY() > 0);

		// Records bonos' position so that the second placement below can be shown to leave it
		// unchanged.
		float x = bonos.getX();
		((MainMenuView) activity.findViewById(R.id.menu_main)).onResume();
		assertEquals(x, bonos.getX(), 0);

		promociones.performClick();
		// The tap reaches MenuActivity.onClick, which toasts the option's name.
		assertEquals("Promociones", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pointsAndUnknownKeys() {
		MenuActivity activity = abrirMenu();
		MainMenuView menu = activity.findViewById(R.id.menu_main);

		// Zero is shown as a bare 0, not in the two-decimal form.
		menu.setPuntos(0.0);
		assertEquals("0", puntos(activity));
		menu.addPuntos(0.0);
		// Neither a zero nor a negative addition changes what is shown.
		menu.addPuntos(-3.0);
		assertEquals("0", puntos(activity));
		menu.addPuntos(2.5);
		assertEquals(new DecimalFormat("#.00").format(2.5), puntos(activity));

		// An unknown key gives 0 for both coordinates rather than throwing.
		assertEquals(0, menu.getX("otra"), 0);
		assertEquals(0, menu.getY("otra"), 0);
	}

	@Test
	public void fidelizarIsGoneWhenThePlatformHasItOff() throws Exception {
		// Replacing the identity before the menu opens makes it read fidelizar 0.
		AppFideliza.getInstance().setIdentidad(new Identidad(new JSONObject("{token:'t', color:'#1565C0', textoRecompensa:'Puntos',"
				+ " tarjeta:{numero:'1', puntos:3, plataforma:{fidelizar:0}}}")));
		MenuActivity activity = abrirMenu();
		assertEquals(View.GONE, activity.findViewById(R.id.main_menu_rlfidelizar).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void optionBackgroundPaintsItsCentreAndLeavesItsCorners() {
		// Drawn with native graphics into a 100 by 100 bitmap, the centre pixel must be opaque and
		// more blue than red, and the pixel at (1,1) left transparent.
		MainMenuOptionBackGroundView fondo = new MainMenuOptionBackGroundView(AppFideliza.getInstance());
		fondo.layout(0, 0, 100, 100);
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		fondo.draw(new Canvas(bitmap));

		int centro = bitmap.getPixel(50, 50);
		assertEquals(255, Color.alpha(centro));
		assertTrue(Color.blue(centro) > Color.red(centro));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
	}
}

/*
 * Checks Helpers under Robolectric: the tax-identifier, phone, e-mail and postal-code validators,
 * reading Base64 gzip text, date formatting and comparison, bitmap sampling, address lookup
 * through Geocoder, camera focus, the build's settings, the country list and two image helpers.
 */
package com.welrilix.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void validators() {
		// Each valid value is paired with one that differs only in its check character, showing
		// the check is computed and not just the shape matched.
		assertTrue(Helpers.IsValidNif("12345678Z"));
		assertFalse(Helpers.IsValidNif("12345678A"));
		assertTrue(Helpers.IsValidNif("X1234567L"));
		assertFalse(Helpers.IsValidNif("X1234567T"));
		assertTrue(Helpers.IsValidNif("B12345674"));
		assertTrue(Helpers.IsValidNif("P1234567D"));
		assertFalse(Helpers.IsValidNif("B12345675"));
		// null is rejected rather than throwing.
		assertFalse(Helpers.IsValidNif(null));

		// Spaces and dashes between digits and a leading +34 are accepted, but eight digits are
		// too few.
		assertTrue(Helpers.IsValidPhoneNumber("+34612-34 5 6 78"));
		assertFalse(Helpers.IsValidPhoneNumber("61234567"));
		assertFalse(Helpers.IsValidEmail("usuario.ejemplo.com"));
		// 01001 passes and 53000 does not, so more than the five-digit shape is checked.
		assertTrue(Helpers.IsValidCP("01001"));
		assertFalse(Helpers.IsValidCP("53000"));
	}

	@Test
	public void unZipStringReadsBase64GzipAndRejectsGarbage() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the gzip stream writes its trailer before the bytes are read; the helper gets
		// the Base64 of the complete stream.
		try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
			gzip.write("tarjeta:1234".getBytes("UTF-8"));
		}
		assertEquals("tarjeta:1234", Helpers.unZipString(Base64.getEncoder().encodeToString(bytes.toByteArray())));
		try {
			// Text that is not Base64 gzip ends in an exception that carries the user-facing QR
			// message.
			Helpers.unZipString("no es un QR");
			throw new AssertionError();
		} catch (Exception e) {
			assertEquals("No se ha podido leer el código QR.", e.getMessage());
		}
	}

	@Test
	public void dates() {
		// Day, month and four-digit year, separated by dashes.
		assertEquals("31-12-2024", Helpers.LocalDateString(new GregorianCalendar(2024, Calendar.DECEMBER, 31, 12, 0).getTimeInMillis()));
		// Ninety minutes ahead, compared in hours, gives 1.
		assertEquals(1, Helpers.CompareWithNow(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(90), TimeUnit.HOURS));
	}

	@Test
	public void sampling() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outHeight = 2000;
		options.outWidth = 1000;
		// A 2000-pixel height with 300 requested expects a sample size of 4; the width plays no
		// part.
		assertEquals(4, Helpers.calculateInSampleSizeForHeightOnly(options, 300));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// A 200-pixel-high PNG decoded for 50 is expected to come out 100 high.
		assertEquals(100, Helpers.decodeSampledBitmapFromByteArray(png.toByteArray(), 0, png.size(), 50).getHeight());
	}

	/**
	 * Makes every name lookup return one fixed address, so the conversion to LatLng can be checked
	 * without a geocoding service.
	 */
	@Implements(Geocoder.class)
	public static class GeocoderConDireccion {
		@Implementation
		protected List<Address> getFromLocationName(String locationName, int maxResults) {
			Address address = new Address(Locale.getDefault());
			address.setLatitude(40.4168);
			address.setLongitude(-3.7038);
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(shadows = GeocoderConDireccion.class)
	public void positionFromAnAddress() {
		LatLng posicion = Helpers.getPositionFromAdress(context, "Puerta del Sol, Madrid");
		assertEquals(40.4168, posicion.latitude, 0);
		assertEquals(-3.7038, posicion.longitude, 0);
	}

	@Test
	public void noPositionWithoutAnAddress() {
		// Without the shadow no address is found, and the helper returns null.
		assertNull(Helpers.getPositionFromAdress(context, "Ninguna parte"));
	}

	@Test
	public void cameraFocus() throws Exception {
		// A detector that finds nothing is enough to build a CameraSource.
		CameraSource cameraSource = new CameraSource.Builder(context, new Detector<Object>() {
			@Override
			public SparseArray<Object> detect(Frame frame) {
				return new SparseArray<Object>();
			}
		}).build();
		// Before start there is no camera to set, so the call gives false.
		assertFalse(Helpers.cameraFocus(cameraSource, Camera.Parameters.FOCUS_MODE_AUTO));

		// Robolectric needs a registered camera before the source can open one.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		cameraSource.start();
		try {
			assertTrue(Helpers.cameraFocus(cameraSource, Camera.Parameters.FOCUS_MODE_AUTO));
			// Auto focus succeeds on the shadow camera, while continuous picture does not.
			assertFalse(Helpers.cameraFocus(cameraSource, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE));
		} finally {
			// Released in finally so a failed check does not leave the camera open.
			cameraSource.release();
		}
	}

	@Test
	public void flavourSettingsAndCountries() {
		// The values come from this build's resources.
		assertEquals("grupopiedra", Helpers.RestriccionSuscripcion(context));
		assertEquals(1, Helpers.GetIdSuscripcion(context));
		assertEquals("Fideliza", Helpers.GetNombreApp(context));

		ArrayList<String> paises = Helpers.getPaises();
		ArrayList<String> ordenados = new ArrayList<String>(paises);
		Collections.sort(ordenados, String.CASE_INSENSITIVE_ORDER);
		assertTrue(paises.size() > 100);
		// The list must already be in case-insensitive order and hold no duplicates.
		assertEquals(ordenados, paises);
		assertEquals(paises.size(), new HashSet<String>(paises).size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void images() {
		// A ColorDrawable has no intrinsic size of its own, so it is given 4 by 3 here.
		Bitmap rojo = Helpers.convertDrawableToBitmap(new ColorDrawable(Color.RED) {
			@Override
			public int getIntrinsicWidth() {
				return 4;
			}

			@Override
			public int getIntrinsicHeight() {
				return 3;
			}
		});
		assertEquals(3, rojo.getHeight());
		// The bottom-right pixel shows that the whole drawable area was painted.
		assertEquals(Color.RED, rojo.getPixel(3, 2));

		Bitmap blanco = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		blanco.eraseColor(Color.WHITE);
		Bitmap tintado = Helpers.changeImageColor(blanco, Color.rgb(0x33, 0x66, 0x99));
		assertEquals(2, tintado.getWidth());
		assertEquals(2, tintado.getHeight());
		// On a white image the tint's green channel comes through unchanged.
		assertEquals(0x66, Color.green(tintado.getPixel(1, 1)));
	}
}

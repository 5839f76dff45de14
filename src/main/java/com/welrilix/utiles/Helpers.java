/*
 * Holds stateless static helpers used across the app: dates, geocoding, Base64 gzip decoding,
 * camera focus, bitmap downsampling and conversion, build-specific resource values, and input
 * validation. The methods do not share state. Only the two bitmap decoders call another member,
 * calculateInSampleSizeForHeightOnly, between their bounds pass and their real decode.
 */
package com.welrilix.utiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.util.Base64;
import android.util.Log;

import com.aeat.valida.Validador;
import com.welrilix.fideliza.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.vision.CameraSource;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class Helpers 
{
	
	//======================================================================================================================================
	// CONVERSIONES
	//======================================================================================================================================
	
	//Date timestamp to string
	public static String LocalDateString(long timestamp)
	{
		String out = "";
		
		Date date=new Date(timestamp);
		// Formats in the device's default time zone as day-month-year; for example, timestamp 0
		// gives 01-01-1970 in a UTC zone.
		SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
		out=sdf.format(date);
		
		return out;
	}
	
	//Compare timestamp with now
	@SuppressWarnings("deprecation")
	public static long CompareWithNow(long timestamp, TimeUnit timeUnit)
	{
		long out = 0;
		
        Date c = Calendar.getInstance().getTime();        
		Date date = new Date(timestamp);
		
		// The difference is absolute, so past and future timestamps give the same result; convert
		// truncates, so 90000 ms in MINUTES gives 1.
		long diff = Math.abs(c.getTime() - date.getTime());
		
		out = timeUnit.convert(diff, TimeUnit.MILLISECONDS);
		
		return out;
	}
	
	//Get screen density (factor de escala)
	public static float getScreenDensity(Context context)
	{
		return context.getResources().getDisplayMetrics().density;
	}
	
	//static string[] to ArrayList<String>
	public static ArrayList arrayStringtoArrayList(String[] array)
	{
		ArrayList result = new ArrayList();

	    try
	    {
	    	// A null array throws inside the try and is swallowed, which gives an empty list.
	    	for (int i=0; i<array.length; i++)
	        {
	        	result.add(array[i]);
	        }
	    }
	    catch (Throwable e)	{}

	    return result;
	}
	
	//Obtener coordenadas (LatLng) aproximadas de un lugar a partir de su dirección
	public static LatLng getPositionFromAdress(Context context, String Adress)
	{
		LatLng out = null;
		
		// -10000 marks "not found", since no real latitude or longitude takes that value; null is
		// returned when the geocoder finds nothing.
		double dLatitud = -10000;
		double dLongitud = -10000;
		
		Geocoder geo = new Geocoder(context, Locale.getDefault());
		
		try 
		{
			// Synchronous lookup that may use the network; it asks for the single best match only.
			List<Address> addresses = geo.getFromLocationName(Adress, 1);

			if (addresses != null && addresses.size() > 0)
			{
				Address p1 = addresses.get(0);
			
				dLatitud = p1.getLatitude();
				dLongitud = p1.getLongitude();
			}
				
			if (!(dLatitud == -10000 || dLongitud == -10000)) out = new LatLng(dLatitud, dLongitud);
			
		} 
		catch (IOException ex) 
		{
			// Network failures are logged and return null; any other throwable also ends with
			// null.
			Log.e("getPositionFromAdress", "No se ha podido conectar con Geocoder -> " + ex.toString());
		}
		catch (Throwable e)
		{
			
		}
		
		return out;
	}
	
	public static String unZipString(String response) throws Exception
	{
		String result = "";
		BufferedReader reader = null;
		
		try
		{
			// Expects Base64 text of a gzip stream; lines are joined without their line breaks, so
			// a multi-line payload comes back as one line.
			byte[] data = Base64.decode(response, Base64.DEFAULT);
			reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(data))));
			
			StringBuilder sb = new StringBuilder();
	
			String line;
	
			while (( line = reader.readLine() ) != null)
			{
			   sb.append(line);
			}
			
			result = sb.toString();
		}
		catch (Exception ex)
		{
			// Any decode or decompression failure is reported with one QR-reading message, and the
			// original cause is not kept.
			throw new Exception("No se ha podido leer el código QR.");
		}
		finally
		{
			if (reader != null) reader.close();
		}
        
		return result;
	}
	
	public static boolean cameraFocus(CameraSource cameraSource, String focusMode) 
	{
	    // Uses reflection to find a Camera-typed field inside CameraSource, then changes the focus
	    // mode on that camera directly.
	    final Field[] declaredFields = CameraSource.class.getDeclaredFields();

	    for (Field field : declaredFields) 
	    {
	        if (field.getType() == Camera.class)
	        {
	            field.setAccessible(true);
	            try 
	            {
	                Camera camera = (Camera) field.get(cameraSource);
	                if (camera != null)
	                {
	                    Camera.Parameters params = camera.getParameters();

	                    // Returns false without changing anything when the mode is unsupported or
	                    // the camera field is still null.
	                    if (!params.getSupportedFocusModes().contains(focusMode)) 
	                    {
	                        return false;
	                    }
	                    params.setFocusMode(focusMode);

	                    camera.setParameters(params);
	                    return true;
	                }

	                return false;

	            } 
	            catch (IllegalAccessException e) 
	            {
	                e.printStackTrace();
	            }
	            // Only the first Camera-typed field is tried; an access failure also ends with
	            // false.
	            break;
	        }
	    }

	    return false;
	}
	
	public static int calculateInSampleSizeForHeightOnly(
            BitmapFactory.Options options, int reqHeight) 
	{
        // Raw height of image
        final int height = options.outHeight;
        int inSampleSize = 1;

        // Doubles the factor while half the height divided by it is still above the target. For
        // height 2000 and target 300, halfHeight is 1000, and the factor goes 1, 2, 4 and stops at
        // 1000/4=250, so the image decodes at height 500. Width is ignored.
        if (height > reqHeight) {
            final int halfHeight = height / 2;
            while ((halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
	
	public static Bitmap decodeSampledBitmapFromFile( 
            String imagePath, int reqHeight) 
	{
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outHeight and outWidth without allocating pixels; the second
        // pass decodes with the computed factor.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
		
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSizeForHeightOnly(options, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }
	
	public static Bitmap decodeSampledBitmapFromByteArray(byte[] image, int imageOffset, int imageLenght, int reqHeight) 
	{
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The same two passes as decodeSampledBitmapFromFile, over the given slice of the byte
        // array.
        BitmapFactory.decodeByteArray(image, imageOffset, imageLenght, options);
		
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSizeForHeightOnly(options, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(image, imageOffset, imageLenght, options);
    }
	
	
	public static String aesDecrypt(String encrypted)
	{
		return "";
	}
	
	public static String aesEncrypt()
	{
		return "";
	}
	
	@Retention(RetentionPolicy.SOURCE)
	private @interface FocusMode {}
	
	//Get Suscripcion Restriction
	public static String RestriccionSuscripcion(Context context) 
	{
		String out = "";
		
		// Build-specific string resource; an empty value falls back to a fixed default.
		String restriccion = context.getResources().getString(R.string.RestriccionSuscripcion);
		
		if(!restriccion.isEmpty())
		{
			out = restriccion;
		}
		else
		{
			out = "grupopiedra";
		}
		return out;
	}
	
	//Get id de la suscripcion
		public static int GetIdSuscripcion(Context context) 
		{
			int out = 0;
			
			try
			{
				// Returns 0 when the resource is missing or the lookup throws.
				out = context.getResources().getInteger(R.integer.IdSuscripcion);
			}
			catch(Exception e)
			{
				Log.e("GetIdSuscripcion", "Error al recoger el IdSuscripcion en el archivo string.xml de la carpeta res/values del flavorgrupopiedra \n-> " + e.toString());
			}
			return out;
		}
		
		//Get Nombre de la App
		public static String GetNombreApp(Context context) 
		{
			String out = "Fideliza";
				
				try
				{
					// The default name is kept only if the resource lookup throws.
					out = context.getResources().getString(R.string.NombreApp);
				}
				catch(Exception e)
				{
					Log.e("GetNombreApp", "Error al recoger el NombreApp en el archivo string.xml de la carpeta res/values del flavorgrupopiedra \n-> " + e.toString());
				}
			return out;
		}
	
	public static ArrayList<String> getPaises()
	{
		 ArrayList<String> countryList = new ArrayList<String>();
		 String strCountry;

		 // Collects the distinct non-empty country names of all available locales, in the default
		 // display language, and sorts them ignoring case.
		 for (Locale locale : Locale.getAvailableLocales()) 
		 {
		       strCountry = locale.getDisplayCountry();

		        if (strCountry.length() > 0 && !countryList.contains(strCountry)) 
		        {
		        	countryList.add(strCountry);
		        }
		 }

		 Collections.sort(countryList, String.CASE_INSENSITIVE_ORDER);
		 
		 return countryList;
	}
	
	public static Drawable covertBitmapToDrawable(Context baseContext, Bitmap img) 
	{
        return new BitmapDrawable(baseContext.getResources(), img);
    }
	
	public static Bitmap convertDrawableToBitmap(Drawable drawable)
	{
	    if (drawable instanceof BitmapDrawable)
	    {
	    	return ((BitmapDrawable) drawable).getBitmap();
	    }

	    // Any other drawable is drawn at its intrinsic size into a new ARGB bitmap; a drawable
	    // that reports no intrinsic size (-1) makes createBitmap throw.
	    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

	    Canvas canvas = new Canvas(bitmap);
	    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	    drawable.draw(canvas);
	    
	    return bitmap;
	}
	
	public static boolean IsValidNif(String sValue)
	{
		boolean out = false;
		
		int nif_cif = new Validador().checkNif(sValue);
		
		// A checkNif result above zero counts as valid; zero or a negative value is invalid.
		if (nif_cif > 0) out = true;

        return out;
	}
	
	public static boolean IsValidPhoneNumber(String sValue)
	{
		// Optional 0034 or +34 prefix with no space after it, then nine digits grouped 3-2-1-1-2,
		// each gap allowing a hyphen, a space or both; for example, +34600-12-3-4-56 and 600123456
		// match.
		Pattern p = Pattern.compile("^(0034|\\+34)?(\\d\\d\\d)-? ?(\\d\\d)-? ?(\\d)-? ?(\\d)-? ?(\\d\\d)$");
		Matcher m = p.matcher(sValue);
		return m.matches();
	}
	
	public static boolean IsValidEmail(String sEmail)
	{
		// Only checks for an @ with at least one character on each side.
		Pattern p = Pattern.compile("^(.+)@(.+)$");
		Matcher m = p.matcher(sEmail);
		return m.matches();
	}
	
	public static boolean IsValidCP(String sCP)
	{
		// Five digits whose first two are 01 to 52, so 28001 matches while 53000 and 00100 do not.
		Pattern p = Pattern.compile("^(0[1-9]|[1-4][0-9]|5[0-2])[0-9]{3}$");
		Matcher m = p.matcher(sCP);
		
		return m.matches();
	}
	
	public static Bitmap changeImageColor(Bitmap bitmap, int icolor)
	{

	 // Canvas needs a mutable bitmap
	 Bitmap mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),  bitmap.getHeight()).copy(Bitmap.Config.ARGB_8888, true);
	 Canvas canvas = new Canvas(mutableBitmap);
	 Paint paint = new Paint();
	
	 LightingColorFilter lightingColorFilter = new LightingColorFilter(icolor, 1);
	
	 paint.setColorFilter(lightingColorFilter);
	 canvas.drawBitmap(mutableBitmap, 0, 0, paint);
	
	 return mutableBitmap;
	}
	
}

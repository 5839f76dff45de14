package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in hit builders: a screen view is the hit type alone.
 */
public class HitBuilders 
{
	public static class ScreenViewBuilder 
	{
		public Map<String, String> build() 
		{
			// The real builder also offers setters for custom dimensions and metrics.
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}

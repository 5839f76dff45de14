/*
 * Sets the light sans-serif typeface after the layout attributes are applied, so it replaces any
 * typeface those attributes set.
 */
package com.welrilix.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the system's light sans-serif.
 */
public class TextViewGravityLight extends TextView {

	public TextViewGravityLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
	}
}

/*
 * A list row that is a plain TextView with even padding and 18 sp text, showing only the
 * associate's name.
 */
package com.welrilix.customViews;

import android.content.Context;
import android.widget.TextView;

import com.welrilix.entidades.Asociado;
import com.welrilix.utiles.Helpers;

/**
 * One row of the associates list.
 */
public class AsociadoView extends TextView {

	public AsociadoView(Context context) {
		super(context);
		// Scales 16 by the screen density so the padding keeps its physical size; a density of 2
		// gives 32 pixels.
		int padding = (int) (16 * Helpers.getScreenDensity(context));
		setPadding(padding, padding, padding, padding);
		setTextSize(18);
	}

	public void setAsociado(Asociado asociado) {
		setText(asociado.getNombre());
	}
}

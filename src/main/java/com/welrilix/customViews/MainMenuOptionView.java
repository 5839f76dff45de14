/*
 * Makes a whole menu option one tap target that forwards to an IOnClickViewListener, and drives
 * two of its children: the background animation and the pending-message badge. The children are
 * looked up by id, so the option must come from a layout holding main_menu_option_fondo and
 * main_menu_option_badge.
 */
package com.welrilix.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilix.fideliza.R;
import com.welrilix.listeners.IOnClickViewListener;
import com.welrilix.utiles.AppFideliza;

/**
 * One option of the main menu: its MainMenuOptionBackGroundView, its label and, for promociones,
 * a badge with the pending messages.
 */
public class MainMenuOptionView extends RelativeLayout {

	private IOnClickViewListener _listener;

	public MainMenuOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// _listener is read at tap time, so setListener must run before the user can tap.
				_listener.onClick();
			}
		});
	}

	public void setListener(IOnClickViewListener listener) {
		_listener = listener;
	}

	public void startAnimation() {
		findViewById(R.id.main_menu_option_fondo).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_button_scanner_front));
	}

	public void setNotificaciones() {
		AppFideliza delegate = AppFideliza.getInstance();
		// Sums over every title for the identity's card number.
		int numero = delegate.getNumeroNotificaciones(delegate.getIdentidad().getTarjeta().getNumero());

		TextView badge = findViewById(R.id.main_menu_option_badge);
		badge.setText(String.valueOf(numero));
		// GONE rather than INVISIBLE, so a zero count takes no space.
		badge.setVisibility(numero > 0 ? View.VISIBLE : View.GONE);
	}
}

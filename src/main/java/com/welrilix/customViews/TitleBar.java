/*
 * Inflates custom_title_bar into itself, copies the android:text attribute into its title, and
 * forwards taps on back and menu to one IOnTitleBarListener. The title can be changed later with
 * setTitle, and the background with setColor.
 */
package com.welrilix.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrilix.fideliza.R;
import com.welrilix.listeners.IOnTitleBarListener;

/**
 * Back button, title and menu button. The title comes from the android:text of the using layout.
 */
public class TitleBar extends LinearLayout {

	private TextView _title;
	private IOnTitleBarListener _listener;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);

		_title = findViewById(R.id.title_bar_title);
		// Reads only android:text from the using layout; with no such attribute getText gives null
		// and the title shows empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		_title.setText(a.getText(0));
		// The TypedArray has to be recycled once its value is read.
		a.recycle();

		findViewById(R.id.title_bar_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons read _listener when tapped, so setListener must be called before
				// the bar can be used.
				_listener.onBack();
			}
		});
		findViewById(R.id.title_bar_menu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_listener.onMenu();
			}
		});
	}

	public void setTitle(String title) {
		_title.setText(title);
	}

	public void setColor(int color) {
		setBackgroundColor(color);
	}

	public void setListener(IOnTitleBarListener listener) {
		_listener = listener;
	}
}

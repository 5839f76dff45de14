/*
 * The main menu screen colours its title bar with the identity's colour, opens the associates list
 * from the menu button and closes on back. The menu view gets the card's points at creation, is
 * placed and animated after its first layout, and refreshes its badges on every resume. A tapped
 * option only shows a toast, and closeFragment removes whichever fragment calls it and ignores
 * refresh.
 */
package com.welrilix.fideliza;

import android.app.Fragment;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.welrilix.customViews.MainMenuView;
import com.welrilix.customViews.TitleBar;
import com.welrilix.entidades.eOpcion;
import com.welrilix.fragments.AsociadosFragment;
import com.welrilix.listeners.IFragmentListener;
import com.welrilix.listeners.IOnClickMenuListener;
import com.welrilix.listeners.IOnTitleBarListener;
import com.welrilix.utiles.AppFideliza;

public class MenuActivity extends AppActivity implements IOnClickMenuListener, IFragmentListener 
{
	private MainMenuView _menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		
		AppFideliza delegate = AppFideliza.getInstance();
		
		TitleBar titleBar = findViewById(R.id.menu_title);
		titleBar.setColor(delegate.getIdentidad().getColor());
		titleBar.setListener(new IOnTitleBarListener() {
			@Override
			public void onMenu() 
			{
				// Shown over the menu, in the window's content frame.
				AsociadosFragment fragment = new AsociadosFragment();
				// The activity serves as both the fragment's context and the listener that removes
				// it through closeFragment.
				fragment.setContext(MenuActivity.this);
				fragment.setListener(MenuActivity.this);
				getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
			}
			
			@Override
			public void onBack() 
			{
				finish();
			}
		});
		
		_menu = findViewById(R.id.menu_main);
		_menu.setListener(this);
		_menu.setPuntos(delegate.getIdentidad().getTarjeta().getPuntos());
		
		// The options are placed from the laid-out sizes, which are still 0 in onResume.
		_menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() 
			{
				// Removed first so placement and animation run once, not on every later layout.
				_menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				_menu.onResume();
				_menu.startAnimation();
			}
		});
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs on each return to the screen, so counts that changed meanwhile show up.
		updateNotifications();
	}
	
	/**
	 * Public so code holding AppFideliza's current activity can refresh the badges when a message
	 * arrives.
	 */
	public void updateNotifications() 
	{
		_menu.updateNotifications();
	}
	
	// The screens behind the options are not part of this app yet.
	@Override
	public void onClick(eOpcion opcion) 
	{
		Toast.makeText(this, opcion.name(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void closeFragment(Fragment fragment, boolean refresh) 
	{
		getFragmentManager().beginTransaction().remove(fragment).commit();
	}
}

/*
 * Builds a square menu from an inflated layout: a central points circle with four option views
 * around it, each click forwarded to one listener as an eOpcion value. setPuntos and addPuntos set
 * and raise the balance text. After layout, onResume places the options on the circle once and
 * slides them out while fading in; startAnimation then plays the image and option animations. getX
 * and getY give an option's window position by short key.
 */
package com.welrilix.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrilix.entidades.eOpcion;
import com.welrilix.fideliza.R;
import com.welrilix.listeners.IOnClickMenuListener;
import com.welrilix.listeners.IOnClickViewListener;
import com.welrilix.utiles.AppFideliza;

import java.text.DecimalFormat;

public class MainMenuView extends RelativeLayout {

	AppFideliza _delegate;
	Context _context;
	
	MainMenuOptionView _rlmovimientos;
	MainMenuOptionView _rlbonos;
	MainMenuOptionView _rlpromociones;
	MainMenuOptionView _rlfidelizar;
	
	/**
	 * Set by the first onResume, so placement and entry animations run once per instance.
	 */
	boolean _isloaded;

	RelativeLayout _rlpuntos;

	private ImageView _back;
	private ImageView _front;
	
	private Animation   _rotatefront;
    private Animation   _rotateback;
    
    /**
     * May stay null; each click handler checks it, so clicks before setListener are dropped.
     */
    private IOnClickMenuListener _listener;
    
    TextViewGravityLight _txtpuntos;

    public void setListener(IOnClickMenuListener listener){
    	_listener = listener;
    }

	public void setPuntos(Double puntos){

		// Unboxing means null throws. Zero is special-cased because "#.00" has no required integer
		// digit and would print ".00"; 0.5 likewise prints ".50".
		if(puntos==0)
			_txtpuntos.setText("0");
		else{
			// The decimal mark follows the default locale, e.g. 12.5 may show as "12,50"; no
			// grouping is added.
			DecimalFormat df=new DecimalFormat("#.00");
			_txtpuntos.setText(df.format(puntos));
		}
	}

	public void addPuntos(Double puntos){
		if(puntos>0) {
			// A locale comma is turned back into a dot so parseDouble accepts it: "12,50" plus 3
			// gives 15.5. Zero or negative amounts are ignored.
			String sPuntosActuales = _txtpuntos.getText().toString().replace(",", ".");
			double puntosActuales = Double.parseDouble(sPuntosActuales);

			if(puntosActuales>=0){
				DecimalFormat df=new DecimalFormat("#.00");
				_txtpuntos.setText(df.format(puntosActuales + puntos));
			}
		}
	}

	public MainMenuView(Context context) {
		super(context);
		init(context);
	}

	public MainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MainMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs take the incoming width size with EXACTLY mode, so the menu is square.
        int width = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY);
        
        super.onMeasure(width, MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY));
    }
	
	private void init(Context context) {
		_delegate = AppFideliza.getInstance();
		
		_context = context;
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the layout's children its own, which the lookups below
		// need.
		inflater.inflate(R.layout.custom_main_menu_view, this, true);
		
		_rlpuntos = findViewById(R.id.main_menu_rlpuntos);
		_rlpromociones = findViewById(R.id.main_menu_rlpromociones);
		_rlmovimientos = findViewById(R.id.main_menu_rlmovimientos);
		_rlfidelizar = findViewById(R.id.main_menu_rlfidelizar);
		_rlbonos = findViewById(R.id.main_menu_rlbonos);
		
		_txtpuntos = findViewById(R.id.main_menu_puntos);

		TextViewGravityLight texto_puntos = findViewById(R.id.main_menu_texto_puntos);
		texto_puntos.setText(_delegate.getIdentidad().getTextoRecompensa());
		
		_rlmovimientos.setListener(new IOnClickViewListener() {
			@Override
			public void onClick() {
				if (_listener != null)
					_listener.onClick(eOpcion.Movimientos);
			}
		});

		_rlbonos.setListener(new IOnClickViewListener() {
			@Override
			public void onClick() {
				if (_listener != null)
					_listener.onClick(eOpcion.Bonos);
			}
		});

		_rlpromociones.setListener(new IOnClickViewListener() {
			@Override
			public void onClick() {
				if (_listener != null)
					_listener.onClick(eOpcion.Promociones);
			}
		});
		
		_rlfidelizar.setListener(new IOnClickViewListener() {
			@Override
			public void onClick() {
				if (_listener != null)
					_listener.onClick(eOpcion.Fidelizar);
			}
		});

		// Hidden unless the platform flag equals 1; the same check guards its animations later.
		if (_delegate.getIdentidad().getTarjeta().getPlataforma().getFidelizar() == 1)
			_rlfidelizar.setVisibility(View.VISIBLE);
		else
			_rlfidelizar.setVisibility(View.GONE);
		
		

		_back = findViewById(R.id.main_menu_back);
		_front = findViewById(R.id.main_menu_front);
		_rotatefront = AnimationUtils.loadAnimation(_context, R.anim.anim_button_scanner_front);
		_rotateback = AnimationUtils.loadAnimation(_context, R.anim.anim_button_scanner_back);
		// Linear interpolation keeps a constant rate with no easing at the ends.
		_rotatefront.setInterpolator(new LinearInterpolator());
		_rotateback.setInterpolator(new LinearInterpolator());
	}
	
	public void onResume() {

		if(_isloaded)
			return;
		
		
		// Measured widths are zero before layout, so this gives useful offsets only once views are
		// laid out.
		double radio = _rlpuntos.getWidth() / 2;
		
		// Offsets reach the 45-degree point: radius 200 and a 100×100 bonos give left 141.4 − 50 =
		// 91.4 and top 141.4 − 20 = 121.4. Bonos' size is used for every option.
		double rlMainMenuPosLeft = radio * Math.cos(Math.PI/  180.0 * 45.0) - _rlbonos.getWidth() / 2; 
		double rlMainMenuPosTop = radio * Math.sin(Math.PI/  180.0 * 45.0)  -  _rlbonos.getHeight() / 5;
		
		_rlmovimientos.setX((float) (_rlmovimientos.getX() + rlMainMenuPosLeft));
		_rlmovimientos.setY((float) (_rlmovimientos.getY() - rlMainMenuPosTop));
		
		_rlpromociones.setX((float) (_rlpromociones.getX() + rlMainMenuPosLeft));
		_rlpromociones.setY((float) (_rlpromociones.getY() + rlMainMenuPosTop));
		
		_rlfidelizar.setX((float) (_rlfidelizar.getX() - rlMainMenuPosLeft));
		_rlfidelizar.setY((float) (_rlfidelizar.getY() + rlMainMenuPosTop));
		
		// Cosine of 0 is 1, so bonos moves right by radius minus half its width, e.g. 150.
		double rlBonosPosLeft = radio * Math.cos(Math.PI/  180.0 * 0.0) - _rlbonos.getWidth() / 2;
		_rlbonos.setX((float) (_rlbonos.getX() + rlBonosPosLeft));
		
		// Each starts at the negated shift, the layout position, and ends at zero offset, so
		// options slide outward; delays of 0, 300, 500 and 700 ms stagger them.
		translateFadeInAnimation(_rlbonos, 600, 0, (float) -rlBonosPosLeft, 0, 0, 0);
		translateFadeInAnimation(_rlmovimientos, 600, 300, (float) -rlMainMenuPosLeft, 0, (float) rlMainMenuPosTop, 0);
		translateFadeInAnimation(_rlpromociones, 600, 500, (float) -rlMainMenuPosLeft, 0, (float) -rlMainMenuPosTop, 0);
		if (_delegate.getIdentidad().getTarjeta().getPlataforma().getFidelizar() == 1)
			translateFadeInAnimation(_rlfidelizar, 600, 700, (float) rlMainMenuPosLeft, 0, (float) -rlMainMenuPosTop, 0);
		
		_isloaded = true;
	}

	/**
	 * No-argument overload, separate from View.startAnimation(Animation).
	 */
	public void startAnimation(){
		_front.startAnimation(_rotatefront);
	    _back.startAnimation(_rotateback);

		_rlmovimientos.startAnimation();
		_rlbonos.startAnimation();
		_rlpromociones.startAnimation();
		if (_delegate.getIdentidad().getTarjeta().getPlataforma().getFidelizar() == 1)
			_rlfidelizar.startAnimation();
	}
	
	private void translateFadeInAnimation(View view, long duration, long delay, float xdelta, float xdeltanew, float ydelta, float ydeltanew) {

		// Made visible first so the fade shows; fill-after keeps full opacity and zero offset once
		// the set ends.
		view.setVisibility(View.VISIBLE);
		AnimationSet set = new AnimationSet(true);
		Animation animation = new TranslateAnimation(xdelta, xdeltanew, ydelta, ydeltanew);
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		set.addAnimation(animation);
		animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		set.addAnimation(animation);
		set.setFillAfter(true);
		view.startAnimation(set);
	}
	
	public void updateNotifications(){
		
		if(_rlpromociones==null)
			return;
		
		_rlpromociones.setNotificaciones();
	}

	/**
	 * Overload of View.getX() giving the option's left edge in window coordinates for "movs",
	 * "bons", "fid" and "prom", and 0 for any other key.
	 */
	public float getX(String opcion) {
		int[] location = new int[2];
		switch(opcion) {
			case "movs":
				_rlmovimientos.getLocationInWindow(location);
				return location[0];
			case "bons":
				_rlbonos.getLocationInWindow(location);
				return location[0];
			case "fid":
				_rlfidelizar.getLocationInWindow(location);
				return location[0];
			case "prom":
				_rlpromociones.getLocationInWindow(location);
				return location[0];
			default:
				return 0;
		}
	}

	/**
	 * Same keys as getX(String), returning the top edge.
	 */
	public float getY(String opcion) {
		int[] location = new int[2];
		switch(opcion) {
			case "movs":
				_rlmovimientos.getLocationInWindow(location);
				return location[1];
			case "bons":
				_rlbonos.getLocationInWindow(location);
				return location[1];
			case "fid":
				_rlfidelizar.getLocationInWindow(location);
				return location[1];
			case "prom":
				_rlpromociones.getLocationInWindow(location);
				return location[1];
			default:
				return 0;
		}
	}

}

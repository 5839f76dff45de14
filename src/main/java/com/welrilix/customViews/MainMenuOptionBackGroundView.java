/*
 * Paints a circular badge in the identity color from AppFideliza, each shape drawn twice: opaque
 * color, then translucent white over it to lighten the tint. The layers, back to front, are a full
 * disc, a lower and an upper pie wedge inset by 3 density units, and an inner disc 6 units smaller
 * in radius. What shows is an outer rim, a brighter band with gaps at left and right, and a centre
 * disc.
 */
package com.welrilix.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.welrilix.utiles.AppFideliza;
import com.welrilix.utiles.Helpers;

public class MainMenuOptionBackGroundView extends AppCompatImageView {
	
	/**
	 * Kept from the constructor for the density lookup in onDraw.
	 */
	private Context _context;
	
	public MainMenuOptionBackGroundView(Context context) {
		super(context);		
		_context = context;
	}
	
	public MainMenuOptionBackGroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
	}
	
	public MainMenuOptionBackGroundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		_context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
	    // The parent image is drawn first, so every layer below paints over it.
	    super.onDraw(canvas);
	    // Screen density, used as a dp-to-pixel factor: at density 2 the 3*density inset is 6 px
	    // and the inner circle shrinks by 12 px.
	    float density = Helpers.getScreenDensity(_context);
	    // Draw background
	    Paint paint = new Paint();	    
	    paint.setAntiAlias(true);
	    paint.setStyle(Paint.Style.STROKE);
	            
	    // Read on every draw, so a changed identity color shows at the next redraw.
	    int color = AppFideliza.getInstance().getIdentidad().getColor();
    
	    paint.setColor(color);
	    paint.setStrokeWidth(5f);	    
	    Path path1 = new Path();
	    path1.moveTo(getWidth() / 2, getHeight() / 2);
	    // Radius is half the width with integer division, e.g. width 101 gives radius 50.
	    path1.addCircle(getWidth() / 2, getHeight() / 2, getWidth()/2, Path.Direction.CCW);
	    path1.close();
	    paint.setStyle(Paint.Style.FILL);
	    paint.setStrokeWidth(5f);
	    paint.setColor(color);
	    canvas.drawPath(path1, paint);
	    
	    Path path2 = new Path();	
		path2.moveTo(getWidth() / 2, getHeight() / 2);
	    path2.addCircle(getWidth() / 2, getHeight() / 2, getWidth()/2, Path.Direction.CCW);
	    path2.close();
	    paint.setStyle(Paint.Style.FILL);
	    paint.setStrokeWidth(5f);
	    // Translucent white over the same disc lightens the identity color instead of replacing
	    // it.
	    paint.setColor(Color.parseColor("#3DFFFFFF"));
	    canvas.drawPath(path2, paint);
	    
	    Path path3 = new Path();	
	    path3.moveTo(getWidth() / 2, getHeight() / 2);
	    // From the centre, arcTo adds a line to the arc start and close() returns to the centre,
	    // giving a wedge; angles run clockwise from three o'clock, so 10 to 170 degrees is the
	    // lower half, leaving 10 degrees bare either side of horizontal.
	    path3.arcTo(new RectF(3*density,3*density,getWidth()-3*density,getHeight()-3*density), 10, 160);	    
     	path3.close();
     	paint.setStyle(Paint.Style.FILL);
     	paint.setColor(color);
     	canvas.drawPath(path3, paint);
	    
     	Path path4 = new Path();	
	    path4.moveTo(getWidth() / 2, getHeight() / 2);
	    path4.arcTo(new RectF(3*density,3*density,getWidth()-3*density,getHeight()-3*density), 10, 160);	    
     	path4.close();
     	paint.setStyle(Paint.Style.FILL);
     	paint.setColor(Color.parseColor("#AAFFFFFF"));
     	canvas.drawPath(path4, paint);
     	
     	Path path5 = new Path();	
	    path5.moveTo(getWidth() / 2, getHeight() / 2);
	    // The upper wedge spans 190 to 350 degrees, so the band's gaps sit only around 0 and 180
	    // degrees.
	    path5.arcTo(new RectF(3*density,3*density,getWidth()-3*density,getHeight()-3*density), 190, 160);	    
     	path5.close();
     	paint.setStyle(Paint.Style.FILL);
     	paint.setColor(color);
     	canvas.drawPath(path5, paint);
     	
     	Path path6 = new Path();	
	    path6.moveTo(getWidth() / 2, getHeight() / 2);
	    path6.arcTo(new RectF(3*density,3*density,getWidth()-3*density,getHeight()-3*density), 190, 160);	    
     	path6.close();
     	paint.setStyle(Paint.Style.FILL);
     	paint.setColor(Color.parseColor("#AAFFFFFF"));
     	canvas.drawPath(path6, paint);
     	     	
	    
	    Path path7 = new Path();
	    path7.moveTo(getWidth() / 2, getHeight() / 2);
	    // Covering all but the outer 6 units leaves only a thin band of the wedges, which reach to
	    // 3 units from the edge.
	    path7.addCircle(getWidth() / 2, getHeight() / 2, getWidth()/2-6*density, Path.Direction.CCW);
	    path7.close();
	    paint.setStyle(Paint.Style.FILL);
	    paint.setColor(color);
	    canvas.drawPath(path7, paint);
	    
	    Path path8 = new Path();	    
		path8.moveTo(getWidth() / 2, getHeight() / 2);
	    path8.addCircle(getWidth() / 2, getHeight() / 2, getWidth()/2-6*density, Path.Direction.CCW);
	    path8.close();
	    paint.setStyle(Paint.Style.FILL);
	    
	    paint.setColor(Color.parseColor("#3DFFFFFF"));
	    canvas.drawPath(path8, paint);
	}
    
}

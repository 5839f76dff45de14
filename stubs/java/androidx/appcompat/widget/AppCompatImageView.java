package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for appcompat's image view, whose library needs resources that Debian's aapt can't
 * compile: a plain ImageView.
 */
public class AppCompatImageView extends ImageView 
{
	public AppCompatImageView(Context context) 
	{
		super(context);
	}
	
	public AppCompatImageView(Context context, AttributeSet attrs) 
	{
		// Unlike appcompat, this stub applies no app:srcCompat or tint attributes.
		super(context, attrs);
	}
	
	public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
	}
}

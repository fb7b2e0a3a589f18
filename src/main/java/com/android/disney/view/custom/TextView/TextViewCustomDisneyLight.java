/*
 * Text view that uses the light brand typeface from the assets folder. The font is chosen by
 * Global.brandKey in the setCustomFont hook its superclass declares.
 */
package com.android.disney.view.custom.TextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.android.disney.Global;
import com.android.disney.widget.CustomTextView;

public class TextViewCustomDisneyLight extends CustomTextView {

	// constructors requered
	
	public TextViewCustomDisneyLight(Context context) {
		super(context);
	}
	
	public TextViewCustomDisneyLight(Context context, AttributeSet attrs) {
		 super(context, attrs);
	}
	
	public TextViewCustomDisneyLight(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	}
    
	/**
	 * Junior and XD get their light files, but Channel gets its regular file, as no lighter
	 * Channel font is loaded here. An unmatched brandKey keeps the existing typeface.
	 */
	@Override
	protected void setCustomFont(Context context) {
		
		if(Global.brandKey==Global.NetworkCode.DISNEY_CHANNEL.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyChannel/PlacardMTDisneyChannel.ttf");
			setTypeface(type);
		}
		if(Global.brandKey==Global.NetworkCode.DISNEY_JUNIOR.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyJunior/Disney Junior Light V2.ttf");
			setTypeface(type);
		}
		if(Global.brandKey==Global.NetworkCode.DISNEY_XD.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyXD/XDRA-Light.otf");
			setTypeface(type);
		}
   }
}

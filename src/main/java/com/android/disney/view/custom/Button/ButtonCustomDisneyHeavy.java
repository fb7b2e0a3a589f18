/*
 * Button that swaps in a bold or heavy brand typeface loaded from the app's assets. The font is
 * chosen by comparing Global.brandKey with three network codes, inside the setCustomFont hook that
 * the superclass declares.
 */
package com.android.disney.view.custom.Button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.android.disney.Global;
import com.android.disney.widget.CustomButton;

public class ButtonCustomDisneyHeavy extends CustomButton {
	 // constructors requered

	public ButtonCustomDisneyHeavy(Context context) {
		super(context);
	}

	public ButtonCustomDisneyHeavy(Context context, AttributeSet attrs) {
		 super(context, attrs);
	}

	public ButtonCustomDisneyHeavy(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	}
	
	/**
	 * Checks the three codes one after another and loads the Channel bold, Junior bold or XD heavy
	 * file. When brandKey matches none of them, the typeface is left as it was.
	 */
	@Override
	protected void setCustomFont(Context context) {
		
		if(Global.brandKey==Global.NetworkCode.DISNEY_CHANNEL.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyChannel/PlacardMTDisneyChannel-Bold.ttf");
			setTypeface(type);
		}	
		if(Global.brandKey==Global.NetworkCode.DISNEY_JUNIOR.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyJunior/Disney Junior Bold V2.ttf");
			setTypeface(type);
		}
		if(Global.brandKey==Global.NetworkCode.DISNEY_XD.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyXD/XDRA-Heavy.otf");
			setTypeface(type);
		}
     }
}

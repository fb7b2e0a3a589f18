/*
 * Edit text that sets the regular brand typeface from the assets folder according to
 * Global.brandKey. It does this by filling the setCustomFont hook declared by its superclass.
 */
package com.android.disney.view.custom.EditText;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.android.disney.Global;
import com.android.disney.widget.CustomEditText;

public class EditTextCustomDisneyRegular extends CustomEditText {

	// constructors requered
	
	public EditTextCustomDisneyRegular(Context context) {
		super(context);
	}
	
	public EditTextCustomDisneyRegular(Context context, AttributeSet attrs) {
		 super(context, attrs);
	}
	
	public EditTextCustomDisneyRegular(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
	}
    
	/**
	 * Three separate checks load the regular Channel or Junior font, or the XD medium font. If
	 * brandKey equals none of the three codes, the existing typeface is kept.
	 */
	@Override
	protected void setCustomFont(Context context) {
		if(Global.brandKey==Global.NetworkCode.DISNEY_CHANNEL.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyChannel/PlacardMTDisneyChannel.ttf");
			setTypeface(type);
		}
		if(Global.brandKey==Global.NetworkCode.DISNEY_JUNIOR.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyJunior/Disney Junior Regular V2.ttf");
			setTypeface(type);
		}
		if(Global.brandKey==Global.NetworkCode.DISNEY_XD.getCode()){
			Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/DisneyXD/XDRA-Medium.otf");
			setTypeface(type);
		}
   }
}

/*
 * Radio button that restyles itself for the current brand and screen. It picks a brand font, sets
 * left padding (and, in stream-quality mode, a bottom margin) scaled by LayoutSetting, and
 * installs the custom_radio drawable, greyed when disabled. onAttachedToWindow calls the
 * configuration handler with the current configuration, so this styling runs on attach and again
 * on every configuration change.
 */
package com.android.disney.view.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.disney.AppUtils;
import com.android.disney.Global;
import com.android.disney.model.LayoutSetting;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

@SuppressWarnings("deprecation")
public class CustomRadioButton extends RadioButton {

	public CustomRadioButton(Context context) {
		super(context);
	}
	
	/**
	 * Applies the configuration pass with the current configuration and then sets the font. Views
	 * built with the one-argument constructor skip setCustomFont, so this is where they first get
	 * their font.
	 */
	@Override
	protected void onAttachedToWindow() {
		 super.onAttachedToWindow();
		 onConfigurationChanged(getResources().getConfiguration());
		 setCustomFont(getContext());
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 setCustomFont(context);
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		 super(context, attrs, defStyle);
		 setCustomFont(context);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	    Global.pendingRequests();
	    // In stream-quality mode the view takes LinearLayout parameters: full parent width,
	    // wrapped height, and a bottom margin of rTitlePadding.height scaled by height.
	    if(Global.streamQualityLabel()) {
	    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
			params.setMargins(0,0,0,LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().rTitlePadding.height));
			setLayoutParams(params);
	    }
	    
	    // Above JELLY_BEAN the left padding is only the scaled rTitlePadding.width. Older levels
	    // add 38 in stream-quality mode, otherwise AppUtils.dpToPx(40); for example, a scaled
	    // width of 20 gives 58 in that mode.
	    if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
		    setPadding(LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().rTitlePadding.width), 0, 0, 0);    	
	    }
	    else{
	    	
	    	int _padding = AppUtils.dpToPx(40);
	    	if(Global.streamQualityLabel())
	    		setPadding(LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().rTitlePadding.width)+38, 0, 0, 0);
	    	else
	    		setPadding(_padding + LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().rTitlePadding.width), 0, 0, 0);
	    }
	    
		// The enabled state is read only here, so a later setEnabled call does not change the grey
		// tint until the next attach or configuration change.
		Drawable  d = getResources().getDrawable(R.drawable.custom_radio);
		
		if (!isEnabled()) {
            // mutate gives this view its own drawable state, so the grey MULTIPLY filter does not
            // tint other drawables loaded from the same resource.
            Drawable import_mutate = d.mutate();
            import_mutate.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            setButtonDrawable(import_mutate);
        } else {
            setButtonDrawable(d);
        }
	}
	
	/**
	 * Loads the regular Channel or Junior font, or the XD medium font, according to
	 * Global.brandKey. No match leaves the typeface unchanged.
	 */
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

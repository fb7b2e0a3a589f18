/*
 * A text input that sizes itself from the shared layout settings and uses a brand-specific
 * typeface. When it is attached to a window it runs its own configuration handler once, so it has
 * a size before any rotation, and then applies the font. Later configuration changes resize it
 * again.
 */
package com.android.disney.view.Layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.disney.Global;
import com.android.disney.model.LayoutSetting;

public class FeedbackTextInput extends EditText{

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		onConfigurationChanged(getResources().getConfiguration());
		setCustomFont(getContext());
    }
		
	public FeedbackTextInput(Context context) {
		super(context);
	}
	


	public FeedbackTextInput(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeedbackTextInput(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Screen metrics are refreshed first so the Cal results below use the current screen size.
		Global.updateScreenMetrics();
		// These LinearLayout params replace whatever the parent assigned.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top and bottom margins both come from the same fTextInputPadding height, scaled by
		// screen height.
		params.setMargins(0, LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().fTextInputPadding.height), 0, 
				LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().fTextInputPadding.height));
		setLayoutParams(params);
		
		// This changes the params object just installed, so the fixed height replaces
		// WRAP_CONTENT.
		getLayoutParams().height = LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().fTextInput.height);
	}
	
	protected void setCustomFont(Context context) {
		// Each brand is checked separately. A brand key that matches none of the three keeps the
		// default typeface.
		if(Global.brandKey == Global.NetworkCode.DISNEY_CHANNEL.getCode())
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyChannel/PlacardMTDisneyChannel.ttf"));
		if(Global.brandKey == Global.NetworkCode.DISNEY_JUNIOR.getCode())
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyJunior/Disney Junior Regular V2.ttf"));
		if(Global.brandKey == Global.NetworkCode.DISNEY_XD.getCode())
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyXD/XDRA-Medium.otf"));

	}
}

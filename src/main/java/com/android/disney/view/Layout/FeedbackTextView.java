/*
 * A text view for feedback messages that takes its bottom margin from the layout settings and uses
 * a brand-specific typeface. On attach it runs its configuration handler once and then sets the
 * font. Later configuration changes recompute the margin.
 */
package com.android.disney.view.Layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.disney.Global;
import com.android.disney.model.LayoutSetting;

public class FeedbackTextView extends TextView {

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		onConfigurationChanged(getResources().getConfiguration());
		setCustomFont(getContext());
    }
	
	public FeedbackTextView(Context context) {
		super(context);
	}
	
	public FeedbackTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public FeedbackTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Metrics are refreshed before Cal so the margin reflects the current screen.
		Global.updateScreenMetrics();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the bottom margin is set, and the height stays WRAP_CONTENT, unlike the text input,
		// which also fixes its height.
		params.setMargins(0, 0, 0, LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().errorTextPadding.height));
		setLayoutParams(params);

	}
	
	protected void setCustomFont(Context context) {
		// The Channel, Junior and XD brands each have a regular-weight font. Any other brand key
		// leaves the typeface unchanged.
		if(Global.brandKey == Global.NetworkCode.DISNEY_CHANNEL.getCode())
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyChannel/PlacardMTDisneyChannel.ttf"));
		if(Global.brandKey == Global.NetworkCode.DISNEY_JUNIOR.getCode())
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyJunior/Disney Junior Regular V2.ttf"));
		if(Global.brandKey == Global.NetworkCode.DISNEY_XD.getCode())
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyXD/XDRA-Medium.otf"));

	}
}

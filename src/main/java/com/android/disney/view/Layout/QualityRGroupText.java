/*
 * A radio-group title label whose padding comes from the layout settings and which uses a bold
 * brand typeface. Only the two-argument constructor, the one used when inflating from XML, applies
 * the padding and font at construction. The other constructors leave both unset until a
 * configuration change updates the padding.
 */
package com.android.disney.view.Layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.disney.Global;
import com.android.disney.model.LayoutSetting;

public class QualityRGroupText extends TextView{
	
	public QualityRGroupText(Context context) {
		super(context);
	}
	
	public QualityRGroupText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calling the handler from the constructor sets the padding immediately rather than
		// waiting for a configuration change.
		onConfigurationChanged(getResources().getConfiguration());
        setCustomFont(getContext());
	}

	public QualityRGroupText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Global.updateScreenMetrics();
		// The left padding scales with screen width, the top and bottom padding with screen
		// height, and the right padding is zero.
		setPadding(LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().rGroupTitlePadding.width)
				, LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().rGroupTitlePadding.height), 0
				, LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().rGroupTitlePadding.height));
	}
	
	protected void setCustomFont(Context context) {
		// The bold font variants are used here, unlike the regular weights in the feedback views.
		if(Global.brandKey == Global.NetworkCode.DISNEY_CHANNEL.getCode())
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyChannel/PlacardMTDisneyChannel-Bold.ttf"));
		if(Global.brandKey == Global.NetworkCode.DISNEY_JUNIOR.getCode())
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyJunior/Disney Junior Bold V2.ttf"));
		if(Global.brandKey == Global.NetworkCode.DISNEY_XD.getCode())
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DisneyXD/XDRA-Heavy.otf"));

	}
}

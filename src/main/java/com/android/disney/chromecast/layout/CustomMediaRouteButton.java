/*
 * A MediaRouteButton whose indicator icon follows ChromeCastManager's connection state.
 * refreshIcon picks an icon from the state, the MINI or ROUTE mode and
 * Global.streamQualityLabel(). It then installs that icon by reflection into a private field of
 * the base class, detaching the old drawable first. The connecting state uses an animation, which
 * is started once it is installed. When no manager exists, the button is hidden.
 */
package com.android.disney.chromecast.layout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.MediaRouteButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.android.disney.Global;
import com.android.disney.chromecast.ChromeCastManager;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

import java.lang.reflect.Field;

public class CustomMediaRouteButton extends MediaRouteButton {
	public enum MediaRouteMode { MINI, ROUTE }
	
	/**
	 * The constructor's first refreshIcon uses this ROUTE default. A MINI user must call
	 * setMediaRouteMode and then refreshIcon again.
	 */
	private MediaRouteMode mode = MediaRouteMode.ROUTE;
	private boolean animated = false, showIcon = true;

	private ChromeCastManager castManager;
	public Boolean enabled = false;

	public CustomMediaRouteButton(Context context) {
		this(context, null);
	}

	public CustomMediaRouteButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.mediaRouteButtonStyle);
	}

	/**
	 * The manager is looked up only here. If it is null at construction, refreshIcon never changes
	 * the icon afterwards, and the button stays GONE.
	 */
	public CustomMediaRouteButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		castManager = ChromeCastManager.getInstance(context);

		if (castManager != null) {
			refreshIcon();
		} else {
			refreshIcon();
			setVisibility(GONE);
		}
	}

	/**
	 * Does not redraw; the new mode takes effect on the next refreshIcon call.
	 */
	public void setMediaRouteMode(MediaRouteMode mode) {
		this.mode = mode;
	}

	public void refreshIcon() {
		if (castManager != null) {

			Drawable drawable = null;
			ChromeCastManager.ConnectionState state = castManager.getConnectionState();
			// Each state picks MINI art, or for ROUTE, a tablet or regular variant depending on
			// Global.streamQualityLabel().
			switch (state) {
			
				case Connected: {
					Log.e("TEST", "Updating cast icon to state: CONNECTED");
					animated = false;
				
					if (mode == MediaRouteMode.MINI)
						drawable = getResources().getDrawable(R.drawable.dis_v_btn_cast_002);
					else
						drawable = Global.streamQualityLabel() ? getResources().getDrawable(R.drawable.dis_g_btn_cast_on_tab) : getResources().getDrawable(R.drawable.dis_g_btn_cast_on);
					
					break;
				}

				case Connecting: {
					Log.e("TEST", "Updating cast icon to state: CONNECTING");
					// Only this state sets animated. The cast to AnimationDrawable below depends
					// on these connecting resources being animations.
					animated = true;
	
					if (mode == MediaRouteMode.MINI)
						drawable = getResources().getDrawable(R.drawable.cast_anim_mini);
					else
						drawable = Global.streamQualityLabel() ? getResources().getDrawable(R.drawable.cast_anim_tab) : getResources().getDrawable(R.drawable.cast_anim);
					
					break;
				}

				case NotConnected: {
					Log.e("TEST", "Updating cast icon to state: NOT CONNECTED");
					animated = false;
					
					if (mode == MediaRouteMode.MINI)
						drawable = getResources().getDrawable(R.drawable.dis_v_btn_cast_001);
					else
						drawable = Global.streamQualityLabel() ? getResources().getDrawable(R.drawable.dis_g_btn_cast_off_tab) : getResources().getDrawable(R.drawable.dis_g_btn_cast_off);

					break;
				}
			}

			// drawable stays null when no case matched, and the current icon is then kept.
			if (drawable != null) {
				if (animated)
					setRemoteIndicatorDrawable((AnimationDrawable) drawable);
				else 
					setRemoteIndicatorDrawable(drawable);
			}
		}
	}

	/**
	 * This overload is chosen by the argument's static type. It does the same swap as the Drawable
	 * version, then starts the animation.
	 */
	private void setRemoteIndicatorDrawable(AnimationDrawable drawable) {
		try {
			// Swap the private remote indicator drawable of the base button
			Field f = MediaRouteButton.class.getDeclaredField("f");
			f.setAccessible(true);

			// The previous drawable loses its callback and its scheduled frames are cancelled, so
			// it can no longer invalidate this view.
			Drawable previous = (Drawable) f.get(CustomMediaRouteButton.this);
			if (previous != null) {
				previous.setCallback(null);
				unscheduleDrawable(previous);
			}

			f.set(CustomMediaRouteButton.this, drawable);
			if (drawable != null) {
				drawable.setCallback(CustomMediaRouteButton.this);
				drawable.setState(getDrawableState());
				drawable.setVisible(getVisibility() == View.VISIBLE, false);
				drawable.start();
			}
		} catch (Exception e) {
			Log.e("[CustomMediaRouteButton]", "problem changing drawable:" + e.getMessage());
		}

		refreshDrawableState();
	}

	private void setRemoteIndicatorDrawable(Drawable drawable) {
		try {
			Field f = MediaRouteButton.class.getDeclaredField("f");
			f.setAccessible(true);

			Drawable previous = (Drawable) f.get(CustomMediaRouteButton.this);
			if (previous != null) {
				previous.setCallback(null);
				unscheduleDrawable(previous);
			}

			f.set(CustomMediaRouteButton.this, drawable);
			if (drawable != null) {
				drawable.setCallback(CustomMediaRouteButton.this);
				drawable.setState(getDrawableState());
				drawable.setVisible(getVisibility() == View.VISIBLE, false);
			}
		} catch (Exception e) {
			Log.e("[CustomMediaRouteButton]", "problem changing drawable:" + e.getMessage());
		}

		refreshDrawableState();
	}
}

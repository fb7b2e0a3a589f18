/*
 * A compact cast playback bar that inflates its own layout, shows a thumbnail, a title and device
 * text, and one control button whose icon follows the cast playback state. Callers first set the
 * stream type and ad mode, then call updatePlaybackState with the current state codes. Tapping the
 * button asks the shared ChromeCastManager to toggle play and pause. The button's icon changes
 * only through updatePlaybackState. Paddings are scaled from LayoutSetting values and recomputed
 * whenever the orientation changes.
 */
package com.android.disney.chromecast.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.disney.Global;
import com.android.disney.chromecast.ChromeCastManager;
import com.android.disney.model.LayoutSetting;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

public class CastMiniController extends RelativeLayout {

	private Context context;
	private  ImageView videoIcon;
	private TextView titleView;
	private TextView deviceInfoView;
	private ImageButton controlButton;
	private ProgressBar loadingBar;
	private Drawable playIcon, pauseIcon, stopIcon;
	// 1 = buffered stream, 2 = live stream
	private int streamType = 1;
	private Boolean adPlaying;
	
	/**
	 * The inflate call must come before initViews, because findViewById there only finds children
	 * that the inflate added to this view.
	 */
	public CastMiniController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.cast_mini_controller, this);
		
		initViews();
	}
	
	public CastMiniController(Context context) {
		super(context);
	}

	private void initViews() {
		
		playIcon = getResources().getDrawable(R.drawable.dis_g_btn_cast_play_001);
		pauseIcon = getResources().getDrawable(R.drawable.dis_g_btn_cast_pause_001);
		stopIcon = getResources().getDrawable(R.drawable.dis_g_btn_cast_stop_001);
		videoIcon = (ImageView) findViewById(R.id.cast_video_icon);
		titleView = (TextView) findViewById(R.id.cast_video_title);
		deviceInfoView = (TextView) findViewById(R.id.cast_device_info);
		controlButton = (ImageButton) findViewById(R.id.castControlButton);
		loadingBar = (ProgressBar) findViewById(R.id.loadingCast);
		// The click only forwards to the manager and does not change the icon. The icon updates
		// when the caller next reports the new state through updatePlaybackState.
		controlButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (ChromeCastManager.getInstance(context) != null)
					ChromeCastManager.getInstance(context).togglePlayPause();
			}
		});

	}

	/**
	 * mode is a Configuration orientation constant. The container height is scaled by screen
	 * height and the paddings by screen width. In landscape, for every brand except the one
	 * compared here, the icon's left padding uses the menu background size instead of the normal
	 * image padding.
	 */
	public void updateLayoutPadding(int mode) {
		((RelativeLayout) findViewById(R.id.castCtrlCont)).getLayoutParams().height = LayoutSetting.Cal(LayoutSetting.CalBy.BY_HEIGHT, LayoutSetting.getComp().castCtrlSize.height);
		
		if(Global.brandKey != Global.NetworkCode.DISNEY_XD.getCode() && mode == Configuration.ORIENTATION_LANDSCAPE)
			videoIcon.setPadding(LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().menuBGSize), 0, 0, 0);
		else
			videoIcon.setPadding(LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().castCtrlImgPadding.width), 0, 0, 0);
		((LinearLayout) findViewById(R.id.infoCont)).setPadding(LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().castCtrlTextPadding.width), 0, 0, 0);
		controlButton.setPadding(0, 0, LayoutSetting.Cal(LayoutSetting.CalBy.BY_WIDTH, LayoutSetting.getComp().castCtrlIconPadding.width), 0);
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		updateLayoutPadding(newConfig.orientation);
	}
	
	/**
	 * Any exception while loading the image is logged and not rethrown, so a bad URI never reaches
	 * the caller.
	 */
	public void setIcon(Uri uri) {
		try {
			videoIcon.setImageURI(uri);
		}
		catch (Exception e) {
			Log.e("[CAST CONTROLLER]", "Error on setting controller image");
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setDesc(String desc) {
		deviceInfoView.setText(desc);
	}

	/**
	 * Expects 1 (buffered) or 2 (live). With any other value, an idle state changes nothing in
	 * updatePlaybackState, and getPauseStopButton returns the stop icon.
	 */
	public void setStreamType(int stream_type) {
		streamType = stream_type;
	}

	/**
	 * Used only for the playing state. For example, streamType 2 with adPlaying null gives
	 * stopIcon, and streamType 1 with adPlaying true also gives stopIcon.
	 */
	private Drawable getPauseStopButton() {
		// adPlaying is a Boolean that starts null; a null value counts as no ad playing.
		if (Boolean.TRUE.equals(isAdPlaying())) {
			return stopIcon;
		} else { // Not an ad: buffered streams can pause, live streams only stop.
			return (streamType == 1) ? pauseIcon : stopIcon;
		}
	}
	
	private Boolean isAdPlaying() {
		return this.adPlaying;
	}
	
	public void setAdPlayingMode(Boolean isAdPlaying) {
		this.adPlaying = isAdPlaying;
	}
	
	private void setLoadingVisibility(boolean show) {
		loadingBar.setVisibility((show) ? ProgressBar.VISIBLE : ProgressBar.GONE);
	}
	
	/**
	 * idleReason is read only when playState is 1 on a live stream. For example, live idle with
	 * reason 2 shows the play icon, while buffered idle hides the button. Unknown playState values
	 * hide both the button and the spinner.
	 */
	public void updatePlaybackState(int playState, int idleReason) {
		
    	switch (playState) {
    		case 2: // playing
    			controlButton.setVisibility(View.VISIBLE);
    			controlButton.setImageDrawable(getPauseStopButton());
    			setLoadingVisibility(false);
    			break;
    			
    		case 1: // idle
    			
    			switch (streamType) {
    				case 1: { // buffered
    					controlButton.setVisibility(View.INVISIBLE);
    					setLoadingVisibility(false);
    					break;
    				}
    				
    				case 2: // live
    					
    					if (idleReason == 2) { // canceled
	    					controlButton.setVisibility(View.VISIBLE);
	    					controlButton.setImageDrawable(playIcon);
	    					setLoadingVisibility(false);
    					} 
    					else {
	    					controlButton.setVisibility(View.INVISIBLE);
	    					setLoadingVisibility(false);
    					}
    					break;
    			}
    			break;
    			
    		case 3: // paused
    			controlButton.setVisibility(View.VISIBLE);
    			controlButton.setImageDrawable(playIcon);
    			setLoadingVisibility(false);
    			break;
    		// This is the only state that shows the spinner. The button is made INVISIBLE rather
    		// than GONE, so it keeps its space in the layout.
    		case 4: // buffering
    			controlButton.setVisibility(View.INVISIBLE);
    			setLoadingVisibility(true);
    			break;
    			
    		default:
    			controlButton.setVisibility(View.INVISIBLE);
    			setLoadingVisibility(false);
    			break;
    	}
    }
}

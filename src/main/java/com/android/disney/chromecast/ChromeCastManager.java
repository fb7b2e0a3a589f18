/*
 * Runs one Cast session for the app: it finds cast routes through MediaRouter, connects a
 * GoogleApiClient to the chosen CastDevice, launches or rejoins the receiver application, and then
 * loads, plays, pauses, seeks and stops media on the RemoteMediaPlayer. Control moves from
 * onDeviceSelected into connectToDevice, then asynchronously through onConnected, launchCastApp
 * and onApplicationConnected, which attaches the channels and stores the session id that
 * attemptReconnect later uses to rejoin. When the connection is lost unexpectedly,
 * saveSessionState writes a playback snapshot to a preferences store, and restoreSession replays
 * it after the next connection. Registered CastStateListeners and the UI listener are told of each
 * stage, and the ad helpers map stream positions onto the ad breaks of the loaded manifest.
 * getInstance creates a single shared instance on first use.
 */
package com.android.disney.chromecast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.View;

import com.android.disney.Global;
import com.android.disney.AppUtils;
import com.android.disney.chromecast.callbacks.CastEventListener;
import com.android.disney.chromecast.callbacks.CastStateListener;
import com.android.disney.chromecast.callbacks.MediaRouterCallback;
import com.android.disney.chromecast.json.JSONPlayManifest;
import com.android.disney.chromecast.json.JSONPlayManifest.Playmanifest.Adlist.AdbreakChromeCast;
import com.android.disney.chromecast.json.JSONPlayManifest.Playmanifest.Adlist.AdbreakChromeCast.AdgroupChromeCast;
import com.android.disney.chromecast.layout.CastDialogFactory;
import com.android.disney.chromecast.layout.CastUiListener;
import com.android.disney.chromecast.layout.CustomMediaRouteButton;
import com.android.disney.chromecast.services.VideoCastReceiver;
import com.android.disney.chromecast.services.VideoCastService;
import com.android.disney.managers.DialogManager;
import com.android.disney.managers.PrefsStore;
import com.android.disney.managers.ScreenManager;
import com.android.disney.model.JSONShowList;
import com.android.disney.model.MediaInfo;
import com.android.disney.screens.Screen;
import com.android.disney.util.DeviceCheck;
import com.android.disney.video.VideoController;
import com.android.disney.video.VideoSession;
import com.android.disney.view.Layout.PlayerLayout;
import com.android.disney.view.PlayerScreen;
import com.evtetec.datg.videoplatforms.android.watchdc.R;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.RemoteMediaPlayer.MediaChannelResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields that are assigned here but not declared here, such as apiClient, playerState,
 * castListeners and suspended, are inherited from MediaChannelHandler. The class registers itself
 * as the GoogleApiClient connection and failure callback, so the client built in connectToDevice
 * reports back to onConnected, onConnectionSuspended and onConnectionFailed.
 */
public class ChromeCastManager extends MediaChannelHandler implements CastEventListener, 
	com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

	private MediaRouteSelector 					mediaRouteSelector;
	private MediaRouter 						mediaRouter;
	public CastUiListener						uiListener;
	private CastDevice 							castDevice;
	private CastEventListener					castEventListener;
	/**
	 * Created and started by attemptReconnect; cancelReconnection cancels it while it is still
	 * running.
	 */
	protected AsyncTask<Void, Integer, Integer> reconnectTask;
	private MediaRouterCallback 				mediaRouterCallback;
	private static ChromeCastManager 			sInstance;
	/**
	 * Receiver session id recorded in onApplicationConnected and used by stopApplication; a
	 * teardown in connectToDevice sets it back to null.
	 */
	private String								sessionId;
	private String								applicationId;
	/**
	 * Preferences store named "chrome_cast". It holds application_id, session_id, selected_route,
	 * first_cast and the playback snapshot keys written by saveSessionState.
	 */
	private PrefsStore                         	sessionStore;
	/**
	 * INACTIVE by default. attemptReconnect moves it to IN_PROGRESS or STARTED, and
	 * onApplicationConnected moves it to FINALIZE after it finds the stored route. launchCastApp,
	 * onConnected and onApplicationConnectionFailed reset it to INACTIVE on their abort paths.
	 */
	MediaChannelHandler.ReconnectionStatus 		reconnectionStatus = ReconnectionStatus.INACTIVE;
	/**
	 * Updated from receiver messages that contain "geolocation"; the previous value is passed in
	 * to each parse.
	 */
	private String                           	ipAddress = "";
	private Handler	                            handler;
	/**
	 * Last volume cached by onVolumeChanged, returned by getVolume whenever a live reading is
	 * unavailable.
	 */
	private double								volume;
	/**
	 * DEVICE makes getVolume read the device volume through Cast.CastApi; STREAM makes it read the
	 * stream volume from the media status.
	 */
	private VolumeType							volumeType = VolumeType.DEVICE;
	/**
	 * Cached by getStreamPosition and read by saveSessionState to decide whether a VOD snapshot is
	 * worth keeping.
	 */
	private int									streamPosition = 0;
	private AudioManager 						audioManager;
	/**
	 * JSON sent with load, play, pause and stop requests; getStreamPosition also overwrites it
	 * with the remote media's custom data.
	 */
	private JSONObject							customData = null;
	private final String						firstCastKey = "first_cast";
	/**
	 * Decides whether togglePlayPause stops or pauses active playback, and affects the remote
	 * control state and the service restart in updateRemoteControl.
	 */
	public Boolean								connectedFlag = false;
	private Boolean								casting = false;
	private boolean								destroyed = false;
	/**
	 * Stays -1 until getAdBreakAt first matches a position to an ad break.
	 */
	private int									adIndex = -1;
	private final String 						castAppId = "4F8B3483";
	/**
	 * Set to true when a load result arrives, whether it succeeded or failed, and when castShow
	 * finds the requested show already playing.
	 */
	private boolean								ready = true;
	/**
	 * Component that media-button broadcasts are aimed at when setupRemoteControl builds the
	 * remote control client.
	 */
	private ComponentName 						receiverComponent;
	/**
	 * Moves from NotConnected to Connecting in launchCastApp and to Connected in
	 * onApplicationConnected. It drops back to NotConnected on an application connection failure
	 * or a teardown.
	 */
	private ConnectionState 					connectionState = ConnectionState.NotConnected;
	
	public enum ConnectionState{
		NotConnected,
		Connecting,
		Connected
	}

	public ConnectionState getConnectionState(){
		return connectionState;
	}
	
	/*
	 * Non-SDK methods
	 */

	public MediaRouter.RouteInfo getRouteForDevice(CastDevice device)
	{
		// Returns the first route whose extras hold this exact device object, compared with ==.
		// Returns null when no route matches.
		List<MediaRouter.RouteInfo> routes = mediaRouter.getRoutes();
		MediaRouter.RouteInfo route = null;
		
		for (int i = 0; i < routes.size(); i++) {
			if (CastDevice.getFromBundle(routes.get(i).getExtras()) == device) {
				route = routes.get(i);
				break;
			}
		}
		
		return route;
	}
	
	public boolean hasDevice(CastDevice device) {
		boolean found = false;
		
		// A null device, or the absence of any usable cast route, yields false without scanning
		// the routes.
		if (device == null || !hasCastRoutes()) {
			return found;
		}
		
		List<MediaRouter.RouteInfo> routes = mediaRouter.getRoutes();
		
		for (int i = 0; i < routes.size(); i++) {
			if (CastDevice.getFromBundle(routes.get(i).getExtras()) == device) {
				found = true;
				break;
			}
		}
		
		return found;
	}
	
	/**
	 * Reports 0 until initialize has created the MediaRouter.
	 */
	public int getRouteCount() {
		return ( mediaRouter != null ) ? mediaRouter.getRoutes().size() : 0;
	}
	
	public boolean hasCastRoutes()
	{
		boolean hasCastRoutes = false;
		
		// Excluded devices and platforms never report cast routes, so the cast button logic treats
		// them as having none.
		if ( DeviceCheck.isExcludedDevice() || DeviceCheck.isExcludedPlatform() ) {
			return false;
		}
		
		// The count starts at the total number of routes, and each route named "phone" or "tablet"
		// (case-insensitive) is subtracted. For example, routes [Phone, Living Room] give 2 - 1 =
		// 1, so the result is true.
		int routeCount = getRouteCount();
	    int validCastDevices = getRouteCount();
	
	    // The phone or tablet itself shows up as a route and is not a cast target
	    for ( int i = 0; i < routeCount; i++ ) {
	        if ( mediaRouter.getRoutes().get( i ).getName().equalsIgnoreCase( "phone" ) || mediaRouter.getRoutes().get( i ).getName().equalsIgnoreCase( "tablet" ) ) {
	            validCastDevices--;
	        }
	    }
	
	    hasCastRoutes = ( validCastDevices > 0 );
	    return hasCastRoutes;
	}
	
	public void addCallback(CastStateListener castListener) {
		
		// The listener set is created on the first registration; being a HashSet, it also ignores
		// repeated registrations.
		if(castListeners == null) {
			castListeners = new HashSet<CastStateListener>();
		}
		
		if(!castListeners.contains(castListener)) {
			castListeners.add(castListener);
		}
		
	}
	
	@Override
	public boolean isPlaybackActive() {
		
		// Counts only playing and buffering as active; paused playback counts only for
		// isSessionActive.
		return (playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_BUFFERING);
	}
	
	public boolean isSessionActive() {
		return ( playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_PAUSED || playerState == MediaStatus.PLAYER_STATE_BUFFERING );
	}
	
	public int getPlayerState2() {
		return playerState;
	}
	
	/**
	 * While media is active, a video cast or a set connectedFlag stops playback; otherwise
	 * playback is paused. When nothing is active, playback resumes unless a video is being cast or
	 * the player is idle because the media finished. In those two cases the current media is
	 * reloaded from position 0 with autoplay, so an episode that ended starts again.
	 */
	public void togglePlayPause() {
		if (isReady2()) {
			if (isPlaybackActive()) {
				if (isCastingVideo() || getConnectedFlag()) {
					Log.e("[ChromeCast Manager]", "Stopping...");
					stopPlayback();
				} else {
					Log.e("[ChromeCast Manager]", "Pausing...");					
					pausePlayback();
				}
			} else if ( ( !isCastingVideo() ) && !( ( playerState == MediaStatus.PLAYER_STATE_IDLE ) && ( idleReason == MediaStatus.IDLE_REASON_FINISHED ) ) ) {
				Log.e("[ChromeCast Manager]", "Playing...");
				resume();
			} else {
				loadMedia(getMediaInfo2(), true, 0, this.customData);
			}
		}
	}
	
	/**
	 * Private, so instances come only from getInstance. Global.activity must already be set,
	 * because the AudioManager is obtained from it.
	 */
	private ChromeCastManager(Context context) {
		super();
		this.context = context;
		sessionStore = new PrefsStore("chrome_cast");
		audioManager = (AudioManager)Global.activity.getSystemService(Context.AUDIO_SERVICE);
		receiverComponent = new ComponentName( context, VideoCastReceiver.class );
		// Passed to the CastOptions in connectToDevice, so receiver-side events for the connected
		// device arrive here.
		castListener = new Cast.Listener() {
			@Override
			public void onApplicationStatusChanged() {
				super.onApplicationStatusChanged();
				
			}

			@Override
			public void onApplicationDisconnected(int statusCode) {
				super.onApplicationDisconnected(statusCode);
				
				// endSession sets sessionEnded, so a disconnect the user asked for shows no error
				// dialog. An unexpected one names the device, falling back to "Chromecast device".
				// The flag is then reset, and the teardown runs with expected=true, which clears
				// the stored session.
				if (!sessionEnded) {
					if( deviceName == null || deviceName == "") {
						deviceName = "Chromecast device";
					}
					DialogManager.showMessage(String.format(Global.activity.getResources().getString(R.string.chromecast_disconnect_error), deviceName), null);
				}
				
				sessionEnded = false;
				connectToDevice(null, true, true);
			}

			@Override
			public void onVolumeChanged() {
				super.onVolumeChanged();
				// Caches the new level so getVolume can fall back to it when the live query fails.
				volume = getVolume();
			}
		};
		
		// The handler is replaced in initialize with a plain main-looper handler, so
		// NotificationHandler receives messages only through this first handler.
		handler = new Handler(new NotificationHandler());
	}
	
	protected Cast.Listener castListener;
	
	public void setUiListener(CastUiListener listener) {
		this.uiListener = listener;
	}
	
	/**
	 * Builds a Cast MediaInfo from the player's bundle extras and loads it. Nothing happens while
	 * isReady2() is false.
	 */
	public void castShow(Bundle extras, JSONObject customData, com.android.disney.model.MediaInfo mediaInfo) {
		boolean isLive = extras.getBoolean("is_live");
		
		if (!isReady2()) {
			return;
		}
		
		this.castingShow = true;
		
		showId = extras.getString("show_id");
		
		if( showId == null ) {
			showId = "";
		}
		
		Log.d("TEST", "Casting show ID: " + showId); 
		
		// When the receiver is already playing a show that matchesShowId accepts, the load is
		// skipped and only the ready flag is set, so rejoining the same show does not restart it.
		if( remoteActive && getMediaInfo2() != null && !isCastingVideo() && matchesShowId(castedShowId) ) {
			Log.d("[ChromeCast Manager]", "Remote stream ID matches desired casted ID: \"" + showId + "\"");
			ready = true;
			return;
		}
		
		showTitle = AppUtils.sanitize(extras.getString("show_title"));
		
		if( showTitle == null ) {
			showTitle = "";
		}
		
		// The episode title and its rating are joined with " | ", so a title "Pilot" with rating
		// "TV-G" is shown as "Pilot | TV-G".
		videoTitle= AppUtils.sanitize(extras.getString("video_title")) + " | " + AppUtils.sanitize(extras.getString("video_rating"));
		
		if( videoTitle == null ) {
			videoTitle = "";
		}
		
		MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);
		movieMetadata.putString(MediaMetadata.KEY_TITLE, videoTitle);
		movieMetadata.putString(MediaMetadata.KEY_SERIES_TITLE, showTitle);
		movieMetadata.putString("originalAirdate", extras.getString("originalAirdate"));
		
		// cast-image is added before cast-thumb. saveSessionState depends on this order when it
		// writes image 0 back as cast-image and image 1 as cast-thumb. A thumbnail with a positive
		// width keeps its size; otherwise only the URL is used.
		if ( (extras.getSerializable("cast-image") != null) ) {
			JSONShowList.Thumbnail imageThumb = (JSONShowList.Thumbnail)extras.getSerializable("cast-image");
			if (imageThumb.width > 0) {
				movieMetadata.addImage(new WebImage( Uri.parse( imageThumb.url ), imageThumb.width, imageThumb.height));
			} else {
				movieMetadata.addImage(new WebImage( Uri.parse( imageThumb.url ) ) );
			}
			Log.e("[ChromeCast Manager]", "Found cast-image image: " + imageThumb.url + " width: " + imageThumb.width + " height: " + imageThumb.height);
		}
		
		if ( (extras.getSerializable("cast-thumb") != null) ) {
			JSONShowList.Thumbnail imageThumb = (JSONShowList.Thumbnail)extras.getSerializable("cast-thumb");
			if (imageThumb.width > 0) {
				movieMetadata.addImage(new WebImage( Uri.parse( imageThumb.url ),imageThumb.width, imageThumb.height));
			} else {
				movieMetadata.addImage(new WebImage( Uri.parse( imageThumb.url ) ) );
			}
			Log.e("[ChromeCast Manager]", "Found cast-thumb image: " + imageThumb.url + " width: " + imageThumb.width + " height: " + imageThumb.height);
		}
		
		Log.e("[ChromeCast Manager]", "Playing video url: " + extras.getString("video_url"));
		
		// The is_live extra chooses a live stream over a buffered one; the content type is always
		// video/mp4.
		int streamType = isLive ? com.google.android.gms.cast.MediaInfo.STREAM_TYPE_LIVE : com.google.android.gms.cast.MediaInfo.STREAM_TYPE_BUFFERED;
		
		com.google.android.gms.cast.MediaInfo cmi = new com.google.android.gms.cast.MediaInfo.Builder(
				extras.getString("video_url"))
					.setStreamType(streamType)
			        .setContentType("video/mp4")
			        .setMetadata(movieMetadata)
			        .setCustomData(customData)
			        .build();
		
		// If the analytics cannot be added, the error is only logged and the load still goes
		// ahead.
		try {
			customData.put("analytics", CastUtils.buildAnalytics(mediaInfo));
		} catch(JSONException e) {
			Log.e("[ChromeCast Manager]", "Exception on adding analytics");
		}
		
		// Kept so that later play, pause, stop and toggle calls send the same custom data and
		// MediaInfo.
		this.customData = customData;
		this.mediaInfo = cmi;
		
		// Loading starts with autoplay at the "position" extra, which Bundle.getInt reads as 0
		// when it is missing.
		loadMedia(cmi, true, extras.getInt("position"), customData);
	}
	
	/**
	 * Returns 0 when there is no remote player. Otherwise it refreshes customData from the remote
	 * media and caches the approximate position in streamPosition, which saveSessionState later
	 * reads.
	 */
	public int getStreamPosition(){
		if( remotePlayer != null ) {
			
			if (remotePlayer.getMediaInfo() != null) {
				customData = remotePlayer.getMediaInfo().getCustomData();
			}
			streamPosition = (int)remotePlayer.getApproximateStreamPosition();
			return streamPosition;
			
	    } else {
	    	return 0;
	    }
	}
	
	public int refreshMediaStatus() {
		
		if (remotePlayer != null) {
			MediaStatus status = remotePlayer.getMediaStatus();
		}
		
		return 0;
	}
	
	public void setReady(boolean ready) {
		this.ready = ready;
	}
	
	public boolean isReady() {
		return ready;
	}

	/**
	 * The media channel is attached first if the remote player is missing. The loading flag stays
	 * set until the asynchronous result arrives.
	 */
	private void loadMedia(com.google.android.gms.cast.MediaInfo chromeCastMediaInfo, boolean autoPlay, int position, JSONObject customData) {
		
		if (remotePlayer == null) {
			Log.e("[ChromeCast Manager]", "IS NULL");
			attachMediaChannel();
		}

		// The custom data is serialised through the instrumentation wrapper whenever it is a
		// JSONObject.
		Log.e("JORDAN", "JSONSTRING: " + (!(customData instanceof JSONObject) ? customData.toString() : JSONObjectInstrumentation.toString( (JSONObject) customData)));
		
		loading = true;

	    remotePlayer.load(apiClient, chromeCastMediaInfo, autoPlay, position, customData).setResultCallback(new ResultCallback<MediaChannelResult>() {

			@Override
			public void onResult(MediaChannelResult result) {
				onMediaLoadResult(result);
			}
	    	
			public void onMediaLoadResult(MediaChannelResult result) {
				// Both outcomes set ready back to true, so a failed load does not leave later
				// commands blocked.
				ready = true;
	            
	            if (!result.getStatus().isSuccess()) {
	                Log.e("[ChromeCast Manager]", "Media loading failed");
	                DialogManager.showMessage(String.format(Global.activity.getResources().getString(R.string.chromecast_cast_error), deviceName), null);
	                
	            } else {
	            
	            	// On success, listeners are told first, then the closed-caption message is
	            	// sent, and then customData is updated through CastUtils.updateCustomData.
	            	if(castListeners != null) {
		            	for(CastStateListener listener : castListeners) {
		            		listener.onMediaLoaded();
		            	}
	            	}
	            	
		            Log.e("[ChromeCast Manager]", "MEDIA POS IS " + getStreamPosition());
		            sendClosedCaptionMessage();
		            
		            ChromeCastManager.this.customData = CastUtils.updateCustomData(ChromeCastManager.this.customData, false);
	            }
	            
	            loading = false;
	            Log.e("[ChromeCast Manager]", "RESULT ON LOAD MEDIA: " + result.toString());
	        }
		});
	}
	
	/**
	 * Must run before setupRouteButton and route discovery, because the MediaRouter and the route
	 * selector are created here. The route callback with active scanning is registered only when
	 * Global.getInstance() returns an object.
	 */
	public void initialize(CastEventListener castEventListener, String applicationId) {
		Log.e("[ChromeCast Manager]", "Registering chrome cast listener...");
		this.castEventListener = castEventListener;
		this.applicationId = applicationId;
		sessionStore.putString("application_id", applicationId);
		
		handler = new Handler(Looper.getMainLooper());
		mediaRouter = MediaRouter.getInstance(Global.activity);
		
		if (Global.getInstance() != null) {
			mediaRouteSelector = new MediaRouteSelector.Builder()
			.addControlCategory(CastMediaControlIntent.categoryForCast(this.applicationId)).build();
			mediaRouterCallback = new MediaRouterCallback(this);		
			mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
		}
		
	}
	
	/**
	 * Connects a route button to the shared selector and to the cast dialog factory, and registers
	 * it under the given mode.
	 */
	public CustomMediaRouteButton setupRouteButton(CustomMediaRouteButton mediaRouteButton, final boolean mini) {
		
		Log.d("TEST", "----------------building new button: " + mediaRouteButton.toString());
		mediaRouteButton.setRouteSelector(mediaRouteSelector);
		mediaRouteButton.setDialogFactory(new CastDialogFactory());
		mediaRouteButton.setMediaRouteMode( (mini) ? CustomMediaRouteButton.MediaRouteMode.MINI : CustomMediaRouteButton.MediaRouteMode.ROUTE );
		mediaRouteButton.refreshState();
		registerRouteButton(mediaRouteButton, Boolean.valueOf(mini));
		
		mediaRouteButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Global.activity.onCastButtonClicked();
		    	// A mini button tapped while not ready keeps the player's visible controls on
		    	// screen. Each step is null-checked, because there may be no player screen or
		    	// layout.
		    	if (mini && !isReady2()) {
			    	ScreenManager screenManager = Global.activity.getScreenManager();
			    	if (screenManager != null) {
				    	Screen currentScreen = screenManager.getCurrentScreen();
				    	if (currentScreen != null && currentScreen instanceof PlayerScreen) {
				    		PlayerLayout mPlayerLayout = ((PlayerScreen)currentScreen).getPlayerLayout();
					    	if (mPlayerLayout != null) {
					    		View mControls = mPlayerLayout.getControlsView();
					    		if (mControls != null && mControls.getVisibility() == View.VISIBLE) {
					    			VideoController vidController = mPlayerLayout.getVideoController();
					    			if (vidController != null) {
					    				vidController.keepControlsVisible(true);
					    			}
					    		}
					    	}
				    	}
			    	}
		    	}
			}
		});
		
		return mediaRouteButton;
	}
	
	/**
	 * A missing key counts as a first cast; only the stored value "casted" makes this return
	 * false.
	 */
	public boolean isFirstCast() {
		
		String castKey = (String) sessionStore.get(firstCastKey);
		return ( (castKey != null) ? !(castKey.equals("casted")) : true );
	}
	
	/**
	 * Passing true stores "casted", after which isFirstCast returns false. Passing false removes
	 * the key, so isFirstCast returns true again.
	 */
	public void setFirstCast(boolean isFirstCast) {
		
		if (isFirstCast) {
			sessionStore.put(firstCastKey, "casted");
		} else {
			sessionStore.remove(firstCastKey);
		}
		
		sessionStore.save();
	}

    /**
     * Marking the end as requested keeps onApplicationDisconnected from showing the disconnect
     * error. The teardown uses expected=false, which saves the playback snapshot instead of
     * clearing it.
     */
    public void endSession() {
    	if( !isReady2() ) {
    		return;
    	}
    	
    	sessionEnded = true;
    	
        connectToDevice(null, false, false);
    }
	
	/**
	 * The stop request uses the stored session id and its result is only logged. The disconnect
	 * handling runs at once, without waiting for that result.
	 */
	public void stopApplication() {
		if (!isReady2()) {
			return;
		}

        Cast.CastApi.stopApplication( apiClient, sessionId )
            .setResultCallback( new ResultCallback<Status>() {
            	@Override
            	public void onResult(Status result) {
            		onStopApplicationResult(result);
            	}

            	public void onStopApplicationResult( Status result ) {
                    if( !result.isSuccess() ) {
                        Log.d("[ChromeCast Manager]", "stopApplication -> onResult: stopping application failed" );
                    } else {
                        Log.d("[ChromeCast Manager]", "stopApplication -> onResult Stopped application successfully" );
                    }
                }
            });
        
        onApplicationDisconnected2(0);
	}
	
	/**
	 * Runs only while playback is active and customData is present. customData is parsed as a
	 * JSONPlayManifest with Gson, and a manifest without a video entry is treated as live. For
	 * VOD, the duration text is parsed as a double and truncated; if AppUtils.isAtEnd reports that
	 * streamPosition has reached it, nothing is saved.
	 */
	private void saveSessionState() {
		if (sessionStore != null && isPlaybackActive()) {
			JSONObject customData = this.customData;

			try {
				if (customData != null) {
					
					Gson gBuilder = AppUtils.gsonBuilder().create();
					JSONObject obj = this.customData;
					String json = !(obj instanceof JSONObject) ? obj.toString() : JSONObjectInstrumentation.toString( (JSONObject) obj);
					JSONPlayManifest manifest = (JSONPlayManifest) (!(gBuilder instanceof Gson) ? gBuilder.fromJson(json, JSONPlayManifest.class) : GsonInstrumentation.fromJson((Gson) gBuilder, json, JSONPlayManifest.class));
					
					boolean isLive = (manifest.playmanifest.video == null);
					int desiredPosition = 0;
					
					if (!isLive) {
						desiredPosition = (int)Double.parseDouble(manifest.playmanifest.video.duration.url);
						
						if (AppUtils.isAtEnd(streamPosition, desiredPosition)) {
							return;
						}
					}
					
					// The cast images are turned back into thumbnails in the order castShow added
					// them.
					List<JSONShowList.Thumbnail> thumbList = new ArrayList<JSONShowList.Thumbnail>();
					
					for (WebImage image : mediaInfo.getMetadata().getImages()) {
						JSONShowList.Thumbnail imageThumb = new JSONShowList.Thumbnail();	
						imageThumb.height = image.getHeight();
						imageThumb.width = image.getWidth();
						imageThumb.type = "";
						imageThumb.url = image.getUrl().toString();
						
						thumbList.add(imageThumb);
					}
					
					if (thumbList.size() > 0) {
						sessionStore.put("cast-image", thumbList.get(0));
						
						if( thumbList.size() > 1) {
							sessionStore.put("cast-thumb", thumbList.get(1));
						}
						
					}
					
					sessionStore.put("com.google.android.gms.cast.metadata.TITLE", mediaInfo.getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));
					sessionStore.put("com.google.android.gms.cast.metadata.SERIES_TITLE", mediaInfo.getMetadata().getString("com.google.android.gms.cast.metadata.SERIES_TITLE"));
					// A live session is stored with position 0, access level 1 and an empty video
					// id, because the manifest has no video entry for those values.
					sessionStore.put("session_position", (isLive) ? 0 : streamPosition);
					sessionStore.put("is_live", isLive);
					sessionStore.put("access_level", (isLive) ? 1 : manifest.playmanifest.video.accesslevel);
					sessionStore.put("video_id", (isLive) ? "" : manifest.playmanifest.video.id);
					sessionStore.put("duration", desiredPosition);
					
					sessionStore.save();
				}
			} catch (Exception e) {
				Log.e("[ChromeCast Manager]", "Exception on storing video session.");
			}
		}
	}
	
	/**
	 * A replay needs a saved is_live key, a known geolocation, no active playback and isReady2()
	 * returning true. A stored access level above Global.accessLevel returns before the clear
	 * below, so that snapshot stays stored.
	 */
	public void restoreSession() {
		
		if (sessionStore.get("is_live") != null && Global.geolocation != null && !isPlaybackActive()) {
			if (!isReady2()) {
				return;
			}

			try {
				int accessLevel = (Integer) sessionStore.get("access_level");
				
				if (accessLevel > Global.accessLevel) {
					return;
				}
				
				com.android.disney.model.MediaInfo mediaInfo = new com.android.disney.model.MediaInfo();
				
				Log.e("[ChromeCast Manager]", "Restoring video session with id: " + mediaInfo.id);
				
				// A saved live session becomes video type "lv" and a VOD session "lf", and the
				// rebuilt MediaInfo is started through a new VideoSession.
				mediaInfo.videoType = (Boolean) sessionStore.get("is_live") ? "lv" : "lf";
				mediaInfo.accesslevel = accessLevel;
				mediaInfo.currentPlayPosition = (Integer) sessionStore.get("session_position");
				mediaInfo.cast_image = (JSONShowList.Thumbnail) sessionStore.get("cast-image");
				mediaInfo.cast_thumb = (JSONShowList.Thumbnail) sessionStore.get("cast-thumb");
				mediaInfo.title = (String) sessionStore.get("com.google.android.gms.cast.metadata.TITLE");
				mediaInfo.showtitle = (String) sessionStore.get("com.google.android.gms.cast.metadata.SERIES_TITLE");
				mediaInfo.duration = (Integer) sessionStore.get("duration");
				mediaInfo.id = (String) sessionStore.get("video_id");
				
				VideoSession resumeSession = new VideoSession(null, null);
				resumeSession.start(mediaInfo);
				
			} catch (Exception e) {
				Log.e("[ChromeCast Manager]", "Exception on restoring video session.");
			}
		}
		
		// Once the geolocation is known and the manager is ready, the snapshot is removed, so it
		// is replayed at most once.
		if (Global.geolocation != null && isReady2()) {
			clearSessionState();
		}
	}
	
	private void clearSessionState() {
		if (sessionStore != null) {
			sessionStore.remove("cast-image");
			sessionStore.remove("cast-thumb");
			sessionStore.remove("com.google.android.gms.cast.metadata.TITLE");
			sessionStore.remove("com.google.android.gms.cast.metadata.SERIES_TITLE");
			sessionStore.remove("session_position");
			sessionStore.remove("is_live");
			sessionStore.remove("access_level");
			sessionStore.remove("duration");
			
			sessionStore.save();
		}
	}
	
	/**
	 * A null device tears the session down, and expected chooses between clearing the stored
	 * session (true) and saving a playback snapshot (false). A non-null device builds and connects
	 * a new client, or reconnects an existing client that is not connected.
	 */
	public void connectToDevice(CastDevice selectedDevice, boolean disconnectApp, boolean expected) {
		castDevice = selectedDevice;
        if (castDevice == null) {
        	
        	if (expected) {
        		Log.e("[ChromeCast Manager]", "CLEARING SESSION");
        		sessionStore.remove("session_id");
        		sessionStore.remove("selected_route");
        		clearSessionState();
        		sessionStore.save();
        		
        		// Global.routeSelector is reset only on an expected disconnect, together with the
        		// stored session_id and selected_route.
        		Global.routeSelector = null;
        	} else {
        		Log.e("[ChromeCast Manager]", "LOST CONNECTION UNEXPECTEDLY");
        		saveSessionState();
        	}
        	
        	// After destroy() has been called, the activity is no longer told that the session
        	// ended.
        	if (!destroyed) {
        		Global.activity.onCastSessionEnded();
        	}
        	
        	suspended = false;
        	
        	// The order is: optionally stop the receiver app, disconnect the client, fall back to
        	// the default route, run the disconnect callbacks, reset the channels, and finally
        	// drop the client. stopApplication needs the client, so it must run before the client
        	// is nulled.
        	if(apiClient != null) {
        		if( disconnectApp ){
        			stopApplication();
        		}
        		
                apiClient.disconnect();
                 
				if (mediaRouter != null) {
					mediaRouter.selectRoute(mediaRouter.getDefaultRoute());
				}
				
                onDeviceDisconnected();
                resetConnection();
                apiClient = null;
        	}
        	
        	connectionState = ConnectionState.NotConnected;
        	
        	setApplicationConnected(false);
        	this.castingShow = false;
        	
        	// Reset casted vars
        	showId = "";
        	videoId = "";
        	videoTitle = "";
        	showTitle = "";
        	sessionId = null;
        } else {

            // A new client is built only when none exists; an existing connected client is left
            // unchanged.
            if (apiClient == null) {
            	deviceId = castDevice.getDeviceId();
            	deviceName = castDevice.getFriendlyName();
                Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions
                        .builder( castDevice, castListener );
                apiOptionsBuilder.setVerboseLoggingEnabled(true);
				if( mediaRouter != null && selectedDevice != null ) {
					if( mediaRouter.getSelectedRoute() != null ) {
						Log.d("TEST", "Telling media router to connect to the device we've set: " + selectedDevice.getFriendlyName());
						// Selects the route whose extras hold this device, so the MediaRouter
						// follows the device chosen here.
						MediaRouter.RouteInfo routeForDevice = getRouteForDevice(selectedDevice);
						mediaRouter.selectRoute(routeForDevice);
					} else {
						Log.d("TEST", "Media router already connected to: " + mediaRouter.getSelectedRoute().getName());
					}
				}
				
                Log.e("[ChromeCast Manager]", "init google api services...");
                
                // Connecting is asynchronous: success arrives in onConnected and failure in
                // onConnectionFailed, because this instance is registered for both.
                apiClient = new GoogleApiClient.Builder(Global.activity)
                .addApi( Cast.API, apiOptionsBuilder.build() )
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener( this )
                .build();
                
                Log.e("[ChromeCast Manager]", "connecting...");
                apiClient.connect();
            	
            } else if(!apiClient.isConnected()) {
            	Log.e("[ChromeCast Manager]", "connecting...");
            	deviceId = castDevice.getDeviceId();
            	deviceName = castDevice.getFriendlyName();
            	apiClient.connect();
            }
        }
    }
	
    /**
     * Called from onConnected. When a reconnection is in progress but isReady2() is false, the
     * reconnection is abandoned by setting it to INACTIVE.
     */
    private void launchCastApp() throws Exception {
    	Log.e("[ChromeCast Manager]", "Launching app: " + applicationId);
    	
    	if (!isReady2() && reconnectionStatus == ReconnectionStatus.IN_PROGRESS) {
            reconnectionStatus = ReconnectionStatus.INACTIVE;
            return;
        }
    	
    	connectionState = ConnectionState.Connecting;
    	resetConnection2();
    	
    	if (reconnectionStatus == ReconnectionStatus.IN_PROGRESS) {
    		String sessionId = (String)sessionStore.get("session_id");
    		
    		Log.e("[ChromeCast Manager]", "Joining application on session: " + sessionId);
    		// During reconnection the saved session is joined instead of launching, and the result
    		// callback leads to onApplicationConnected or onApplicationConnectionFailed.
    		Cast.CastApi.joinApplication(apiClient, applicationId, sessionId).setResultCallback(new ResultCallback<Cast.ApplicationConnectionResult>() {
    			@Override
    			public void onResult(Cast.ApplicationConnectionResult result) {
    				onJoinResult(result);
    			}
    	    	
    			public void onJoinResult( Cast.ApplicationConnectionResult result ) {
    				if( result.getStatus().isSuccess() ) {
    					Log.d("[ChromeCast Manager]", "joinApplication() -> success" );
    					onApplicationConnected(result.getApplicationMetadata(), result.getApplicationStatus(), result.getSessionId(), result.getWasLaunched() );
    				} else {
    					Log.d("[ChromeCast Manager]", "joinApplication() -> failure" );
    					onApplicationConnectionFailed(result.getStatus().getStatusCode() );
    				}
    			}
    		});
    		return;
    	}
    	
        // Outside a reconnection, the receiver app is launched normally, and its result goes
        // through the same connected and failed handlers.
        Cast.CastApi.launchApplication(apiClient, applicationId).setResultCallback(
            new ResultCallback<Cast.ApplicationConnectionResult>() {
    	    	@Override
    	    	public void onResult(Cast.ApplicationConnectionResult result) {
    	    		onLaunchResult(result);
    	    	}
            	
    	    	public void onLaunchResult( Cast.ApplicationConnectionResult result ) {
    	    		if( result.getStatus().isSuccess() ) {
    	    			Log.e("[ChromeCast Manager]", "launchApplication() -> success result" );
    	    			onApplicationConnected(result.getApplicationMetadata(), result.getApplicationStatus(), result.getSessionId(), result.getWasLaunched() );
    	    		} else {
    	    			Log.e("[ChromeCast Manager]", "launchApplication() -> failure result" );
    	    			onApplicationConnectionFailed(result.getStatus().getStatusCode() );
    	    		}
    	    	}
    	     });
    }
    
    @SuppressLint("InlinedApi")
    @Override
    protected void setupRemoteControl(com.google.android.gms.cast.MediaInfo mediaInfo) {
        Log.e("[ChromeCast Manager]", "Setting up remote control");
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        ComponentName RemoteReceiver = new ComponentName(Global.activity, VideoCastReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(RemoteReceiver);
		if( remoteControl == null ) {
			Intent mediaButton = new Intent( Intent.ACTION_MEDIA_BUTTON );
			mediaButton.setComponent( receiverComponent );
			remoteControl = new RemoteControlClientCompat( PendingIntent.getBroadcast( context, 0, mediaButton, 0 ) );
			RemoteControlHelper.registerRemoteControlClient(audioManager , remoteControl );
		}
        remoteControl.addToMediaRouter( mediaRouter );
        remoteControl.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
        
        if (mediaInfo == null) {
        	remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        	return;
        }
        
        remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        updateRemoteMetadata(mediaInfo);
        updateNotification();
    }
    
    public void updateRemoteControlState( boolean includeFocus ) {
    	// Active playback shows BUFFERING with a STOP key when includeFocus is true or a video is
    	// being cast. Otherwise the state is PAUSED when inactive, or BUFFERING for a video and
    	// PLAYING for a show, with a play/pause key.
    	int playingStateCompat = (isCastingVideo()) ? RemoteControlClient.PLAYSTATE_BUFFERING : RemoteControlClient.PLAYSTATE_PLAYING;
		if ( remoteControl != null ) {
	        if ( ( includeFocus && isPlaybackActive() ) || ( isCastingVideo() && isPlaybackActive() ) ) {
	        	remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_BUFFERING);
			    remoteControl.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_STOP);
			} else {
				remoteControl.setPlaybackState( ( !isPlaybackActive() ) ? RemoteControlClient.PLAYSTATE_PAUSED : 
				    ( playingStateCompat ) );
				remoteControl.setTransportControlFlags( RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE );
			} 
		}
    }
    
    @SuppressLint("InlinedApi")
    @Override
    protected void updateRemoteControl( boolean includeFocus ) {
    	Log.e("[ChromeCast Manager]", "Updating remote control");
    	
    	// When isReady2() is false, audio focus and the remote control are released, and nothing
    	// else is updated.
    	if (!isReady2()) {
    		releaseAudioFocus();
    		return;
    	}
    	
    	
    	// Creates the remote control on demand only when focus is requested, using the current
    	// media.
    	if (remoteControl == null && includeFocus) {
    		setupRemoteControl(getMediaInfo2());
    	}
    	
	    // set up our remote control for playback
	    if ( remoteControl != null ) {
	        int playingStateCompat = (isCastingVideo()) ? RemoteControlClient.PLAYSTATE_BUFFERING : RemoteControlClient.PLAYSTATE_PLAYING;
	        if ( ( isPlaybackActive() && getConnectedFlag() ) ) {
			    remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_BUFFERING);
			} else {
				remoteControl.setPlaybackState( (!includeFocus) ? RemoteControlClient.PLAYSTATE_PAUSED : playingStateCompat );
			}   
	    }
		
		if (uiListener != null) {
			uiListener.onPlayerStateChanged(this.getPlayerState2());
		}
		
		
		// When the service is already running and the connected flag is set, VideoCastService is
		// stopped and started again.
		if (!serviceRunning) {
			getReconnectionStatus2();
		} else {
			if( context != null && getConnectedFlag() ) {
		        context.stopService( new Intent( context, VideoCastService.class ) );
			    context.startService( new Intent( context, VideoCastService.class ) );
			}
		    
		}
		
		resetConnection2();
		
		
    }
    
    public void reload() {
		stopNotification();
		getReconnectionStatus2();
    }
    
    
    @Override
    protected void releaseAudioFocus() {
    	// The remote control reference is dropped, so the next updateRemoteControl with focus
    	// builds it again.
    	audioManager.abandonAudioFocus(null);
    	if (remoteControl != null) {
    		audioManager.abandonAudioFocus(null);
    		remoteControl = null;
    	}
    }
    
    @Override
    public void onStateChanged() {
    	// The UI listener is told after the superclass has handled the state change.
    	super.onStateChanged();
    	
    	if (uiListener != null) {
			uiListener.onCastStateChanged();
		}
    	
    }
    
    /**
     * A video shows only its title, while a show is displayed as "series | title". The album line
     * names the device, and the duration comes from the stream. Metadata errors are swallowed, so
     * the notification may simply stay unchanged.
     */
    private void updateNotification() {
    	if (remoteControl != null) {
			try {
				com.google.android.gms.cast.MediaInfo mediaInfo = remotePlayer.getMediaInfo();
				if (mediaInfo != null) {
					MediaMetadata mediaMeta = mediaInfo.getMetadata();
					String title = (isCastingVideo()) ? mediaMeta.getString(MediaMetadata.KEY_TITLE) : mediaMeta.getString(MediaMetadata.KEY_SERIES_TITLE) + " | " + mediaMeta.getString(MediaMetadata.KEY_TITLE);
					remoteControl.editMetadata(true).putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "Casting to device " + deviceName).putString( MediaMetadataRetriever.METADATA_KEY_TITLE, title ).putLong( MediaMetadataRetriever.METADATA_KEY_DURATION, mediaInfo.getStreamDuration() ).apply();
				}
			} catch(Exception e) {
			}
		}
    }
    
    /**
     * During a reconnection, the stored selected_route must be among the current routes; if it is
     * not, the session is torn down with expected=false and nothing else runs. Otherwise the
     * channels are attached, the session id is stored, a status request runs, and the listeners
     * are told.
     */
    private void onApplicationConnected(ApplicationMetadata appMetadata, String applicationStatus, String sessionId, boolean wasLaunched) { 
    	connectionState = ConnectionState.Connected;
    	Log.e("[ChromeCast Manager]", "Application connected : " + applicationStatus);
    	
    	if( reconnectionStatus == ReconnectionStatus.IN_PROGRESS || reconnectionStatus == ReconnectionStatus.FINALIZE ) {
    		List<MediaRouter.RouteInfo> routes = mediaRouter.getRoutes();
    		boolean foundRoute = false;
    		
    		if (routes != null) {
    			String selectedRouteId = (String)sessionStore.get("selected_route");
    			
	            Iterator<MediaRouter.RouteInfo> iter = routes.iterator();
	
	            while( iter.hasNext() )
	            {
	                MediaRouter.RouteInfo route = iter.next();
	                
	                if( ( selectedRouteId != null && selectedRouteId.equals( route.getId() ) ) )
	                {
	                    Log.d("[ChromeCast Manager]", "Found the correct route during reconnection attempt");
	                    foundRoute = true;
	                    reconnectionStatus = ReconnectionStatus.FINALIZE;
	                    mediaRouter.selectRoute( route );
	                    break;
	                }
	            }
    		}

            if( !foundRoute )
            {
            	connectToDevice(null, false, false);
            	return;
            }
    	}
    	
    	attachMediaChannel();
    	attachDataChannel();
    	
    	setApplicationConnected(true);
    	
    	// getReconnectionStatus2 is called only when the receiver already reports a playing,
    	// paused or buffering session.
    	if (isSessionActive()) {
    		getReconnectionStatus2();
    	}
    	
    	this.sessionId = sessionId;
    	sessionStore.putString("session_id", sessionId);
    	
    	if (remotePlayer != null && apiClient != null) {
    		// A successful status reply sets playerState from the remote media status, or IDLE
    		// when there is none, and then calls restoreSession. Any saved snapshot is therefore
    		// checked only after the receiver's real state is known.
    		PendingResult<MediaChannelResult> pendingResult = remotePlayer.requestStatus(apiClient);
    		
    		pendingResult.setResultCallback(new ResultCallback<MediaChannelResult>() {
    			@Override
    			public void onResult(MediaChannelResult result) {
    				onStatusResult(result);
    			}
    			
    			public void onStatusResult(MediaChannelResult mediaChannelResult) {
    				if (!mediaChannelResult.getStatus().isSuccess()) {
		    	    	Log.e("[ChromeCast Manager]", "FAIL");
		    	    } else {
		    	    	Log.e("[ChromeCast Manager]", "Status received: " + mediaChannelResult.getStatus().toString());
		    	    	if( remotePlayer == null || remotePlayer.getMediaStatus() == null )
		    	    	{
		    	    		playerState  = MediaStatus.PLAYER_STATE_IDLE;
		    	    	}
		    	    	else
		    	    	{
		    	            playerState = remotePlayer.getMediaStatus().getPlayerState();
		    	    	}
		    	    	
		    	    	restoreSession();
		    	    }
    			}
    		});
    	}
    	
    	if(castListeners != null) {
        	for(CastStateListener listener : castListeners) {
        		listener.onApplicationConnected(appMetadata, applicationStatus, wasLaunched);
        	}
    	}
    	
    }
    
    public void setContext(Context context) {
    	this.context = context;
    }

    
	/**
	 * Reads the idle reason from the live media status when there is one, and otherwise returns
	 * the cached idleReason.
	 */
	public int getIdleReason2() {
		return ( (remotePlayer != null) && (remotePlayer.getMediaStatus() != null) ? remotePlayer.getMediaStatus().getIdleReason() : idleReason );
	}

	
    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
    	super.onMessageReceived(castDevice, namespace, message);
    	
    	// Only messages that contain "geolocation" update ipAddress; the superclass sees every
    	// message first.
    	if (message.contains("geolocation")) {
    		ipAddress = CastUtils.parseIpAddress(ipAddress, message);
    		Log.e("[ChromeCast Manager]", "ipaddress: " + ipAddress);
    	}
    	Log.e("[ChromeCast Manager]", "Message received from castDevice: " + castDevice.getFriendlyName() + " namespace: " + namespace + " , message: " + message);
    }

    
    /**
     * During a reconnection, status code 2005 ends the attempt and disconnects, while other codes
     * leave the reconnection state unchanged. Outside a reconnection, the device is dropped, the
     * default route is selected, listeners are told and an error dialog is shown.
     */
    private void onApplicationConnectionFailed(int statusCode) {
        Log.e("[ChromeCast Manager]", "Application failed to connect : " + statusCode);
        
        connectionState = ConnectionState.NotConnected;
        
        resetConnection2();
        
        if (reconnectionStatus == ReconnectionStatus.IN_PROGRESS) {
        	if (statusCode == 2005) {
                reconnectionStatus = ReconnectionStatus.INACTIVE;
                onDeviceSelected(null);
        	}
        } else {
	    	onDeviceSelected(null);
	    	if( mediaRouter != null ) {
	    		mediaRouter.selectRoute(mediaRouter.getDefaultRoute()); 
	    	}
	    	
	    	if(castListeners != null) {
	        	for(CastStateListener listener : castListeners) {
	        		listener.onApplicationConnectionFailed(statusCode);
	        	}
	    	}
	    	
	    	DialogManager.showMessage(Global.getResources().getString(R.string.cast_connection_error), null);
        }
    }
    
    /*
     * Interface implementation
     */
    
	@Override
	public void onRouteSelected(MediaRouter.RouteInfo route) {
		// Forwards to the listener given to initialize, which therefore must have been called
		// first.
		castEventListener.onRouteSelected(route);
	}

	/**
	 * A device that hasDevice does not find is ignored without connecting. A known device is
	 * forwarded and connected. Null is forwarded and leads to a teardown with expected=false,
	 * which saves a playback snapshot.
	 */
	@Override
	public void onDeviceSelected(CastDevice device) {
		if (device != null) {
			if( hasDevice(device) ) {
				castEventListener.onDeviceSelected(device);
				
			} else {
				Log.d("TEST", "Could not find device: " + device.getFriendlyName());
				return;
			}
			
			
			String deviceName = (device != null) ? device.getFriendlyName() : "null";
			Log.e("[ChromeCast Manager]", "Setting device :" + deviceName);
			Log.d("TEST", "Connecting to device: " + deviceName);
			connectToDevice(device, false, false);
		} else {
			castEventListener.onDeviceSelected(null);
			Log.e("[ChromeCast Manager]", "Disconnecting device");
			connectToDevice(null, false, false);
		}
	}
	
	/**
	 * Leaves playerState IDLE, so isPlaybackActive and isSessionActive both report false
	 * afterwards.
	 */
	public void resetConnection() {
		stopNotification();
		detachMediaChannel();
		setApplicationConnected(false);
		detachDataChannel();
		playerState = MediaStatus.PLAYER_STATE_IDLE;
	}
	
	/**
	 * STREAM mode reads the stream volume from the media status; DEVICE mode asks the Cast API
	 * through the client. Without a player, a client or a status, and on IllegalStateException,
	 * the cached volume is returned.
	 */
	public double getVolume(){
		double vol = 0.0;
		
		try {
			if( volumeType == VolumeType.STREAM ) {
			    vol = ( remotePlayer != null && remotePlayer.getMediaStatus() != null )
			        ? remotePlayer.getMediaStatus().getStreamVolume() 
			                : volume;
			} else {
				vol = (apiClient != null) ? Cast.CastApi.getVolume(apiClient) : volume;
			}
		} catch (IllegalStateException e) {
			vol = volume;
		} 
	    
	    return vol;
	}

    /**
     * Does nothing while isReady2() is false or without a media session; the play result and an
     * IllegalStateException are only logged.
     */
    public void play2( JSONObject customData )
    {
    	
    	Log.d("[ChromeCast Manager]", "play(customData)");
    	
    	if( !isReady2() ) {
    		return;
    	}
    	
    	if( remotePlayer == null ) {
    		Log.e("[ChromeCast Manager]", "Trying to play a video with no active media session");
    		return;
    	}
    	
    	try {
	        remotePlayer.play( apiClient )
	                .setResultCallback( new ResultCallback<MediaChannelResult>() {
	                	@Override
	                	public void onResult(MediaChannelResult result) {
	                		onPlayResult(result);
	                	}

	                	public void onPlayResult( MediaChannelResult result ) {
	                		if( !result.getStatus().isSuccess() ) {
	                			Log.e("[ChromeCast Manager]", "play error" );
	                		} else {
	                			Log.e("[ChromeCast Manager]", "RESUMING..." );
	                		}
	                	}
	                });
    	} catch(IllegalStateException e) {
    		Log.e("[ChromeCast Manager]", "ISE: " + e.toString());
    	}
    }
    
    public void resume() {
    	play2(customData);
    }
    
    public void stop2(JSONObject customData) {
    	Log.d("[ChromeCast Manager]", "stop()");
    	if( !isReady2() ) {
    		return;
    	}
    	// The stopping flag is set and the notification stopped before the player check, so both
    	// happen even when no media session exists.
    	stopping = true;
    	stopNotification();
		if( remotePlayer == null) {
			Log.e("[ChromeCast Manager]", "Trying to stop a stream with no active media session");
			return;
		}
    	
		try {
	        remotePlayer.stop( apiClient, customData )
	                .setResultCallback( new ResultCallback<MediaChannelResult>() {
		                	@Override
		                	public void onResult(MediaChannelResult result) {
		                		onStopMediaResult(result);
		                	}
		
		                	public void onStopMediaResult( MediaChannelResult result ) {
		                		if( !result.getStatus().isSuccess() ) {
		                			Log.e("[ChromeCast Manager]", "stop error" );
		                		}
		                	}
		                });
		} catch(IllegalStateException e) {
			
		}
    }
    
    public void stopPlayback() {
    	stop2(customData);
    }
    
    public void pausePlayback() {
    	pause(customData);
    }
    
    public void pause(JSONObject customData) {
		Log.d("[ChromeCast Manager]", "attempting to pause media");
		if (!isReady2()) {
			return;
		}
		
		if (remotePlayer == null) {
			Log.e("[ChromeCast Manager]", "Trying to pause a video with no active media session");
			return;
		}
		
		try {
			remotePlayer.pause(apiClient, customData).setResultCallback(new ResultCallback<MediaChannelResult>() {
				@Override
				public void onResult(MediaChannelResult result) {
					onPauseResult(result);
				}
		
				public void onPauseResult( MediaChannelResult result ) {
					if( !result.getStatus().isSuccess() ) {
						Log.e("[ChromeCast Manager]", "pause error" );
					}
		           }
		        });
	    	} catch(IllegalStateException e) {
	    		Log.e("[ChromeCast Manager]", "IES: " + e.toString());
	    	}
    }
    
    /**
     * Negative positions become 0. A position past the stream duration stops playback, ends the
     * cast session in the activity and clamps to the duration; the seek is still sent. For
     * example, a request for 1,300,000 ms on a 1,200,000 ms stream seeks to 1,200,000. Nothing is
     * sent when the player has no media info.
     */
    public void seekTo(int mediaPos) {
    	Log.d("[ChromeCast Manager]", "attempting to seek media");
    	
    	if( !isReady2() ) {
    		return;
    	}
    	
    	if( remotePlayer == null ) {
    		Log.e("[ChromeCast Manager]", "Trying to seekAndPlay a video with no active media session");
    		
    		return;
    	} else if (remotePlayer.getMediaInfo() != null) {
	    	if (mediaPos < 0) {
	    		mediaPos = 0;
	    	} else if (mediaPos > remotePlayer.getMediaInfo().getStreamDuration()) {
        		Log.e("[ChromeCast Manager]", "Position greater than remote position. Go back.");
            	stopPlayback();
	        	Global.activity.onCastSessionEnded();
	        	mediaPos = (int)remotePlayer.getMediaInfo().getStreamDuration();
	    	}
    	
	    	ResultCallback<MediaChannelResult> mChannelResultCallback = new ResultCallback<MediaChannelResult>() {
	    		@Override
	    		public void onResult(MediaChannelResult result) {
	    			onSeekResult(result);
	    		}
	    		
				public void onSeekResult(MediaChannelResult result) {
					if( !result.getStatus().isSuccess() ) {
						Log.e("[ChromeCast Manager]", "seek and play error" );
					}
		        }
			};
			
			try {
		        remotePlayer.seek(apiClient, mediaPos, RemoteMediaPlayer.RESUME_STATE_PLAY)
			        .setResultCallback(mChannelResultCallback);
			} catch(IllegalStateException e) {
				
			}
    	}
    }
    
    /**
     * Returns the friendly name of the device currently being casted to or
     * casted from
     */
    public String getCastDeviceName() {
    	return deviceName;
    }
    
    /**
     * Returns the ID of the device currently being casted to or casted from
     */
    public String getDeviceId() {
    	return deviceId;
    }

	/**
	 * Playing, buffering and paused are always valid. Idle is valid only while a video is cast and
	 * tag equals IDLE_REASON_CANCELED, and any other state is invalid.
	 */
	public boolean isValidState(int infoState, int tag) {
		boolean valid = false;
		
		switch(infoState) { 
		case MediaStatus.PLAYER_STATE_PLAYING:
			valid = true;
			break;
			
		case MediaStatus.PLAYER_STATE_BUFFERING:
			valid = true;
			break;
			
		case MediaStatus.PLAYER_STATE_PAUSED:
			valid = true;
			break;
		
		case MediaStatus.PLAYER_STATE_IDLE:
			valid = (isCastingVideo()) ? (tag == MediaStatus.IDLE_REASON_CANCELED) : false;
			break;
		}
		
		return valid;
	}

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Clears suspended and the notification before telling the listeners.
        Log.e("[ChromeCast Manager]", "Connection failed: " + result.toString());
        stopNotification();
        suspended = false;
        
        if(castListeners != null) {
        	for(CastStateListener listener : castListeners) {
        		listener.onConnectionFailed(result);
        	}
        }
    }

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.e("[ChromeCast Manager]", "CONNECTED TO CHROMECAST: " + deviceName);
    	// When isReady2() is false, an in-progress reconnection is abandoned and the app is not
    	// launched. Otherwise a status request is sent and launchCastApp launches or joins the
    	// app; its errors are logged.
    	resetConnection2();

		if( !isReady2() ) {
			if (reconnectionStatus == ReconnectionStatus.IN_PROGRESS ) {
	            reconnectionStatus = ReconnectionStatus.INACTIVE;
			}
            
	    	return;
	    }
	
	    try {
	        Cast.CastApi.requestStatus(apiClient);
	        launchCastApp();
	    } catch (Exception e) {
	        Log.e("[ChromeCast Manager]", "error requesting status", e);
	    }
	}

	/**
	 * Clears the device name and the casted titles and ids, and leaves playerState IDLE before
	 * telling the listeners.
	 */
	public void onDeviceDisconnected() {
		Log.e("[ChromeCast Manager]", "Device Disconnected");
		deviceName = "";
		clearSessionState2();
    	
		setApplicationConnected(false);
    	stopNotification();
    	updateRemoteControl(false);
    	
    	playerState = MediaStatus.PLAYER_STATE_IDLE;
    	
    	showId = "";
    	videoId = "";
    	videoTitle = "";
    	showTitle = "";
    	
    	if(castListeners != null) {
        	for(CastStateListener listener : castListeners) {
        		listener.onDeviceDisconnected();
        	}
    	}
    }
    
    /**
     * Detaches the remote control from the router and tells the listeners before the default route
     * is selected and the connection state is cleared.
     */
    private void onApplicationDisconnected2(int statusCode) {
		Log.e("[ChromeCast Manager]", "Application Disconnected");
        
    	if (remoteControl != null) {
			remoteControl.removeFromMediaRouter( mediaRouter );
		}
        
        if(castListeners != null) {
        	for(CastStateListener listener : castListeners) {
        		listener.onApplicationDisconnected(statusCode);
        	}
    	}
        
    	if (mediaRouter != null) {
			mediaRouter.selectRoute(mediaRouter.getDefaultRoute()); 
		}
    	
        clearSessionState2();
        setApplicationConnected(false);
        updateRemoteControl(false);
        stopNotification();
    }

	public JSONPlayManifest getManifest() {
		return manifest;
	}
	
	/**
	 * Only sets the flag that makes connectToDevice skip the activity's session-ended callback.
	 */
	public void destroy() {
		Log.e("[ChromeCast Manager]", "Destroying cast manager");
    	destroyed = true;
    }

	@Override
	public void onConnectionSuspended(int cause) {
		Log.e("[ChromeCast Manager]", "Connection suspended: " + cause);
		// suspended stays true until connectToDevice tears the session down or onConnectionFailed
		// clears it.
		suspended = true;
    	if(castListeners != null) {
        	for(CastStateListener listener : castListeners) {
        		listener.onConnectionSuspended(cause);
        	}
    	}
    }

	private static boolean isPlayServicesAvailable(Context context)
	{
		int connectionStatusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
	 	
		return connectionStatusCode == ConnectionResult.SUCCESS;
	}
	
	public ReconnectionStatus getReconnectionStatus() {
		return reconnectionStatus;
	}

	public final void setReconnectionStatus(final ReconnectionStatus status) {
		reconnectionStatus = status;
	}
	
    /**
     * A saved session exists exactly when a selected_route id is stored.
     */
    public final boolean hasSavedSession(Context context) {
    	boolean hasSavedSession = true;
    	String routeId = (String)sessionStore.get("selected_route");
    	
    	if( routeId == null )
    	{
    		hasSavedSession = false;
    	}
    	else
    	{
	    	Log.d("[ChromeCast Manager]", "Found session info in the preferences, so proceed with an attempt to reconnect if possible");
    	}
    	
    	return hasSavedSession;
    }
    
    /**
     * Acts only when isReady2() is false and a route id is stored. Setting IN_PROGRESS makes
     * launchCastApp join the stored session instead of launching a new one; the device comes from
     * the route's extras.
     */
    private void reconnectSession(MediaRouter.RouteInfo route) {
    	if (!isReady2()) {
    		String sessionId = (String)sessionStore.get("session_id");
    		String routeId = (String)sessionStore.get("selected_route");
    		
    		Log.d("[ChromeCast Manager]", "reconnectSessionIfPossible() Retrieved from preferences: sessionId=" + sessionId + ", routeId=" + routeId);
    		
    		if (routeId != null) {
    			reconnectionStatus = ReconnectionStatus.IN_PROGRESS;
    			CastDevice device = CastDevice.getFromBundle(route.getExtras());
    			
    			if( device != null )
    			{
    				Log.d("[ChromeCast Manager]", "trying to acquire Cast Client for " + device);
    				onDeviceSelected(device);
    			}
    		}
    	}
    }
    
    public void cancelReconnection() {
    	Log.d("[ChromeCast Manager]", "cancelling reconnection task");
    	if (reconnectTask != null && !reconnectTask.isCancelled()) {
    		reconnectTask.cancel(true);
    	}
    }
    
    /**
     * Returns at once when isReady2() is true. With a saved session, the routes are searched for
     * the stored route id. A match starts reconnectSession, and no match sets STARTED. In both
     * cases a ReconnectTask is started with force, context and counter.
     */
    public void attemptReconnect(Context context, boolean force, int counter) throws Exception{
    	
    	if( isReady2() ) {
    		return;
    	}
    	
        Log.d("[ChromeCast Manager]", "reconnectSessionIfPossible()");
        
        String routeId = (String)sessionStore.get("selected_route");
        Log.e("[ChromeCast Manager]", "RECONNECTING TO ROUTEID: " + routeId);
        if (this.hasSavedSession(context)) {
	        List<MediaRouter.RouteInfo> routes = mediaRouter.getRoutes();
	        MediaRouter.RouteInfo selectedRoute = null;
            
	        if (routes != null && !routes.isEmpty()) {
	            Iterator<MediaRouter.RouteInfo> iter = routes.iterator();
	
	            while( iter.hasNext() )
	            {
	                MediaRouter.RouteInfo route = iter.next();
	                
	                Log.e("[ChromeCast Manager]", "CHECKING ROUTEID: " + route.getId());
	                
	                if( route.getId().equals(routeId) )
	                {
	                	selectedRoute = route;
	                    break;
	                }
	            }
	        } else {
	        	Log.e("[ChromeCast Manager]", "routes is empty");
	        }
	        
	        if( selectedRoute != null )
	        {
	        	Log.e("[ChromeCast Manager]", "ATTEMPTING RECONNECT SESSION");
	        	reconnectSession(selectedRoute);
	        }
	        else
	        {
	        	reconnectionStatus = ReconnectionStatus.STARTED;
	        }
	        
	        reconnectTask = new ReconnectTask(this, force, context, counter);
	        
	    	if (reconnectTask instanceof AsyncTask)
	        	AsyncTaskInstrumentation.execute((AsyncTask)reconnectTask, new Void[0]);
	    	else
	    		reconnectTask.execute(new Void[0]);
        }
    }
	
    /**
     * Starts a reconnect with a counter of 5; any exception is logged instead of being thrown.
     */
    public void reconnectSessionIfPossible2(Context context, boolean force) {
    	Log.d("[ChromeCast Manager]", "Context for calling reconnectSessionIfPossible(): " + context);
    	
    	try {
			attemptReconnect(context, force, 5);
		} catch (Exception e) {
			Log.e("[ChromeCast Manager]", "Exception on reconnect to session: " + e.toString());
		}
    }
    
    public Boolean getConnectedFlag() {
    	return connectedFlag;
    }
    
    /**
     * Ad break start and end are in seconds and the position is in milliseconds. For example, a
     * break from 30 to 60 covers 30000 to 60000 ms inclusive. A match records adIndex and returns
     * the break. A missing manifest part or no match gives null.
     */
    public AdbreakChromeCast getAdBreakAt(int position) {
    	
    	if (uiListener != null) {
			uiListener.onPlayerStateChanged(this.getPlayerState2());
		}
    	
    	try {
			ArrayList<AdbreakChromeCast> adArray = (ArrayList<AdbreakChromeCast>) (ArrayList) manifest.playmanifest.adlist.adbreak;
	    	
	    	for (int i=0; i<adArray.size(); i++) {
	    		AdbreakChromeCast adBreak = adArray.get(i);
	    		if (position >= (adBreak.start*1000) && position <= (adBreak.end*1000)) {
	    			adIndex = i;
	    			return adBreak;
	    		}
	    	}
	    	
		} catch (NullPointerException e) {
			Log.e("[ChromeCast Manager]", "null on checking ads");
		}
    	
    	if (uiListener != null) {
			uiListener.onPlayerStateChanged(this.getPlayerState2());
		}
    	
    	
    	return null;
    }
    
    public int getCurrentAdIndex() {
    	return adIndex;
    }
    
    /**
     * Adds the full length of every break that ended before the position, plus the part already
     * played of a break that contains it. With breaks 0–30 and 300–330 seconds and position
     * 310000, the result is 30000 + 10000 = 40000. A missing manifest gives 0.
     */
    public int getAdTimeBefore(int position) {
    	
    	double totalAdTime = 0;
    	
    	try {
    	
	    	for (AdbreakChromeCast adBreak : (ArrayList<AdbreakChromeCast>) (ArrayList) manifest.playmanifest.adlist.adbreak) {
	    		if (position > (adBreak.end*1000)) {
	    			totalAdTime += (adBreak.end - adBreak.start) * 1000;
	    		} else if (position >= (adBreak.start*1000) && position <= (adBreak.end*1000)) {
	    			// If it's currently playing part of an ad add rest of time...
	    			totalAdTime += position - adBreak.start * 1000;
	    		}
	    	}
    	
    	} catch (NullPointerException e) {
    		Log.e("[ChromeCast Manager]", "null on totalAdTime");
    		totalAdTime = 0;
    	}
    	
    	return (int)totalAdTime;
    }
    
    /**
     * Same sum as getAdTimeBefore, except that the break containing the position is counted only
     * when includeSelf is true.
     */
    public int getAdTime(int position, boolean includeSelf) {
    	
    	double totalAdTime = 0;
    	
    	try {
    	
	    	for (AdbreakChromeCast adBreak : (ArrayList<AdbreakChromeCast>) (ArrayList) manifest.playmanifest.adlist.adbreak) {
	    		if (position > (adBreak.end*1000)) {
	    			totalAdTime += (adBreak.end - adBreak.start) * 1000;
	    		} else if (includeSelf && (position >= (adBreak.start*1000) && position <= (adBreak.end*1000))) {
	    			// If it's currently playing part of an ad add rest of time...
	    			totalAdTime += position - adBreak.start * 1000;
	    		}
	    	}
    	
    	} catch (NullPointerException e) {
    		Log.e("[ChromeCast Manager]", "null on totalAdTime");
    		totalAdTime = 0;
    	}
    	
    	return (int)totalAdTime;
    }
    
    /**
     * Subtracts the ad time from the position. With the breaks above, 310000 becomes 310000 -
     * 40000 = 270000; with no ad time the position is returned as it is.
     */
    public int getContentPositionWithoutAds(int position) {
        int time = getAdTime(position, true);
        
        if (time > 0) {
        	time = position - time;
	    } else {
	    	time = position;
	    }
        
        return time;
    }
    
    /**
     * A break with a single ad group returns 0 without checking the position. Otherwise the first
     * group whose creative spans the position (in seconds, scaled by 1000) is returned; no match
     * or missing data gives 0.
     */
    public int getAdIndex(AdbreakChromeCast adBreak, int position) {
    	try {
	    	if (adBreak.adgroup.size() == 1) {
	    		return 0;
	    	} else {
	    		for (int i=0; i<adBreak.adgroup.size(); i++) {
	    			AdgroupChromeCast adGroup = adBreak.adgroup.get(i);
	    			
	    			if (position >= (adGroup.creative.start*1000) && position <= (adGroup.creative.end*1000)) {
	    				return i;
	    			}
	    		}
	    	}
    	} catch (NullPointerException e) {
			Log.e("[ChromeCast Manager]", "null on getting ad number");
		}
    	
    	return 0;
    }
    
	/**
	 * The first call creates the instance; later calls ignore their context. When Play Services is
	 * unavailable on a non-excluded device, the context is cast to Activity to show the error
	 * dialog, so the first call needs an Activity there.
	 */
	public static synchronized ChromeCastManager getInstance(Context context)
	{
		if (sInstance == null) {
			sInstance = new ChromeCastManager(context);
			if (!isPlayServicesAvailable(context)) {
				if( !DeviceCheck.isExcludedPlatform() && !DeviceCheck.isExcludedDevice() ) {
					int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
				 	Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, (Activity)context, 9001);
				 	dialog.show();
				}
			 	
			 	Log.e("[ChromeCast Manager]", "Couldn't find the appropriate version of Google Play Services");
			}
			
			Log.e("[ChromeCast Manager]", "New instance created.");
		}
		
		return sInstance;
	}
	
	/**
	 * The caption message is sent on the app's custom namespace only when a client exists.
	 */
	public void sendClosedCaptionMessage() {
		String message = CastUtils.buildCaptionMessage();
		
		if( apiClient != null ) {
			Cast.CastApi.sendMessage(apiClient, "urn:x-cast:com.evtetec.datg.videoplatforms", message);
			
			Log.d("[ChromeCast Manager]", "Sending Closed Captioning Message: \"" + message + "\".");
		}
	}
	
    /**
     * A message whose what is 1 hides the cast notification, and any other value shows it. The
     * intent is limited to this app's package and carries the choice in the "visible" extra.
     */
    public class NotificationHandler implements Handler.Callback {


        @Override
        public boolean handleMessage(Message msg) {
        	boolean showNotification = ( msg.what != 1 );
	        Log.e("[ChromeCast Manager]", "Starting notification service...");
	    	Intent notifyIntent = new Intent("com.android.disney.chromecast.services..action.notificationvisibility");
	    	notifyIntent.setPackage(context.getPackageName());
	    	notifyIntent.putExtra("visible", showNotification);
	    	    
	    	context.startService(notifyIntent);
            return true;
        }
    }

}

/*
 * Connects Google Cast remote playback to the app's screens, lock screen, favorites and error
 * dialogs. attachMediaChannel builds one RemoteMediaPlayer whose status and metadata callbacks
 * feed handleStatusUpdate and handleMetadataUpdate, and attachDataChannel registers this object to
 * receive caption messages on a custom namespace; both do nothing until apiClient is connected.
 * handleStatusUpdate records playerState, idleReason and remoteMediaInfo, then runs the playback
 * hooks, favorites writes and dialogs, and on idle also runs handleMetadataUpdate.
 * handleMetadataUpdate parses the media's custom data into a play manifest and compares its id
 * with showId to detect that other content took over the receiver. The session flags
 * castRequested, sendingMedia, showId, videoId and currentMedia are shared by both handlers, and
 * each idle path that ends a session clears the id fields.
 */
package com.android.disney.chromecast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Build;
import android.util.Log;

import com.android.disney.AppUtils;
import com.android.disney.Global;
import com.android.disney.chromecast.listeners.CastStateListener;
import com.android.disney.chromecast.json.JSONClosedCaptioning;
import com.android.disney.chromecast.json.JSONPlayManifest;
import com.android.disney.chromecast.layout.CastMiniController;
import com.android.disney.chromecast.layout.CustomMediaRouteButton;
import com.android.disney.chromecast.services.VideoCastService;
import com.android.disney.screens.Screen;
import com.android.disney.managers.DialogManager;
import com.android.disney.managers.FavoritesManager;
import com.android.disney.managers.ScreenManager;
import com.android.disney.view.Layout.CaptionsOverlay;
import com.android.disney.view.Layout.PlayerLayout;
import com.android.disney.view.PlayerScreen;
import com.android.disney.view.VideoPlayerView;
import com.evtetec.datg.videoplatforms.android.watchdc.R;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Set;

/**
 * Implements the Cast message callback so the same instance can receive raw string messages on the
 * custom data namespace through onMessageReceived.
 */
public class MediaChannelHandler implements Cast.MessageReceivedCallback {

	private static final String LOG_TAG = "[ChromeCast Manager]";

	/**
	 * Copied from the remote media status on every handled status update; starting as idle keeps
	 * isActive false until the first status arrives.
	 */
	protected int playerState = MediaStatus.PLAYER_STATE_IDLE;
	protected int idleReason = 0;
	protected MediaInfo remoteMediaInfo;
	/**
	 * May be null, in which case neither update handler notifies anyone; the metadata handler
	 * locks on this set while iterating it.
	 */
	protected Set<CastStateListener> listeners;
	protected GoogleApiClient apiClient;
	protected Context context;
	/**
	 * Replaced on each metadata update that carries custom data.
	 */
	protected JSONPlayManifest playManifest;

    protected String castDeviceName;
    protected String castDeviceId;

	protected RemoteMediaPlayer remotePlayer;

	protected CustomMediaRouteButton routeButton;
	protected CustomMediaRouteButton dialogRouteButton;
	protected LockScreen lockScreen;
	protected CastMiniController miniController;
	protected Boolean serviceRunning = false;

	protected boolean active = false;
	protected String showTitle = "";
	protected String seriesTitle = "";
	protected String lastTitle = "";

	protected com.android.disney.model.MediaInfo currentMedia = null;
    
    /**
     * Id of the content the app asked to cast, compared against the id the receiver reports; set
     * to "" whenever a session ends or is interrupted.
     */
    protected String showId = null;
    protected String videoId = null;
    protected boolean hasVideoId = false;
    /**
     * True while the app expects its own cast to be running; it gates the interrupt and error
     * dialogs and the favorites writes.
     */
    protected boolean castRequested = false;
    /**
     * The interrupt dialog in handleMetadataUpdate is only shown while this is false.
     */
    protected boolean sendingMedia = false;
    /**
     * When true, the canceled-idle path skips its dialog once; that path always resets it to
     * false.
     */
    protected boolean interruptShown = false;

    protected boolean pending = false;
    
    public String getVideoId(){
    	return this.videoId;
    }
    
    //Used to get the current play video so we can update in favorites
	public void setCurrentMedia(com.android.disney.model.MediaInfo mi){
		currentMedia = mi;
	}
    
    //Used when loading or leaving the player.
    public void setCastRequested(boolean cr){
    	castRequested = cr;
    }
    
    /**
     * Null-safe equality: two nulls match, but null and "" do not, so showId null against videoId
     * "" counts as a mismatch.
     */
    public boolean sameValue(String a, String b){
    	return ((a == null && b == null) || (a != null && b != null && a.equals(b)));
    }
    
    /**
     * Same null-safe comparison as sameValue, with showId fixed as the first operand.
     */
    public boolean matchesShowId(String v) {
    	return ((showId == null && v == null) || (showId != null && v != null && showId.equals(v)));
    }
    
	public boolean isApiConnected() {
		return ((this.apiClient != null) && this.apiClient.isConnected());
	}

	/**
	 * The player is created once and reused; the message callback is registered again on every
	 * call, so calling this after a reconnect rebinds the existing player.
	 */
	protected void attachMediaChannel() {
		if (this.isApiConnected()) {
			if (null == remotePlayer) {
				remotePlayer = new RemoteMediaPlayer();
				remotePlayer.setOnStatusUpdatedListener(new RemoteMediaPlayer.OnStatusUpdatedListener() {

					@Override
					public void onStatusUpdated() {
						handleStatusUpdate();
						Log.e(LOG_TAG, "Status updated");
					}
				});

				remotePlayer.setOnMetadataUpdatedListener(new RemoteMediaPlayer.OnMetadataUpdatedListener() {

					@Override
					public void onMetadataUpdated() {
						handleMetadataUpdate();
						Log.e(LOG_TAG, "Metadata updated");
					}
				});

			}
			try {
				// Registering the player as the receiver for its own namespace is what lets it
				// parse status messages and fire the two listeners set above.
				Cast.CastApi.setMessageReceivedCallbacks(apiClient, remotePlayer.getNamespace(), remotePlayer);
			} catch (Exception e) {
				Log.e(LOG_TAG, "Exception on setting message receive callbacks on remote media player");
			}
			Log.e(LOG_TAG, "Attached media channel");
		}
	}

	/**
	 * Dropping the player means the next attachMediaChannel builds a new one with fresh listeners.
	 */
	protected void detachMediaChannel() {
		if (null != remotePlayer) {
			if ((null != remotePlayer) && (null != Cast.CastApi)) {
				try {
					Cast.CastApi.removeMessageReceivedCallbacks(apiClient, remotePlayer.getNamespace());
				} catch (Exception e) {
					Log.e(LOG_TAG, "Failed to detach media channel", e);
				}
			}
			remotePlayer = null;
		}
		Log.e(LOG_TAG, "Detached media channel");
	}

	/**
	 * Hook for media changes; no-op here.
	 */
	protected void onMediaChanged(MediaInfo mediaInfo) {
		// no op
	}

	/**
	 * This is called when the play-back state changes (eg, play, pause, idle).
	 */
	protected void onPlaybackChanged(boolean playing) {
		// no op
	}

	/**
	 * Called when the remote player goes idle because the media finished or failed.
	 */
	protected void onSessionIdle() {
		// no op
	}

	/**
	 * Routes messages on the custom namespace to onMessageReceived; failures are logged and the
	 * attach log line still prints.
	 */
	protected void attachDataChannel() {
		if (isApiConnected()) {
			try {
				Cast.CastApi.setMessageReceivedCallbacks(apiClient, "urn:x-cast:com.evtetec.datg.videoplatforms", this);
				Log.e(LOG_TAG, "Message receive callback registered.");
			} catch (IOException e) {
				Log.e(LOG_TAG, "IOException on attaching data channels");
			} catch (NullPointerException ne){
				Log.e(LOG_TAG, "Null pointer on attaching data channels");
			}
			Log.e(LOG_TAG, "Attached data channel");
		}

	}

	protected void detachDataChannel() {

		if (null != Cast.CastApi && apiClient != null) {
			try {
				Cast.CastApi.removeMessageReceivedCallbacks(apiClient, "urn:x-cast:com.evtetec.datg.videoplatforms");
			} catch (Exception e) {
				Log.e(LOG_TAG, "Failed to remove namespace: urn:x-cast:com.evtetec.datg.videoplatforms", e);
			}
		}
		Log.e(LOG_TAG, "Detached data channel");
	}

	@Override
	public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
		Log.e(LOG_TAG, "MESSAGE RECEIVED.");
		Log.e(LOG_TAG, castDevice.getFriendlyName() + ": " + message);

		//Get the caption data from the cast device and forward it to the app.
		if(message.contains("{\"captions\":")) {   		
			//This is a caption json.
    		Gson gson = AppUtils.getGsonBuilder().create();
    		JSONClosedCaptioning getCaptions = gson.fromJson(message, JSONClosedCaptioning.class);
    		if(getCaptions != null) {
    			//We got the caption data.
    			boolean active = getCaptions.captions.enabled;
    			
    			if (Global.moduleList()) {
    				ScreenManager appManager = Global.instance.getScreenManager();
    				if(appManager != null){
    					Screen screen = appManager.getCurrentScreen();
    					if(screen != null){
    						// The enabled flag is pushed to whichever player screen is current,
    						// through the overlay on a VideoPlayerView or the layout on a
    						// PlayerScreen; other screens ignore it.
    						if (screen instanceof VideoPlayerView){
    							CaptionsOverlay captions = ((VideoPlayerView) screen).getCaptionsOverlay();
    							if(captions != null){
    								captions.setCaptionsEnabled(active);
    							}
    						}
    						else if(screen instanceof PlayerScreen) {
    							PlayerLayout layout = ((PlayerScreen) screen).getPlayerLayout();
    							if(layout != null){
    								layout.setCaptionsEnabled(active);
    							}
    						}
    					}
    				}	
    			}
    		}
    	}
    	
    }
	
	protected enum VolumeType {
		STREAM, DEVICE
	}

	public enum ReconnectionStatus {
		STARTED, IN_PROGRESS, FINALIZE, INACTIVE
	}

	/**
	 * Refreshes the lock screen text first, then, if the media carries custom data, checks whether
	 * the receiver is playing what the app asked for, notifies listeners and refreshes the text
	 * and artwork again.
	 */
	public void handleMetadataUpdate() {
		Log.d(LOG_TAG, "onRemoteMediaPlayerMetadataUpdated() reached");
		updateNotification();
		
		//Get the new media data from the play manifest.		
		if(getRemoteMediaInfo() != null && getRemoteMediaInfo().getCustomData() != null) {
			Gson gson = AppUtils.getGsonBuilder().create();
			String playManifestJson = getRemoteMediaInfo().getCustomData().toString();
			playManifest = gson.fromJson(playManifestJson, JSONPlayManifest.class);
			
			boolean isStreamType = false;

			//Check to determine if live or video.
			if(playManifest.playmanifest.channel != null) {
				//This is a live stream.
				isStreamType = true;
			}
			
			boolean needsToExitVideo = false;

			// The id comparison runs only while buffering or playing, so the pass triggered by an
			// idle status never raises the interrupt dialog.
			if(isActive()) {
				//Video category.
	            if(!isStreamType) {
	            	if(playManifest.playmanifest.video != null) {
	            		videoId = playManifest.playmanifest.video.id;
	            		hasVideoId = true;

	            		// Example: showId "123" and manifest video id "456" give a mismatch, so
	            		// needsToExitVideo becomes true.
	            		if(videoId != null) {
	            			if(!sameValue(showId, videoId)){
	            				Log.d("TEST", "Show IDs don't match: " + showId + " | " + videoId);
	            				needsToExitVideo = true;
	            			}
	            		}
	            	} else {
	            		// With no video object the id becomes "", so any showId other than ""
	            		// counts as a mismatch.
	            		videoId = "";
	            		hasVideoId = true;
	            		if(videoId != null) {
	            			if(!sameValue(showId, videoId)){
	            				needsToExitVideo = true;
	            			}
	            		}
	            	}
	            } else {
	            	Log.d("TEST", "Live stream");
	            	// Live streams always compare "" against showId, so a live cast matches only
	            	// when showId was set to "".
	            	videoId = "";
	            	hasVideoId = true;
	            	if(!matchesShowId(videoId)) {
	            		needsToExitVideo = true;
	            	}
	            }
	            
	            Log.d("TEST", "Casting to chromecast on meta data update: " + castRequested);
	            Log.d("TEST", "Sending Media on meta data update: " + sendingMedia);

	            //If we need to exit the video send a notification. If sendingMedia is false then it is either loaded or loading.
	            if(!sendingMedia && castRequested && needsToExitVideo) {
	            	//A new video was queued. The show ID won't match.
	            	//Notify user that the show will be interrupted.
	            	castRequested = false;
	            	// Clearing castRequested and showId here means later metadata updates for the
	            	// same foreign content do not raise the dialog again.
	            	sendingMedia = false;
	            	showId = "";
	    			seriesTitle = "";
	    			showTitle = "";
	    			DialogManager.showErrorDialog(String.format(Global.instance
	    			.getResources().getString(R.string.chromecast_interrupt_error), castDeviceName),
	                                    DialogManager.ErrorType.CHROMECAST_IDLE_ERROR);
	            }
	        }
		
			if (null != listeners) {
				synchronized (listeners) {
					// Each listener failure is logged and skipped so the remaining listeners are
					// still notified.
					for (CastStateListener listener : listeners) {
						try {
							listener.onMetadataUpdated();
						} catch (Exception e) {
							Log.e(LOG_TAG, "onRemoteMediaPlayerMetadataUpdated(): Failed to inform " + listener, e);
						}
					}
				}
			}

			updateNotification();

			// Update the small image on the lock screen
			try { // shouldn't throw anything, we just don't like crashes
				// Any failure is swallowed; the artwork load itself runs on a separate thread.
				updateLockScreenImage(remotePlayer.getMediaInfo());
			} catch (Exception e) {
			}
		}else {
			// Media without custom data leaves showId and the flags as they are and only clears
			// videoId.
			videoId = "";
		}

	}

	/**
	 * Loads artwork on a new background thread because loadArtwork opens a network stream; a
	 * missing or undecodable image falls back to the bundled splash drawable.
	 */
	protected void updateLockScreenImage(final MediaInfo info) {
		if (info == null) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Checked inside the thread, so a lock screen not yet set when the thread runs
				// means no image is applied.
				if (lockScreen == null) {
					return;
				}
				try {
					Bitmap bitmap = loadArtwork(info);
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.dis_lv_splash_001);
					}
					lockScreen.editMetadata(false)
							.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap)
							.apply();
				} catch (Exception e) {
					Log.d(LOG_TAG, "Failed to update lock screen image", e);
				}
			}
		}).start();
	}

	/**
	 * Returns null when there is no media, no usable image URL or the download or decode fails.
	 */
	private Bitmap loadArtwork(MediaInfo info) {
		if (null == info) {
			return null;
		}
		URL url = null;
		Bitmap bm = null;
		List<WebImage> images = info.getMetadata().getImages();

		try {
			// Above API 18 the second image is preferred and the first is used when only one
			// exists; API 18 and lower always use the first, and an empty list leaves url null.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) { // use second image

				if (images.size() > 1) {
					url = new URL(images.get(1).getUrl().toString());
				} else if (images.size() == 1) {
					url = new URL(images.get(0).getUrl().toString());
				} else if (context == null) {
					// do nothing
				} else {
					url = null;
				}
			} else { // for API 18 and lower always use the first image
				if (!images.isEmpty()) {
					url = new URL(images.get(0).getUrl().toString());
				}
			}
		} catch (MalformedURLException e) {
			Log.e(LOG_TAG, "Failed to get the url for images", e);
		}
		if (null != url) {
			try {
				InputStream in = url.openStream();
				try {
					bm = BitmapFactory.decodeStream(in);
				} finally {
					// Closing in finally releases the stream even when decoding throws.
					in.close();
				}
			} catch (IOException e) {
				Log.e(LOG_TAG, "Failed to decoded a bitmap for url: " + url, e);
			}
		}
		return bm;
	}

	/**
	 * Any exception, including a null player, null metadata or null lock screen, is logged and
	 * swallowed, so a failed refresh leaves the previous lock screen text.
	 */
	private void updateNotification() {

		try {
			MediaInfo info = remotePlayer.getMediaInfo();
			if (info != null) {
				MediaMetadata metadata = info.getMetadata();
				// Splits the title on " | ", so "Show | Episode 1" gives "Show" as the first part;
				// a title without the separator is used whole.
				String[] split = metadata.getString(MediaMetadata.KEY_TITLE).split("(\\s\\|\\s)");

				String showTitle, subtitle;
				if (split.length > 1) {
					showTitle = split[0];
				} else {
					showTitle = metadata.getString(MediaMetadata.KEY_TITLE);
				}
				if (isLive()) {
					subtitle = metadata.getString(MediaMetadata.KEY_TITLE);
				} else {
					// For a non-live stream with series title "S" and title "Ep 1" the lock screen
					// title becomes "S | Ep 1".
					subtitle = metadata.getString(MediaMetadata.KEY_SERIES_TITLE) + " | " + metadata.getString(MediaMetadata.KEY_TITLE);
				}

				lockScreen.editMetadata(false)
						.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "Casting to device " + this.castDeviceName)
						.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, subtitle)
						.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, info.getStreamDuration())
						.apply();

			}

		} catch (Exception e) {
			Log.e(LOG_TAG, "Exception on meta date update");
		}
	}

	/**
	 * Returns early, leaving the recorded state untouched, when the client, player or media status
	 * is missing.
	 */
	protected void handleStatusUpdate() {
		Log.e(LOG_TAG, "Remote media player status updated");
		if (apiClient == null || remotePlayer == null || remotePlayer.getMediaStatus() == null) {
			Log.d(LOG_TAG, "mApiClient or mRemoteMediaPlayer is null, so will not proceed");
			return;
		}
		// update the player state
		playerState = remotePlayer.getMediaStatus().getPlayerState();
		idleReason = remotePlayer.getMediaStatus().getIdleReason();
		remoteMediaInfo = remotePlayer.getMediaInfo();

		// An unknown player state also stops the notification service
		boolean shouldStopNotificationService = true;
		try {
			if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
				Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = playing");
				onPlaybackChanged(true);
				shouldStopNotificationService = false;
			} else if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
				Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = paused");
				onPlaybackChanged(false);
				shouldStopNotificationService = false;
			} else if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
				Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = idle");
				onPlaybackChanged(false);

				//Only finished, failed or (non-live) canceled playback removes the lock screen controls.
				shouldStopNotificationService = false;

				// A finished cast stores the favorite with play position 0 and restores the
				// previous UI before the session fields are cleared.
				if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
					onSessionIdle();
					
					if(castRequested){
                        if(currentMedia != null){
                            FavoritesManager fs = Global.getFavoritesManager();
                            if(fs != null){
                                currentMedia.currentPlayPosition = 0;
                                fs.updateMedia(currentMedia);
                            }
                        	//Update the UI to whatever it was previously.
                        	Global.instance.restoreUi();
                            currentMedia = null;
                        }
                        castRequested = false;
                    }

					videoId = "";
					showId = "";
					seriesTitle = "";
					showTitle = "";
					hasVideoId = false;
					sendingMedia = false;
					shouldStopNotificationService = true;
				}else if (idleReason == MediaStatus.IDLE_REASON_ERROR) {
					Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = ERROR");
					onSessionIdle();
					
					if(castRequested){
						//Notify user that the show failed.
                                            DialogManager.showErrorDialog(String.format(Global.instance
                        .getResources().getString(R.string.chromecast_idle_error), castDeviceName),
                                                                  DialogManager.ErrorType.CHROMECAST_IDLE_ERROR);
                        castRequested = false;                        
					}					

					videoId = "";
					showId = "";
					seriesTitle = "";
					showTitle = "";
					hasVideoId = false;
					sendingMedia = false;
					shouldStopNotificationService = true;
				} else if (idleReason == MediaStatus.IDLE_REASON_CANCELED) {
					Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = CANCELED");
					if (!isLive()) {//Don't stop the notification on live.
						shouldStopNotificationService = true;
					}

					//Notify user that the show will be interrupted.
					if(castRequested){
						if(!interruptShown){  
                                                DialogManager.showErrorDialog(String.format(Global.instance
                        .getResources().getString(R.string.chromecast_interrupt_error), castDeviceName),
                                                                  DialogManager.ErrorType.CHROMECAST_IDLE_ERROR);
						}
						        
                        castRequested = false;
                        if(currentMedia != null){
                            FavoritesManager fs = Global.getFavoritesManager();
                            if(fs != null){
                                fs.updateMedia(currentMedia);
                            }
                            currentMedia = null;
                        }
                    }

					// Reset here so only the next cancel after interruptShown was set skips its
					// dialog.
					interruptShown = false;
					//Clear out a few objects so we can force a close for live and video alike.
					videoId = "";
					showId = "";
					seriesTitle = "";
					showTitle = "";
					hasVideoId = false;
					sendingMedia = false;
				} else if (idleReason == MediaStatus.IDLE_REASON_INTERRUPTED) {
					Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = INTERRUPTED");
					if(castRequested && currentMedia != null){
						FavoritesManager fs = Global.getFavoritesManager();
                        if(fs != null){
                            fs.updateMedia(currentMedia);
                        }
                        currentMedia = null;
                    }
				} else if (idleReason == MediaStatus.IDLE_REASON_NONE) {
					Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): IDLE reason = NONE");
				}
				
				// Every idle status also runs the metadata pass; since isActive is false here,
				// that pass only refreshes the lock screen and notifies listeners.
				handleMetadataUpdate();
			} else if (playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
				Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = buffering");
				onPlaybackChanged(true);
				shouldStopNotificationService = false;
			} else {
				Log.d(LOG_TAG, "onRemoteMediaPlayerStatusUpdated(): Player status = unknown");
			}

			// inform all who are interested
			if (null != listeners) {
				for (CastStateListener listener : listeners) {
					listener.onStatusUpdated();
				}
			}
			if (shouldStopNotificationService) {
				// stop the notification service
				stopNotificationService();
			}

		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to get volume state due to network issues", e);
		}

	}

	/**
	 * False when disconnected, when there is no remote media or when the stream type is anything
	 * other than live.
	 */
	public final boolean isLive() {
		if (isApiConnected()) {
			final MediaInfo mediaInfo = getRemoteMediaInfo();
			if (mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isActive()
	{
		return (playerState == MediaStatus.PLAYER_STATE_BUFFERING) ||
			(playerState == MediaStatus.PLAYER_STATE_PLAYING);
	}

	/**
	 * Returns null unless the client is connected and a player exists.
	 */
	public MediaInfo getRemoteMediaInfo() {
		return isApiConnected() && remotePlayer != null ? remotePlayer.getMediaInfo() : null;
	}

	/**
	 * Marks the service running before starting it; returns true when the system reports a started
	 * component.
	 */
	protected boolean startNotificationService() {
		Log.e(LOG_TAG, "STARTing notification service");
		Intent service = new Intent(this.context, VideoCastService.class);
		service.setPackage(this.context.getPackageName());
		this.serviceRunning = true;
		ComponentName componentName = this.context.startService(service);
		return null != componentName;
	}

	public void stopNotificationService() {
		Log.e(LOG_TAG, "STOPPING notification service");
		// Without a context nothing is stopped and serviceRunning keeps its value.
		if (null != context) {
			Intent service = new Intent(this.context, VideoCastService.class);
			context.stopService(service);
			this.serviceRunning = false;
		}
	}

	/**
	 * Delegates to PlayerScreen's static refresh; a registered dialog button causes a second call.
	 */
	public void refreshRouteButtons() {
	        Boolean apiConnected = isApiConnected();

		PlayerScreen.refreshRouteButton();

		// dialogs might not have buttons at all.
		if (dialogRouteButton != null) {
			 PlayerScreen.refreshRouteButton();
		}
	}

	public void refreshRouteButtonsState(boolean apiConnected) {

		PlayerScreen.refreshRouteButton();

		// dialogs might not have buttons at all.
		if (dialogRouteButton != null) {
			 PlayerScreen.refreshRouteButton();
		}
	}

	/**
	 * isDialogButton chooses which of the two button fields the button is stored in.
	 */
	public void setRouteButton(CustomMediaRouteButton button, Boolean isDialogButton) {
		if (isDialogButton) {
			dialogRouteButton = button;
		} else {
			routeButton = button;
		}
	}

	/**
	 * Pushes stream type, playback state, idle reason and device description to the mini
	 * controller; a null pointer from missing media, metadata or controller is swallowed.
	 */
	public void updateMiniController() {
		MediaInfo mediaInfo;
		MediaMetadata metadata;
		try {
			if (isApiConnected() && (remotePlayer != null)) {
				mediaInfo = remotePlayer.getMediaInfo();
				metadata = mediaInfo.getMetadata();
				miniController.setStreamType(mediaInfo.getStreamType());
				miniController.setPlaybackStatus(this.playerState, this.idleReason);
				miniController.setDesc("Casting to device " + this.castDeviceName);

				if (metadata.getImages().isEmpty()) {
					// do nothing
				} else {
					// do nothing
				}
			}
		} catch (NullPointerException e) {

		}
		// Runs whether or not the mini controller update succeeded.
		Global.instance.refreshCastUi();
	}

}

/*
 * Drives an Uplynk MediaPlayer on a SurfaceView supplied by a PlaybackHost, and reports readiness,
 * metadata, asset boundaries, errors and completion back to that host. loadUrl builds a fresh
 * player and prepares it asynchronously in the PREPARE state; onPrepared then either starts
 * playback, seeking first to any stored resume position, or parks in STOP. pause, play and
 * stopPlayback act on the ChromeCastManager whenever it reports a connection, and on the local
 * player otherwise. Teardown through requestDestroy waits one second on a timer, and waits for
 * preparation to finish when requested mid-prepare.
 */
package com.android.disney.video;

import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.disney.Global;
import com.android.disney.chromecast.ChromeCastManager;
import com.android.disney.managers.DialogManager;
import com.android.disney.settings.captions.CreditsManager;
import com.uplynk.media.CaptionStyle;
import com.uplynk.media.MediaPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Controls the Uplynk player and its surface, handing playback to the cast device when one is connected.
 */
public class UplynkController implements SurfaceHolder.Callback, MediaPlayer.OnAssetBoundaryListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnUplynkMetadataListener
{
    public   String                   logTag             = "[VOD PLAYER]";
    private  String                   url                = "";
    /**
     * toString returns the numeric code, so the state log lines show numbers such as 4 for PREPARE
     * rather than names; seekTo's log uses name() instead.
     */
    public   enum PlayerState {
        STOP(0), PLAY(1), SEEK(2), PAUSE(3), PREPARE(4); 
        private int mValue; 

        PlayerState(int Value) { 
            this.mValue = Value; 
        } 

        public int value() { 
            return mValue; 
        } 

        public String toString() { 
            return Integer.toString(mValue); 
        } 
    };
    private int selectedIndex = -1;
    private boolean 				  seeking 			 = false;
    private boolean 				  started 			 = false; 
    private boolean 				  metadataPending    = true;
    /**
     * Never reset to false, so only the first requestDestroy call on a controller has any effect.
     */
    private boolean 				  destroyRequested   = false;
    private SurfaceView               surfaceView;
    private SurfaceHolder             surfaceHolder;
    private PlayerState               playerState;
    private Timer 					  destroyTimer;
    private ChromeCastManager         castManager		= ChromeCastManager.getInstance(Global.activity);
    /**
     * Position waiting to be sought to once seeking is allowed; a nonzero value triggers the seek
     * after metadata or preparation, and onSeekComplete clears it to 0.
     */
    private int resumePosition = 0;
	private MediaPlayer.UplynkMetadata assetMetadata;

	private RelativeLayout captionLayout;

	/**
	 * Set by the first metadata callback and never cleared, even by a later loadUrl; seekTo
	 * refuses to seek until it is true.
	 */
	private boolean metadataLoaded = false;
	private PlaybackHost callback;
    private MediaPlayer player;
    /**
     * Cleared by pause and set again by resume while preparing; onPrepared reads it to decide
     * between starting playback and stopping.
     */
    public boolean autoPlay = true;
    
    private boolean surfaceReady = false;
    
    
    public UplynkController(PlaybackHost delegate)
    {
    	surfaceReady = false;
    	this.url = "";
    	this.callback = delegate;
    	this.playerState = PlayerState.STOP;
    	surfaceView = this.callback.getSurfaceView(); 
    	// setSecure exists from API 17, and a secure surface keeps the video out of screenshots
    	// and non-secure displays.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
    		surfaceView.setSecure(true);
    	}
    	
        surfaceHolder = surfaceView.getHolder();
        MediaPlayer.initSurfaceHolder(surfaceHolder);
        surfaceHolder.addCallback(this);
    }
    
    public PlayerState getPlayerState() {
    	return this.playerState;
    }

    public void setResumePosition(int pos) {
    	resumePosition = pos;
    }
    
    
    public void requestDestroy()
    {
    	if(!destroyRequested) {
    		destroyRequested = true;
    
    		// While the player is still preparing, the timer is not started here; onPrepared sees
    		// destroyRequested and schedules it instead.
    		if(playerState != PlayerState.PREPARE) {
    			scheduleDestroy();
    		}
    	}	
    }
    
    
    
    public void reattachSurface()
    {
    	this.surfaceView = this.callback.getSurfaceView();
    	surfaceHolder = surfaceView.getHolder();
    	surfaceView.setVisibility(View.VISIBLE);
        MediaPlayer.initSurfaceHolder(surfaceHolder);
    	// Removing before adding leaves a single registration of this callback on the new holder.
    	surfaceHolder.removeCallback(this);
        surfaceHolder.addCallback(this);
        if(player != null) {
	        player.setDisplay(surfaceHolder);
        }
    }
    

 
    private void scheduleDestroy()
    {
    	// While a cast session is connected nothing is scheduled and the player is left in place.
    	if(this.castManager == null || !this.castManager.isConnected())
    	{
    		Log.e("[UPLYNK CONTROLLER]", "Delay Destroy");
    		
    		destroyTimer = new Timer();
			// The timer thread waits 1000 ms, then posts destroy and the host's onDestroyed to the
			// UI thread; the timer cancels itself right after posting, before that runnable has
			// necessarily run.
			destroyTimer.schedule(new TimerTask() {
		  		  	@Override
		  			public void run() {
		  		  				Global.activity.runOnUiThread(new Runnable() {
		  		  					public void run() {	
		  		  						Log.e("[UPLYNK CONTROLLER]", "Destroy NOW");
		  		  						destroy();
		  		  						
		  		  						if(callback != null) {
		  		  							callback.onDestroyed();
		  		  						}
		  		  					}
		  		  				});
		  		  				destroyTimer.cancel();
		  		  				destroyTimer.purge();
		  		  				destroyTimer = null;
		  			}
		  		    }, 1000);// wait 1 second
    	}
    	
    	
       
    }
    
    
  
    /**
     * Any previous player is released, so each load starts from a new instance; onPrepared
     * compares against the current player to ignore callbacks from a replaced one.
     */
    private void initPlayer()
    {
    	Log.e(logTag, "Init Player");
    	
    	if(player != null) {
    		player.release();
    		player = null;
    	}
    	
    	
    	player = new MediaPlayer();
    	player.setContext(Global.activity);
    	player.setOnErrorListener(this);
    	player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnUplynkMetadataListener(this);
        player.setOnAssetBoundaryListener(this);
    	
    	captionLayout = this.callback.getCaptionContainer();

    	// Captions are set up only when the host returns a container; the style and the on/off
    	// setting come from CreditsManager.
    	if (captionLayout != null) {
    		player.setCaptionStyle(CreditsManager.getCaptionStyle());
    		player.setCaptionsEnabled(CreditsManager.isCaptionsEnabled());
        	player.setCaptionLayoutContainer(captionLayout);
    	}
    	
    	player.setDisplay(surfaceHolder);
    	
    	player.setScreenOnWhilePlaying(true);
    	
    }
    
    public void pause()
    {
    	Log.e(logTag, "VIDEO CONTROLLER PAUSE");
    	
    	// Clearing autoPlay stops a load that is still preparing from starting playback in
    	// onPrepared.
    	autoPlay = false;
    	
    	if(this.castManager != null && this.castManager.isConnected()) {
    		castManager.pausePlayback();
    		this.playerState = PlayerState.PAUSE;
    	}
    	else if(player != null) {
    		// A local player that cannot pause is stopped instead, leaving the state at STOP
    		// rather than PAUSE.
    		if(player.canPause()) {
    			player.pause();
    			this.playerState = PlayerState.PAUSE;
    		}
    		else {
    			this.playerState = PlayerState.STOP;
    			player.stop();
    		}
    	}
    }
    
    /**
     * Stops playback through stopPlayback when a cast manager exists, then detaches and releases
     * the local player and unregisters the surface callback; afterwards play only reaches a
     * connected cast device and seekTo only stores the position, until loadUrl builds a new
     * player.
     */
    public void destroy()
    {
    	Log.e(logTag, "VIDEO CONTROLLER DESTROY");
    	
    	if(this.castManager != null) {
    		if(this.castManager.isConnected())
    	    		this.stopPlayback();
    	    	else
    	    		this.stopPlayback();
    	}
    		
    		if(player != null) {
    			player.setDisplay(null);
    			player.release();
    			player = null;
    		}
    		surfaceHolder.removeCallback(this);
    	
    }
    
    public void setVisibility(int visible) {
    	if(this.surfaceView != null) {
    		this.surfaceView.setVisibility(visible);
    	}
    }

    public void resume()
    {
    	Log.e(logTag, "VIDEO CONTROLLER RESUME");
    	Log.e(logTag, "Play state " + this.playerState.toString());
    	
    	// During preparation resume only re-arms autoPlay, leaving onPrepared to start playback;
    	// from STOP or PAUSE it calls play.
    	if(this.playerState == PlayerState.PREPARE) {
    		this.autoPlay = true;
    	}
    	else if(this.playerState != PlayerState.PLAY) {
    		play();
    	}
    }
    
    /**
     * Unlike stopPlayback, this touches only the local player, even when a cast device is
     * connected.
     */
    public void stopPlayer()
    {
 	
    	this.playerState = PlayerState.STOP;
    	if(player != null) {
    		player.stop();    		
    	}
    }
    
    public void stopPlayback() {
    	this.playerState = PlayerState.STOP;
    	if(this.castManager != null && this.castManager.isConnected()) {
    		castManager.stopPlayback();
    	}
    	else if(player != null) {
    		player.stop();    		
    	}
    	
    }
    
    public void loadUrl(String url) {
    	// An empty URL ends the session through onPlaybackFinished without building a player; a
    	// null URL throws NullPointerException at isEmpty.
    	if (url.isEmpty()) {
    		Log.e(logTag, "Error IllegalArgumentException : URL is empty " + url);
    		if(this.callback != null){
    			this.callback.onPlaybackFinished();
    		}
    	} else {
    		this.metadataPending = false;
    		this.playerState = PlayerState.PREPARE;
    		this.url = url;
    			
                initPlayer();
                		

    			// Only IllegalArgumentException also shows the playback error dialog; all three
    			// catches report onLoadFailed, and playerState is left at PREPARE.
    			try {
                        Log.e(logTag, "Set URL : " + this.url);
                        this.player.setDataSource(this.url);
    					this.player.prepareAsync();         
                        
    					
                    } catch (IllegalArgumentException e) {
                        Log.e(logTag, "Error IllegalArgumentException : " + e.getMessage());

                        DialogManager.showError(DialogManager.ErrorType.PLAYBACK,
                                DialogManager.ErrorCode.PLAY_ERROR.getCode());
                        if (this.callback != null) {
                            this.callback.onLoadFailed();
                        }
                    }catch (IllegalStateException e) {
                        Log.e(logTag, "Error IllegalStateException: " + e.getMessage());
                        if (this.callback != null) {
                            this.callback.onLoadFailed();
                        }
                    }catch (IOException e) {
                        Log.e(logTag, "Error IOException: " + e.getMessage());
                        if (this.callback != null) {
                            this.callback.onLoadFailed();
                        }
                    }


    	}
    }
    
    
    /**
     * Locally, play refuses while preparing and waits for onPrepared to start the player; the cast
     * path resumes the remote session in any state.
     */
    public void play()
    {
    	
    	if(this.castManager != null && this.castManager.isConnected()) {
    			castManager.resume();
    			this.playerState = PlayerState.PLAY;
    	}
    	else if( player != null && this.playerState != PlayerState.PREPARE) {
    		Log.e(logTag, "VIDEO CONTROLLER PLAY");
    		this.playerState = PlayerState.PLAY;
    		player.start();
    	}

    }
    
    public void setCaptionStyle(CaptionStyle captionStyle)
    {
    	if(player != null) {
    		player.setCaptionStyle(captionStyle);
    	}
    }

    public void setCaptionsEnabled(boolean captionsEnabled)
    {
    	
    	if(player != null) {
    		player.setCaptionsEnabled(captionsEnabled);
        	// The container is attached again because surfaceDestroyed sets it to null.
        	player.setCaptionLayoutContainer(captionLayout);
    	}
    }
    
    public void seekTo(int resumeTime)
    {
    	Log.e("TEST", "Seek to position: " + resumeTime + " | State: " + this.playerState.name());
    	// Example: seekTo(30000) during PREPARE stores 30000 in resumePosition; it is later sought
    	// to either from onPrepared, once the state is PLAY and metadata has arrived, or from
    	// onUplynkMetadata if metadata comes later, and onSeekComplete then clears it and starts
    	// the player.
    	if(player != null && this.playerState != PlayerState.PREPARE && metadataLoaded) {
    		Log.e(logTag, "request SEEKTO " + resumeTime);
    		this.seeking = true;
        	player.seekTo(resumeTime); 
		} else {
			this.resumePosition = resumeTime;
		}
    }
    
    public MediaPlayer getPlayer() {
    	return player;
    }
    
    public MediaPlayer.UplynkMetadata getAssetMetadata() {
    	return this.assetMetadata;
    }
    
    
    @Override
    public void onAssetBoundary(MediaPlayer mediaPlayer, String assetId) {
        Log.e(logTag,"Assets Boundary: " + assetId);
        if(this.callback != null) {
        	this.callback.onAssetBoundary(assetId);
        }
    }


	@Override
	public boolean onUplynkMetadata(MediaPlayer mp, MediaPlayer.UplynkMetadata metadata) {
		this.metadataPending = true;
		metadataLoaded = true;
		// A pending resume position pauses the player and seeks, and onSeekComplete restarts it;
		// every metadata callback repeats this while resumePosition is nonzero.
		if(resumePosition != 0) {
			mp.pause();
			seekTo(resumePosition);
		}
		
			
    	Log.e(logTag,"Meta Data changed: "+metadata.getAssetID());
    	// assetMetadata is replaced only when the callback carries asset info, so getAssetMetadata
    	// can return an earlier asset's data.
    	if(metadata.getAssetInfo() != null) {
	    	Log.e(logTag,"Meta Data changed - IS AD : "+Boolean.toString(metadata.getAssetInfo().isAd()));
	    	Log.e(logTag,"TV-Rating : "+metadata.getAssetInfo().getTvRating());
	    	Log.e(logTag,"Desc : "+metadata.getAssetInfo().getDescription());
	    	Log.e(logTag,"Thumbnail Prefix : "+metadata.getAssetInfo().getThumbnailPrefix());
	    	assetMetadata = metadata;
    	}
    	
    	
    	if(this.callback != null) {
    		this.callback.onMetadata(metadata);
    	}
        
        return true;
	}


	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra)
	{
		Log.e(logTag, "On INFO");
		return true;
	}

	
	@Override
	public void onPrepared(MediaPlayer mp)
	{   
		if(mp == player) {
			Log.e(logTag, "Video prepare is DONE. " + Boolean.toString(metadataPending));    		
	    	Log.e(logTag, "Video ready "); 
	    	Log.e(logTag, "Play state " + this.playerState.toString());
	    	
	    	
	    	
	    	// A destroy requested during preparation is carried out here when not casting, and the
	    	// host is then not told the player is ready.
	    	if(this.castManager != null) {
	    		if(!this.castManager.isConnected()) {
	    			if(destroyRequested){
	    				scheduleDestroy();
	    				return;
	    			}
	    		}
	    	}
	    	else if(destroyRequested){
				scheduleDestroy();
				return;
			}
	    	
	    	this.callback.onPlayerReady();
	    	
	    	// A state other than PREPARE here means another call, such as pause or stopPlayback,
	    	// changed the state during preparation, so the player is stopped instead of started.
	    	if(this.playerState == PlayerState.PREPARE) {
	    		
	    		Log.e(logTag, "Request Play video. AutoPlay: " + Boolean.toString(autoPlay));
	    		
	    		
	    		
                if (autoPlay)
                {
                	
                	Log.e(logTag, "Auto Play Video");
                	
                    // The state moves to PLAY before seekTo and play, because both refuse to act
                    // on the local player while the state is PREPARE.
                    this.playerState = PlayerState.PLAY;
                    if(resumePosition != 0) {
            			this.seekTo(resumePosition);
            		}
                    
                    this.metadataPending = false;
                    play();

                }
                else
                {                   
                	// With autoPlay off, the prepared player is left idle in STOP; a later resume
                	// calls play to start it.
                	this.playerState = PlayerState.STOP;   
                }
            }
            else
            {
            	Log.e(logTag, "Stop video.");
            	
                this.playerState = PlayerState.STOP;
                stopPlayback();
            }
		}
		
		
	}



	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{   
    	// Errors are handled only when no cast session is connected; the what codes 200, 100 and
    	// 400 map to the playback, connection and expiry dialogs, and anything else maps to
    	// maintenance.
    	if(!this.castManager.isConnected()) {
    		
    		switch (what)
            {
                case 200:
                    DialogManager.showError(DialogManager.ErrorType.PLAYBACK,
                            DialogManager.ErrorCode.PLAY_ERROR.getCode());
                    break;
                case 100:
                    DialogManager.showError(DialogManager.ErrorType.CONNECTION);
                    break;
                case 400:
                    DialogManager.showError(DialogManager.ErrorType.EXPIRY,
                            DialogManager.ErrorCode.PLAY_EXPIRE.getCode());
                    break;
                default:
                    DialogManager.showError(DialogManager.ErrorType.MAINTENANCE);
                    break;
            }
    		stopPlayback();
    		
   	
         	this.callback.onPlaybackFinished();
    	}
		
        return true;
	}


	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		Log.e(logTag, "Surface CREATED");
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		Log.e(logTag, "Surface destroy");
		
		// Losing the surface stops the local player and detaches captions; reattachSurface and
		// setCaptionsEnabled restore the display and the caption container.
		stopPlayer();
		if(player != null) {
			player.stop();
			player.setCaptionsEnabled(false);
	    	player.setCaptionLayoutContainer(null);
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Log.e(logTag, " Seek FINISHED ");
        // Only seeks driven by resumePosition restart playback; a direct seekTo leaves
        // resumePosition at 0, so the player stays in whatever play or pause state it had.
        if (resumePosition != 0) {
            resumePosition = 0;
            mp.start();
        }
		this.seeking = false;		
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e(logTag, "Video Complete Play");
		
		// Completion is passed straight to the host, without changing playerState.
		this.callback.onPlaybackFinished();
		
	}

}

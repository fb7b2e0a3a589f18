/*
 * Drives one shared streaming-radio player. A toggle either asks the view to fetch the radio
 * status or plays at once, and a successful fetch leads to play, which builds a new
 * MediaPlayerWrapper, requests audio focus and sets the first pending URL as its source. When the
 * player is prepared it starts, polling begins and its gain fades in on a 50 ms timer; stop fades
 * it out the same way before stopping the player. The player, the RadioState and the lock-screen
 * RemoteControlClient are static, so the media-button receiver, the focus and call listeners and
 * the activity callbacks all read and change the same state.
 */
package com.android.disney.controller;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.android.disney.Global;
import com.android.disney.analytics.TrackingManager;
import com.android.disney.analytics.TrackingParams;
import com.android.disney.listeners.ActivityListener;
import com.android.disney.managers.DialogManager;
import com.android.disney.util.MediaPlayerWrapper;
import com.android.disney.view.Layout.RadioView;
import com.evtetec.datg.videoplatforms.android.watchdc.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class RadioController implements ActivityListener {

    /**
     * Handles the media-button broadcasts that registerRemoteControl routes here; it uses only the
     * static fields and the static instance, never a controller of its own.
     */
    public static class ActivityMediaControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("[REMOTE CONTROL]", "Action received");
            String intentAction = intent.getAction();
            if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction))
                return;
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only key release is handled, so one press toggles once; every key code other than
            // play/pause falls through the switch.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // If it's currently playing, stop it.
                        if (state == RadioState.PLAYING) {
                            // The player is stopped directly, without the fade-out that stop()
                            // runs, and the view is not updated.
                            Log.e("[REMOTE CONTROL]",
                                    "Attempting to stop radio...");
                            if (player != null) {
                                player.stop();
                            }
                            state = RadioState.AVAILABLE;
                            setPlaybackStopped();
                        } else {
                            // State becomes PLAYING before the new player is prepared, so
                            // onPrepared skips its PREPARING branch and leaves the view as it is;
                            // no audio focus is requested on this path.
                            setPlaybackPlaying();
                            try {
                                state = RadioState.PLAYING;
                                Log.e("[REMOTE CONTROL]",
                                        "Attempting to start radio...");
                                if (player != null) {
                                    player.stop();
                                }
                                // With no controller yet, only the state changes and the old
                                // player is stopped; initPlayer replaces the static player, so the
                                // data source goes to the new wrapper.
                                RadioController radio = instance;
                                if (radio != null) {
                                    radio.initPlayer();
                                    if (!Global.pendingUrls.isEmpty()) {
                                        player.setDataSource(Global.pendingUrls.get(0));
                                    }
                                }
                            } catch (IOException e) {
                                Log.e("[REMOTE CONTROL]", "IOException");
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Usual path is AVAILABLE to FETCHING in togglePlayback, to AVAILABLE or UNAVAILABLE in
     * onFetchResult, to PREPARING in play and to PLAYING in onPrepared; stop returns PLAYING or
     * PREPARING to AVAILABLE, or to PAUSED while offline, which onStateNotify resumes when back
     * online.
     */
    public enum RadioState {
        AVAILABLE, FETCHING, UNAVAILABLE, PAUSED, PLAYING, PREPARING
    };

    private RadioView view;
    private Bitmap albumArt;

    /**
     * Static, so the singleton, its player, state and remote client outlive any one RadioView and
     * are shared with the receiver; getInstance only swaps the view.
     */
    private static RadioController instance;
    private static MediaPlayerWrapper player;
    /**
     * Milliseconds between status polls, and also the delay before the first one.
     */
    private static final int pollPeriod = 5000;

    private static RadioState state = RadioState.AVAILABLE;
    private static RemoteControlClient remoteControlClient;
    private Timer pollTimer;
    private AudioManager audioManager;
    private Timer fadeInTimer;
    private Timer fadeOutTimer;
    /**
     * Milliseconds between volume steps in both fades; fading from 0 up to a stream volume of 15
     * takes 15 steps, about 750 ms.
     */
    private final int fadePeriod = 50;
    /**
     * False from initPlayer until the new player's first onPrepared starts polling and marks the
     * remote client playing; stop and reset also set it, so a player stopped before it was
     * prepared does not start polling if prepared later.
     */
    private boolean initialized;

    /**
     * Fade position on the stream volume scale, from 0 up to the STREAM_MUSIC level, shared by
     * fade-in and fade-out and kept across players; VolumeFader maps it to the player gain.
     */
    private float volume = 0.0f;

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Any player error restarts playback: stop fades out, reset stops the player at once,
            // drops that fade-out and forces the state to AVAILABLE, and play builds a new player.
            // Returning false lets MediaPlayer also call its completion listener.
            Log.e("[RADIO]", "Radio media player error.");
            stop();
            reset();
            play();
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        // Belongs to the one listener object set on every player, so once the first fade-in has
        // started it stays true and later preparations schedule no fade-in.
        private boolean fadeStarted = false;

        // Runs for each prepared player: starts it, begins polling on the first preparation since
        // initPlayer, moves PREPARING to PLAYING, then fades in unless the stream volume is zero.
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

            mediaPlayer.start();

            if (!initialized) {
                startPolling();
                setPlaybackPlaying();
                initialized = true;
            }

            if (state == RadioState.PREPARING) {
                state = RadioState.PLAYING;
                view.setRadioActive(true);
            }

            // The fade target is the current music stream volume; at 0 there is nothing to fade
            // towards.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (currentVolume != 0) {
                fadeInTimer = new Timer();

                if (!fadeStarted) {
                    startFadeIn(currentVolume);
                    fadeStarted = true;
                }
            }

        }

        // Raises volume by one every fadePeriod; from 0 with a stream volume of 7, the seventh
        // tick reaches the target, cancels the timer, unmutes the stream and pushes playing state
        // and metadata to the remote client.
        private void startFadeIn(final int currentVolume) {
            TimerTask fadeInTask = new TimerTask() {

                @Override
                public void run() {
                    fadeVolume(1);

                    if (volume >= currentVolume) {
                        fadeInTimer.cancel();
                        fadeInTimer.purge();
                        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                        setPlaybackActive(true);
                        cancel();
                    }
                }
            };

            fadeInTimer.schedule(fadeInTask, fadePeriod, fadePeriod);
        }

    };

    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {

        // Full focus gain re-registers the remote control client; permanent loss stops with a fade
        // and drops the client, so the next registration builds a new one. Transient losses and
        // ducking reach the default branch and are ignored.
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.e("[RADIO]", "Radio audio focus gain.");
                registerRemoteControl(Global.activity, audioManager);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                Log.e("[RADIO]", "Radio audio focus lost.");
                stop();
                clearRemoteControl();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Stops playback when a call rings or is answered; the idle state is not handled, so nothing
     * resumes it after the call. The state parameter is the call state and shadows the static
     * radio state.
     */
    PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            if (state == TelephonyManager.CALL_STATE_RINGING) {
                stop();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                stop();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Private, so it is built only through getInstance; the call listener is registered only when
     * a TelephonyManager is available.
     */
    private RadioController(RadioView view, final String shortCode) {
        Global.castEnvironment(this);
        this.view = view;
        initPlayer();

        // The _tab artwork is chosen when Global.streamQualityLabel() is true or the screen
        // density is 2 or more.
        if (Global.streamQualityLabel() || Global.activity.getResources().getDisplayMetrics().density >= 2) {
            this.albumArt = BitmapFactoryInstrumentation.decodeResource(Global.activity.getResources(),
                    R.drawable.dis_g_album_001_tab);
        } else {
            this.albumArt = BitmapFactoryInstrumentation.decodeResource(Global.activity.getResources(),
                    R.drawable.dis_g_album_001);
        }
        audioManager = (AudioManager) Global.activity.getSystemService(Context.AUDIO_SERVICE);

        TelephonyManager telephonyManager = (TelephonyManager) Global.activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Replaces the static player with a new wrapper on each call and clears initialized; the same
     * error and prepared listener objects are attached every time.
     */
    private void initPlayer() {
        initialized = false;
        player = new MediaPlayerWrapper(Global.activity);
        player.setOnErrorListener(errorListener);
        player.setOnPreparedListener(preparedListener);
    }

    /**
     * Only AVAILABLE while online starts anything; FETCHING, PREPARING, PLAYING, PAUSED and
     * offline AVAILABLE all go to stop, which acts only on PLAYING and PREPARING. With
     * Global.analyticsEnabled the status is fetched first and play runs from onFetchResult;
     * otherwise play runs directly.
     */
    public void togglePlayback() {
        Log.e("[RADIO STATE]", state.toString());
        // UNAVAILABLE (a fetch that found no radio, or a failed focus request) goes back to
        // AVAILABLE, so the toggle fetches the status (or plays) again.
        if (state == RadioState.UNAVAILABLE) {
            state = RadioState.AVAILABLE;
        }
        if (state == RadioState.AVAILABLE && !Global.isOffline && state != RadioState.PREPARING) {
            boolean isRadioEnabled = Global.analyticsEnabled;

            if (isRadioEnabled) {

                // FETCHING is cleared by onFetchResult; a failed fetch goes back to AVAILABLE.
                state = RadioState.FETCHING;
                view.fetchRadioStatus();
            } else {
                play();
            }
        } else {
            stop();
        }
    }

    public RadioState getState() {
        return state;
    }

    /**
     * Each tick posts the checks to the UI thread and then calls view.fetchRadioStatus directly on
     * the timer thread, without waiting for the posted checks.
     */
    private void startPolling() {
        pollTimer = new Timer();

        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Global.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked in order: stop when Global.analyticsEnabled is false, end
                            // polling when the radio is UNAVAILABLE, otherwise deactivate the view
                            // when Global.streamQualityLabel() is true. A NullPointerException
                            // here is swallowed.
                            if (!Global.analyticsEnabled) {
                                stop();
                            } else if (state == RadioState.UNAVAILABLE) {
                                view.setRadioActive(false);
                                cancelPollTimer();
                            } else if (Global.streamQualityLabel()) {
                                view.setRadioActive(false);
                            }
                        } catch (NullPointerException e) {
                            // DO NOTHING
                        }
                    }
                });

                view.fetchRadioStatus();
            }

        }, pollPeriod, pollPeriod);
    }

    /**
     * When called for an UNAVAILABLE radio, the next poll tick requests one more status fetch,
     * sees UNAVAILABLE, deactivates the view and cancels polling.
     */
    public void showRadioView() {
        view.setRadioActive(true);
        startPolling();
    }

    /**
     * Does nothing while PLAYING or offline. UNAVAILABLE only shows the view; any other state
     * starts a new player in PREPARING, which onPrepared moves to PLAYING. A refused focus request
     * does not stop the source from loading.
     */
    private void play() {
        if (state != RadioState.PLAYING && !Global.isOffline) {
            Log.e("[RADIO]", "Radio playing...");
            if (state == RadioState.UNAVAILABLE) {
                showRadioView();
            } else {
                state = RadioState.PREPARING;
                if (Global.analyticsEnabled) {
                    view.setPlaying(true);
                }
                initPlayer();
                requestAudioFocus();
                loadSource();
                Log.d("[RADIO]", "Play executed.");
            }
        }
    }

    /**
     * Uses only the first pending URL; with an empty list no source is set and the state is left
     * at PREPARING.
     */
    private void loadSource() {
        try {
            if (!Global.pendingUrls.isEmpty()) {
                player.setDataSource(Global.pendingUrls.get(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request audio focus
     */
    private void requestAudioFocus() {
        // Asks for permanent music focus; when granted the remote control client is registered,
        // when refused there is only a log. An IllegalStateException marks the radio UNAVAILABLE;
        // any other exception also shows an XML_ERROR dialog and reactivates the view first.
        try {
            int focus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d("[RADIO]", "Radio audio focus granted.");
                registerRemoteControl(Global.activity, audioManager);
            } else {
                Log.e("[RADIO]", "Radio audio focus request failed. " + focus);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            state = RadioState.UNAVAILABLE;
        } catch (Exception e) {

            DialogManager.showError(DialogManager.ErrorType.XML_ERROR);
            showRadioView();
            e.printStackTrace();
            state = RadioState.UNAVAILABLE;
        }
    }

    /**
     * Acts only from PLAYING or PREPARING. The view and tracking are updated and polling cancelled
     * at once, while the player keeps sounding until the fade-out drives volume to 0: from volume
     * 10 that is ten 50 ms ticks, then the player is stopped, and a failure there falls back to
     * reset.
     */
    public void stop() {
        if (state == RadioState.PLAYING || state == RadioState.PREPARING) {
            state = Global.isOffline ? RadioState.PAUSED : RadioState.AVAILABLE;
            view.setRadioActive(false);
            view.setPlaying(false);
            Log.e("[RADIO]", "Radio stopping. State: " + state.toString());
            TrackingParams params = new TrackingParams();

            params.put("track_type", "link");
            params.put("end", "end");

            TrackingManager.getInstance().trackEvent(TrackingManager.PageEvent.RADIO, params);

            // A fade-in still running would keep raising the shared volume against the fade-out.
            if (fadeInTimer != null) {
                fadeInTimer.cancel();
            }
            fadeOutTimer = new Timer();

            TimerTask fadeOutTask = new TimerTask() {

                @Override
                public void run() {
                    fadeVolume(-1);

                    if (volume == 0.0f) {
                        fadeOutTimer.cancel();
                        fadeOutTimer.purge();

                        try {
                            initialized = true;
                            player.stop();
                            setPlaybackStopped();
                        } catch (Exception e) {
                            reset();
                            fadeOutTimer.cancel();
                        }
                        cancel();
                    }
                }
            };

            // drop volume every fadePeriod milliseconds
            fadeOutTimer.schedule(fadeOutTask, fadePeriod, fadePeriod);

            cancelPollTimer();
        }
    }

    /**
     * Stops the current player at once without fading, leaves AVAILABLE whatever the previous
     * state and marks the remote client stopped; used after player errors and failed fades.
     */
    private void reset() {
        Log.e("[RADIO]", "Radio resetting...");
        if (player != null) {
            initialized = true;
            player.stop();
        }
        // A pending fade-out would otherwise end by stopping whatever player is current then.
        if (fadeOutTimer != null) {
            fadeOutTimer.cancel();
        }
        state = RadioState.AVAILABLE;
        view.setPlaying(false);
        setPlaybackStopped();
    }

    /**
     * Runs one step synchronously on the calling thread, which for both fades is a timer thread.
     */
    private void fadeVolume(int volumeStep) {
        new VolumeFader(volumeStep).run();
    }

    /**
     * Register media button intent
     * 
     * @param context
     * @param audioManager
     */
    public void registerRemoteControl(Context context, AudioManager audioManager) {
        // The client is built once and reused until clearRemoteControl drops it; it wraps a
        // broadcast PendingIntent for ACTION_MEDIA_BUTTON aimed at the receiver and offers only
        // play/pause. Registration with the AudioManager repeats on every call, including each
        // focus gain.
        if (remoteControlClient == null) {
            ComponentName mediaButtonReceiver = new ComponentName(context.getPackageName(),
                    ActivityMediaControlReceiver.class.getName());
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(mediaButtonReceiver);
            PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, 0);
            remoteControlClient = new RemoteControlClient(mediaPendingIntent);
            remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
        }

        audioManager.registerRemoteControlClient(remoteControlClient);
    }

    /**
     * Sets media playback information on remote client
     * 
     * @param process
     *            whether the remote client should be updated
     */
    public void setPlaybackActive(boolean process) {

        // Metadata is pushed too, but updateMetadata only sends it while PLAYING.
        if (remoteControlClient != null && process) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            updateMetadata();
        }
    }

    /**
     * onResume uses this, so a stream still PREPARING is shown as not playing.
     */
    public boolean isPlaying() {
        return state == RadioState.PLAYING;
    }

    /**
     * Steps the player volume towards the current stream volume.
     * 
     * @param volumeStep
     *            +1 for fading in -1 for fading out
     * 
     */
    class VolumeFader implements Runnable {
        private int volumeStep;

        public VolumeFader(int volumeStep) {
            this.volumeStep = volumeStep;
        }

        @Override
        public void run() {
            // Skipped entirely, leaving volume unchanged, when there is no player or underlying
            // MediaPlayer. max is read again each step, so a stream volume change mid-fade moves
            // the clamp.
            if (player != null && player.getMediaPlayer() != null) {
                int max = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float targetVolume = 0.0f;
                volume = volume + volumeStep;
                if (volume < 0.0f) {
                    volume = 0.0f;
                } else if (volume > max) {
                    volume = max;
                }
                // Map the stream-scale volume to a logarithmic player gain
                float numerator = (float) (max - volume);
                // With max 15: volume 0 gives 1 - ln15/ln15 = 0, volume 1 gives 1 - ln14/ln15 ≈
                // 0.025, volume 14 gives 1 - 0 = 1, and volume 15 takes ln 0, negative infinity,
                // giving positive infinity.
                targetVolume = 1 - (float) Math.log(numerator) / (float) Math.log(max);

                // The upper clamp keeps the gain in setVolume's 0..1 range, catching the infinity
                // produced at full volume.
                if (targetVolume < 0.0f)
                    targetVolume = 0.0f;
                else if (targetVolume > 1.0f)
                    targetVolume = 1.0f;

                try {
                    player.getMediaPlayer().setVolume(targetVolume, targetVolume);
                } catch (Exception e) {
                    // A player that rejects setVolume is stopped at once through reset.
                    reset();
                }

            }

        }

    };

    /**
     * Reacts only once Global.isReady: going offline while PLAYING or PREPARING stops with a fade
     * and leaves PAUSED; coming back online from PAUSED calls play, which builds a new player from
     * the first pending URL.
     */
    @Override
    public void onStateNotify() {
        Log.e("[RADIO]", "Notify radio state: " + state.toString());
        if (Global.isReady) {
            if ((state == RadioState.PLAYING || state == RadioState.PREPARING) && Global.isOffline) {
                Log.e("[RADIO]", "Radio pausing...");
                stop();
                state = RadioState.PAUSED;
            }

            if (state == RadioState.PAUSED && !Global.isOffline) {
                Log.e("[RADIO]", "Radio resuming...");
                play();
            }
        }
    }

    /**
     * Only while PLAYING and with a client; editMetadata(true) starts from empty metadata, so the
     * artist, title and artwork replace all earlier values.
     */
    public void updateMetadata() {
        if (remoteControlClient != null &&
                state == RadioState.PLAYING) {
            remoteControlClient.editMetadata(true)
                    .putString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, view.getArtist())
                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, view.getTitle())
                    .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, albumArt).apply();
        }
    }

    /**
     * Nulling the field lets onResume tell whether polling is running.
     */
    private void cancelPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer.purge();
            pollTimer = null;
        }
    }

    /**
     * Creates the singleton on first call; later calls only point it at the new view and ignore
     * shortCode. Either way the view's playing flag is synced with the static state.
     */
    public static RadioController getInstance(RadioView view, String shortCode) {
        if (instance == null) {
            instance = new RadioController(view, shortCode);
        } else {
            instance.view = view;
        }
        view.setPlaying(state == RadioState.PLAYING);
        return instance;
    }

    /**
     * Acts only while FETCHING, so results arriving after a stop or from polling in other states
     * are ignored. A successful fetch picks AVAILABLE or UNAVAILABLE and calls play, which for
     * UNAVAILABLE only shows the view; a failed fetch returns to AVAILABLE without playing.
     */
    public void onFetchResult(boolean success, boolean isAvailable) {
        if (success && state == RadioState.FETCHING) {
            Log.e("[RADIO]", "fetching...");
            state = isAvailable ? RadioState.AVAILABLE : RadioState.UNAVAILABLE;
            play();
        } else if (state == RadioState.FETCHING) {
            state = RadioState.AVAILABLE;
        }
    }

    /**
     * Static so the media-button receiver can call it and setPlaybackPlaying; both do nothing
     * until a client exists.
     */
    public static void setPlaybackStopped() {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
        }
    }

    public static void setPlaybackPlaying() {
        if (remoteControlClient != null) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }
    }

    /**
     * Drops only the reference; the next registerRemoteControl builds and registers a new client.
     */
    public void clearRemoteControl() {
        remoteControlClient = null;
    }

    /**
     * Polling stops if the radio is AVAILABLE, that is not playing; the view is resynced, and its
     * active state follows playback unless Global.streamQualityLabel() is true.
     */
    @Override
    public void onResume() {
        Log.d("[RADIO]", "Resuming...");
        if (state == RadioState.AVAILABLE && pollTimer != null) {
            cancelPollTimer();
            Log.d("[RADIO]", "Timer cancelled.");
        }
        view.setPlaying(isPlaying());
        if (!Global.streamQualityLabel()) {
            view.setRadioActive(isPlaying());
        }
    }
}

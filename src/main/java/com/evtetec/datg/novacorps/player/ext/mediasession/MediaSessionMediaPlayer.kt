/*
 * Wraps a MediaPlayer so that its playback is mirrored into an Android MediaSessionCompat, where
 * media buttons, transport controls, audio focus changes and audio-change events move a published
 * playing, paused or stopped state. Construction builds the session, then a controller bound to
 * it, subscribes to audio changes and publishes an initial playing state. start and startAt
 * delegate to the wrapped player, renew the focus and audio-change subscriptions and mark the
 * session playing, while pause and stop mark it paused or stopped. Every Rx subscription
 * subscribes on io, observes on the main thread and is collected in one CompositeDisposable that
 * release clears.
 */
package com.evtetec.datg.novacorps.player.ext.mediasession

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.DecoratorMediaPlayer
import com.evtetec.datg.novacorps.player.LiveMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so instances come only from create, which hands them out typed as
 * MediaPlayer.
 */
class MediaSessionMediaPlayer private constructor(
        private val context: Context,
        private val mediaPlayer: MediaPlayer,
        private val audioFocusManager: AudioChangeDetector,
        private val mediaControllerCallback: MediaControllerCompat.Callback?,
        private val playBackStateSpeed: Float,
        private val mediaPlayerNormalVolume: Float,
        private val mediaPlayerDuckedVolume: Float
) : DecoratorMediaPlayer(mediaPlayer) {

    companion object {
        const val TAG: String = "MediaSessionMediaPlayer"

        /**
         * With the defaults, the published speed is 1, the normal volume is 1 and the ducked
         * volume is 0.7 for both channels.
         */
        @JvmStatic
        fun create(
                context: Context,
                mediaPlayer: MediaPlayer,
                audioFocusManager: AudioChangeDetector,
                mediaControllerCallback: MediaControllerCompat.Callback?,
                playBackStateSpeed: Float = 1f,
                mediaPlayerNormalVolume: Float = 1f,
                mediaPlayerDuckedVolume: Float = .7f
        ): MediaPlayer = MediaSessionMediaPlayer(
                context,
                mediaPlayer,
                audioFocusManager,
                mediaControllerCallback,
                playBackStateSpeed,
                mediaPlayerNormalVolume,
                mediaPlayerDuckedVolume
        )
    }

    private var mediaSession : MediaSessionCompat? = null
    private var mediaController : MediaControllerCompat? = null

    /**
     * Holds the ad, focus and audio-change subscriptions, and releaseResources clears it.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The builder is reused, so the actions set for one state stay in place until
     * refreshPlayBackState reaches a matching when branch.
     */
    private var stateBuilder: PlaybackStateCompat.Builder = PlaybackStateCompat.Builder()

    private var audioFocusDisposable: Disposable? = null
    private var headsetDisconnectedDisposable: Disposable? = null

    /**
     * Holds the value from the most recent ad-started event and is only read to skip pausing on a
     * permanent focus loss.
     */
    private var isPlayingInteractiveAds = false

    /**
     * Play and pause requests from controllers or media buttons only change the published session
     * state through mediaStart and mediaPause.
     */
    private val mediaSessionCallback = object: MediaSessionCompat.Callback() {
        override fun onPause() {
            super.onPause()
            mediaPause()
        }

        override fun onPlay() {
            super.onPlay()
            mediaStart()
        }
    }


    /**
     * Order matters: createMediaController does nothing without a session, and registerCallback in
     * initSession needs the controller.
     */
    init {
        createMediaSession()
        createMediaController()
        setupAudioChangeDetector()
        initSession()
    }

    private fun createMediaController() {
        mediaSession?.let {
            mediaController = MediaControllerCompat(context, it)
        }
    }

    private fun createMediaPlayerSubscriptions() {
        // Live players get no ad subscription, so isPlayingInteractiveAds stays false for them,
        // and each successful prepare adds one more subscription.
        if(mediaPlayer !is LiveMediaPlayer) {
            disposables.add(mediaPlayer.getAds().adStartedObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ adInfo ->
                        isPlayingInteractiveAds = adInfo.ad.isInteractive()
                    }))
        }
    }

    private fun createMediaSession() {
        val intent = Intent()

        // The intent is empty and the request code is 0, and FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        mediaSession = MediaSessionCompat(context, TAG, null, pendingIntent)

        mediaSession?.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        mediaSession?.setCallback(mediaSessionCallback)
        mediaSession?.setMediaButtonReceiver(null)
    }

    private fun initSession() {
        registerCallback()
        refreshPlayBackState(PlaybackStateCompat.STATE_PLAYING)
        mediaSession?.isActive = true
    }

    private fun mediaPause() {

        val state = mediaController?.playbackState?.state

        // Only a PLAYING state becomes PAUSED, and a null controller or state leaves everything
        // unchanged.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            refreshPlayBackState(PlaybackStateCompat.STATE_PAUSED)
        }
    }

    private fun mediaStart() {

        val state = mediaController?.playbackState?.state

        // Repeated calls while PLAYING are ignored, and the session is reactivated because stop
        // and stopSession deactivate it.
        if (state == PlaybackStateCompat.STATE_NONE
                || state == PlaybackStateCompat.STATE_STOPPED
                || state == PlaybackStateCompat.STATE_PAUSED) {

            refreshPlayBackState(PlaybackStateCompat.STATE_PLAYING)
            mediaSession?.isActive = true
        }
    }

    private fun refreshPlayBackState(@PlaybackStateCompat.State state: Int) {

        // Available actions indicate when play, pause, stop, skip, etc is available in a media player
        when (state) {
            PlaybackStateCompat.STATE_PLAYING -> stateBuilder.setActions(PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP)
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_PAUSED -> stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE)
        }

        // The position in milliseconds comes from the wrapped player, and this built state is
        // discarded because the next line builds again.
        stateBuilder.setState(state, mediaPlayer.getCurrentPosition().toLong(), playBackStateSpeed)
                .build()

        mediaSession?.setPlaybackState(stateBuilder.build())
    }

    private fun registerCallback() {
        mediaControllerCallback?.let {
            mediaController?.registerCallback(it)
        }
    }

    /**
     * stopSession disposes the focus and audio-change subscriptions, clear also disposes the ad
     * subscriptions, and after release the session cannot be used again.
     */
    private fun releaseResources() {
        stopSession()
        disposables.clear()
        mediaSession?.isActive = false
        mediaSession?.release()
    }

    private fun requestAudioFocus() {
        Groot.debug(TAG, "requesting audio focus")
        // Disposing first keeps repeated starts from stacking focus handlers on top of each other.
        audioFocusDisposable?.dispose()
        audioFocusDisposable = audioFocusManager.audioFocusObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ audioFocusChange ->
                    Groot.debug(TAG, "audio focus changed $audioFocusChange")
                    // GAIN restores the normal volume and resumes, for example moving from PAUSED
                    // to PLAYING after a transient loss, while ducking only lowers the volume,
                    // with a default of 0.7, and leaves the state unchanged; an error marks the
                    // session paused.
                    when (audioFocusChange) {
                        AudioManager.AUDIOFOCUS_GAIN -> {
                            // audio focus regained, return to full volume if it was ducked
                            setVolume(mediaPlayerNormalVolume, mediaPlayerNormalVolume)
                            mediaStart()
                        }
                        AudioManager.AUDIOFOCUS_LOSS -> {
                            // audio focus lost for extended period of time, ignored while an interactive ad plays
                            if(!isPlayingInteractiveAds) {
                                mediaPause()
                            }
                        }
                        // Unlike a permanent loss, a transient loss pauses even while an
                        // interactive ad is playing.
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> mediaPause() // audio focus lost for shorter period of time
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> setVolume(mediaPlayerDuckedVolume, mediaPlayerDuckedVolume) // lost audio focus for short time, but it's ok to keep playing quietly
                    }

                }, { throwable -> mediaPause()})

        audioFocusDisposable?.let {
            disposables.add(it)
        }
    }

    private fun setupAudioChangeDetector() {
        Groot.debug(TAG, "setting up audio change detector")
        headsetDisconnectedDisposable?.dispose()
        // Every emission on this stream pauses the session state, whatever the event carries.
        headsetDisconnectedDisposable = audioFocusManager.audioChangeObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Groot.debug(TAG, "audio change detected, pausing playback")
                    mediaPause()
                })
        headsetDisconnectedDisposable?.let {
            disposables.add(it)
        }
    }

    /**
     * The session is deactivated here but not released, and the controller callback is
     * unregistered.
     */
    private fun stopSession() {
        unregisterCallback()
        audioFocusDisposable?.dispose()
        headsetDisconnectedDisposable?.dispose()
        mediaSession?.isActive = false
    }

    private fun unregisterCallback() {
        mediaControllerCallback?.let {
            mediaController?.unregisterCallback(it)
        }
    }

    /**
     * The wrapped player pauses first, then the session is marked paused if it was playing.
     */
    override fun pause() {
        super.pause()
        mediaPause()
    }

    override fun prepare(): Single<MediaPlayer> {
        // Ad tracking begins only after a successful prepare, and a failed prepare subscribes
        // nothing.
        return super.prepare().doOnSuccess { createMediaPlayerSubscriptions() }
    }

    override fun release() {
        super.release()
        releaseResources()
    }

    /**
     * The subscriptions are recreated here because stop disposes them, and focus is requested
     * before the session is marked playing.
     */
    override fun start() {
        super.start()
        setupAudioChangeDetector()
        requestAudioFocus()
        mediaStart()
    }

    /**
     * The session position is read from getCurrentPosition after the delegate call, not taken from
     * startPositionMs.
     */
    override fun startAt(startPositionMs: Int, playWhenReady: Boolean) {
        super.startAt(startPositionMs, playWhenReady)
        setupAudioChangeDetector()
        requestAudioFocus()
        mediaStart()
    }

    /**
     * Unlike release, this keeps the controller callback and the ad subscription, so a later start
     * only needs to request focus and watch for audio changes again.
     */
    override fun stop() {
       super.stop()
        // This runs without the state guard that mediaPause uses, and it sets the PLAY and
        // PLAY_PAUSE actions so that a later onPlay can resume from STOPPED.
        refreshPlayBackState(PlaybackStateCompat.STATE_STOPPED)
        audioFocusDisposable?.dispose()
        headsetDisconnectedDisposable?.dispose()
        mediaSession?.isActive = false
    }

}

/*
 * Plays an optional intro clip followed by an endlessly looping clip, each read from a file path
 * or from a raw resource. The expected order is init, then loadIntroVideo and loadLoopVideo, then
 * start, which appends both sources to one concatenating playlist and prepares the player. The
 * view listens to its own player: the first automatic move to the next playlist item is pushed to
 * a subject, so callers learn when the intro has finished. A player error fails that subject, and
 * reset completes it and creates a new one.
 */
package com.evtetec.datg.android.disney.common.ui.player

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.evtetec.datg.groot.Groot
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

/**
 * A View that shows [com.google.android.exoplayer2.ui.PlayerView] media controls for playing loop video/audio files stored
 * in either local file storage or raw asset directory.
 */
class DisneyVideoPlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs), Player.EventListener {

    /**
     * Either source may stay null; preparePlaylist simply skips a source that was never loaded.
     */
    private var introVideoMediaSource: MediaSource? = null
    private var loopVideoMediaSource: MediaSource? = null

    /**
     * One data source instance is used to check that files can be opened; the factory hands
     * each media source its own new object.
     */
    private val fileDataSource = FileDataSource()
    private val fileDataSourceFactory = DataSource.Factory { FileDataSource() }

    private val rawDataSource = RawResourceDataSource(context.applicationContext)
    private var rawDataSourceFactory = DataSource.Factory { RawResourceDataSource(context.applicationContext) }

    private val playlistMediaSource = ConcatenatingMediaSource()
    /**
     * Replaced on every reset, so a Completable taken earlier stays tied to the old subject.
     */
    private var videoCompletionSubject = PublishSubject.create<Unit>()

    init {
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
    }

    /**
     * Given a data source and URI, returns a media source used for playback.
     */
    private fun createMediaSource(fileUri: Uri, dataSource: DataSource, factory: DataSource.Factory): MediaSource {
        // Opening the source once surfaces an unreadable path or resource to the caller as an
        // exception here, before any media source exists; finally closes it even when open throws.
        try {
            dataSource.open(DataSpec(fileUri))
        } finally {
            dataSource.close()
        }
        return ProgressiveMediaSource.Factory(factory)
            .createMediaSource(MediaItem.fromUri(fileUri))
    }

    /**
     * Sources are appended, not replaced, so the playlist keeps growing on each start until reset
     * clears it.
     */
    private fun preparePlaylist() {
        introVideoMediaSource?.let { playlistMediaSource.addMediaSource(it) }
        loopVideoMediaSource?.let { playlistMediaSource.addMediaSource(it) }
        (player as? SimpleExoPlayer)?.prepare(playlistMediaSource)
    }

    private fun setupExoPlayer(context: Context, isAudioEnabled: Boolean = true) {
        // Detaching before release stops the old player's events from reaching this view once a
        // new player takes its place.
        player?.removeListener(this)
        player?.release()

        val trackSelector =
            DefaultTrackSelector(
                context,
                AdaptiveTrackSelection.Factory()
            )

        // Disabling the audio renderer mutes playback without changing the media sources.
        if (!isAudioEnabled) {
            trackSelector.parameters = DefaultTrackSelector.ParametersBuilder(context)
                .setRendererDisabled(C.TRACK_TYPE_AUDIO, true)
                .build()
        }

        player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(trackSelector)
            .build()

        player?.addListener(this)
    }

    /**
     * Completes on the first value, which with an intro loaded is the end of the intro. It fails
     * on a player error and completes on reset; a PublishSubject keeps no past values, so
     * subscribe before playback reaches that point.
     */
    fun getIntroVideoCompletionObservable(): Completable {
        return videoCompletionSubject.firstElement().ignoreElement()
    }

    /**
     * Initialize the ExoPlayer with Track Select and add listener for players
     */
    fun init(isAudioEnabled: Boolean, eventListener: Player.EventListener? = null) {
        context?.let { ctxt ->
            setupExoPlayer(ctxt, isAudioEnabled)
        }

        // Added after this view's own listener, so both receive the same player events.
        if (eventListener != null) {
            (player as? SimpleExoPlayer)?.addListener(eventListener)
        }
    }

    /**
     * Sets the intro video file path or fallback data source for this player.
     */
    fun loadIntroVideo(filePath: String? = null, fallbackResId: Int) {
        // A null path falls back to the raw resource, so fallbackResId is used only when no file
        // is given.
        introVideoMediaSource = if (filePath != null) {
            createMediaSource(Uri.parse(filePath), fileDataSource, fileDataSourceFactory)
        } else {
            val fileUri = RawResourceDataSource.buildRawResourceUri(fallbackResId)
            createMediaSource(fileUri, rawDataSource, rawDataSourceFactory)
        }
    }

    /**
     * Sets the loop video file path or fallback data source for this player.
     */
    fun loadLoopVideo(filePath: String? = null, fallbackResId: Int) {
        val mediaSource = if (filePath != null) {
            createMediaSource(Uri.parse(filePath), fileDataSource, fileDataSourceFactory)
        } else {
            val fileUri = RawResourceDataSource.buildRawResourceUri(fallbackResId)
            createMediaSource(fileUri, rawDataSource, rawDataSourceFactory)
        }
        // Wrapping the source with no loop count makes the clip repeat until playback stops.
        loopVideoMediaSource = LoopingMediaSource(mediaSource)
    }

    /**
     * Handle an error thrown during playback.
     *
     * @param error The error.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        Groot.error(TAG, "ExoPlayer error", error)
        // A PublishSubject ends after onError, so no completion signal can follow until reset
        // creates a new subject.
        videoCompletionSubject.onError(error)
    }

    fun release() {
        player?.removeListener(this)
        player?.release()
        player = null
    }

    fun reset() {
        stop()
        playlistMediaSource.clear()
        // Completing the old subject lets waiting subscribers finish without a value, and they do
        // not observe the new subject.
        videoCompletionSubject.onComplete()
        videoCompletionSubject = PublishSubject.create()
    }

    /**
     * Starts video playback. Data source for this instance
     * (set previously using [loadIntroVideo])
     * will be played.
     */
    fun start() {
        preparePlaylist()
        // Posting runs the play request later on the view's message queue, after preparePlaylist
        // has returned.
        post {
            player?.playWhenReady = true
        }
    }

    fun pause() {
        post {
            player?.playWhenReady = false
        }
    }

    fun resume() {
        post {
            player?.playWhenReady = true
        }
    }

    fun stop() {
        // The posted steps run after the caller returns; reset, for example, clears the playlist
        // before this pause and seek take place.
        post {
            player?.playWhenReady = false
            player?.seekTo(0)
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // Only automatic transitions count, so a seek by the user or the app does not signal that
        // the intro has finished.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            videoCompletionSubject.onNext(Unit)
        }
    }

    companion object {
        private const val TAG = "DisneyVideoPlayerView"
    }
}

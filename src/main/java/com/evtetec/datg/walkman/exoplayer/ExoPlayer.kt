/*
 * Wraps an ExoPlayer 2 player that plays HLS streams behind the Walkman interface, exposing its
 * events as RxJava 1 streams backed by PublishSubjects. setDataSource builds the HLS media source
 * that prepare() hands to the player. On its first run, prepare() also subscribes the listener
 * streams to the subjects, then waits for the player to report ready before picking a caption
 * track and starting playback. State changes drive the buffering, stall, completion and prepare
 * signals, ID3 frames go to id3FrameSource, and caption cues reach the optional SubtitleView only
 * while captions are enabled. release() cancels every stored subscription and releases the player.
 */
package com.evtetec.datg.walkman.exoplayer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.exoplayer.id3frame.Id3FrameSource
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit

class ExoPlayer(private val context: Context, private val id3FrameSource: Id3FrameSource) : Walkman {
    /**
     * In ExoPlayer 2's factory the integer after the bandwidth meter is the maximum initial
     * bitrate, used before any bandwidth has been measured, so MAX_1080_BITRATE (8,400,000 bps)
     * seeds the first choice. The three durations are in milliseconds, and 0.75 is the fraction of
     * measured bandwidth the selection treats as usable.
     */
    private val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(DefaultBandwidthMeter(), MAX_1080_BITRATE, 10000, 25000, 25000, 0.75f)
    private val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
    /**
     * Uses the main looper, so media source load events reach adaptiveMediaSourceEventListener on
     * the main thread.
     */
    private val handler = Handler(context.mainLooper)
    private val player = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
    private val videoListener = ReactiveVideoListener()
    private val eventListener = ReactiveEventListener()
    private val adaptiveMediaSourceEventListener = ReactiveAdaptiveMediaSourceEventListener()

    /**
     * These subjects replay nothing, so subscribers only see events emitted after they subscribe.
     * prepareObserver fires on every ready state, not only the first.
     */
    private val prepareObserver = PublishSubject.create<Walkman>()
    private val bufferingObserver = PublishSubject.create<Int>()
    private val errorObserver = PublishSubject.create<WalkmanException>()
    private val seekObserver = PublishSubject.create<Walkman>()
    private val videoSizeObserver = PublishSubject.create<Pair<Int, Int>>()
    private val completionObserver = PublishSubject.create<Walkman>()
    private val stallingObserver = PublishSubject.create<StallingEvent>()

    private val compositeSubscription = CompositeSubscription()

    private var subtitleView: SubtitleView? = null
    /**
     * Reapplied to the SubtitleView whenever a new caption layout is set, so it can be set before
     * the view exists.
     */
    private var captionsEnabled = false
    /**
     * True when the latest cue callback carried a non-null list, whether or not captions are
     * shown.
     */
    private var hasCaptions = false

    private var loopingSubscription: Subscription? = null
    private var isLooping = false
    private var keepScreenOn = true



    // data source values
    private var dataSource: String? = null
    /**
     * Calling prepare() before setDataSource throws UninitializedPropertyAccessException when the
     * callable runs.
     */
    private lateinit var mediaSource: MediaSource

    /**
     * Remembers that the last state was buffering, so the next ready state can report the end of a
     * stall.
     */
    private var buffering: Boolean = false
    /**
     * Keeps prepareSubscriptions from running twice when prepare() is called again, for example on
     * each loop.
     */
    private var prepared: Boolean = false

    private var surfaceHolder: SurfaceHolder? = null
    private var captionStyle: CaptionStyle? = null

    init {
        player.setVideoListener(videoListener)
        player.addListener(eventListener)

        // Checks each metadata entry and forwards only the Id3Frame ones to id3FrameSource,
        // dropping any other entry type.
        player.setMetadataOutput { metadata ->
            (0 until metadata.length())
                    .map { metadata.get(it) }
                    .filterIsInstance<Id3Frame>()
                    .forEach { id3FrameSource.handle(it) }
        }

        // hasCaptions is updated before the enabled check, so it reports available captions even
        // while they are hidden.
        player.setTextOutput { cueList ->
            hasCaptions = (cueList != null)
            if (captionsEnabled) {
                subtitleView?.onCues(cueList)
            }
        }
    }

    override fun start() {
        player.setPlayWhenReady(true)
    }

    override fun pause() {
        player.setPlayWhenReady(false)
    }

    override fun stop() {
        player.stop()
    }

    override fun release() {
        // Cancelling the composite also cancels the looping subscription, because setLooping adds
        // it to the same composite.
        compositeSubscription.unsubscribe()
        player.removeListener(eventListener)
        player.release()
        surfaceHolder = null
    }

    override fun reset() {

    }

    override fun seekTo(millis: Int) {
        // seek to the start of the last media segment that begins before the requested position
        val manifest = player.currentManifest as? HlsManifest
        val hlsMediaPlaylist = manifest?.mediaPlaylist
        // Example: segments start at 0, 6000 and 12000 ms. A request for 9000 seeks to 6000. A
        // request for exactly 6000 seeks to 0, because the comparison is strict. A request for 0
        // matches nothing and falls back to 0. Without an HLS manifest or media playlist the raw
        // millis are used.
        val segmentContainingMillis = hlsMediaPlaylist?.segments?.map { TimeUnit.MICROSECONDS.toMillis(it.relativeStartTimeUs) }
                ?.findLast { millis > it }

        val seekToMe = segmentContainingMillis ?: millis.toLong()

        player.seekTo(seekToMe)
        // Emits right after the seek is requested, not when the player finishes seeking.
        seekObserver.onNext(this)
    }

    /**
     * Nothing runs until subscription. A subscriber then sees seekObserver emit once, from
     * seekTo.
     */
    override fun seekToObserver(millis: Int): Observable<Walkman> {
        return Observable
                .fromCallable { seekTo(millis) }
                .first()
                .map { this }
    }

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        // The player reports milliseconds, and other units are converted with truncation: 90,500
        // ms in SECONDS gives 90.
        return if (timeUnit == TimeUnit.MILLISECONDS) player.currentPosition.toInt()
        else timeUnit.convert(player.currentPosition, TimeUnit.MILLISECONDS).toInt()
    }

    override fun getDuration(): Int {
        return player.duration.toInt()
    }

    override fun getVideoHeight(): Int {
        return player.videoFormat?.height ?: 0
    }

    override fun getVideoWidth(): Int {
        return player.videoFormat?.width ?: 0
    }

    override fun setLooping(looping: Boolean) {
        // Subscribes only on a false-to-true change, so repeated setLooping(true) calls do not
        // stack reloads. Each completion reloads the same dataSource and runs prepare(), which
        // starts playback again. dataSource!! throws if no source was ever set.
        if (looping) {
            if (!isLooping) {
                loopingSubscription = completionObserver()
                        .flatMap { setDataSource(dataSource!!); prepare() }
                        .subscribe()
                compositeSubscription.add(loopingSubscription)
            }
        } else loopingSubscription?.unsubscribe()

        isLooping = looping
    }

    override fun isLooping(): Boolean {
        return isLooping
    }

    override fun isPlaying(): Boolean {
        // Reflects only the play-when-ready request, so it is also true while buffering or before
        // preparation finishes.
        return player.playWhenReady
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        keepScreenOn = screenOn
        updateSurfaceScreenOn()
    }

    override fun setVideoScalingMode(mode: Int) {
        player.setVideoScalingMode(mode)
    }

    override fun setVolume(left: Float, right: Float) {
        // The player has a single volume, so the two channels are averaged: left 1.0 and right 0.0
        // give 0.5.
        player.volume = (left + right) / 2
    }

    override fun getStreamQuality(): Int {
        // Reads the selection at renderer index 0 and divides its bitrate in bps by 1024 with
        // integer division: 3,000,000 gives 2929. With no selection the result is -1024 / 1024 =
        // -1, and a bitrate of -1 gives 0.
        val tracks = player.currentTrackSelections
        val format = tracks?.get(0)?.selectedFormat
        return (format?.bitrate ?: -1024) / 1024
    }

    override fun setStreamQuality(maxKbps: Int) {
        Groot.info("setStreamQuality $maxKbps")
    }

    override fun hasCaptions(): Boolean {
        return hasCaptions
    }

    override fun prepare(): Observable<Walkman> {
        // The callable wires the subscriptions once and starts preparation. flatMap then waits on
        // prepareObserver, and first() takes only the next ready state. Only after that does it
        // choose a text track, set prepared and start playback. Player errors reach errorObserver
        // and never this Observable, which keeps waiting.
        return Observable
                .fromCallable {
                    if (!prepared) prepareSubscriptions()
                    player.prepare(mediaSource)
                }
                .flatMap { prepareObserver }
                .first()
                .map { prepareNonDefaultTextTrack(); prepared = true; start(); this }
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        player.setVideoSurfaceHolder(holder)
        // Stores the holder so a later setScreenOnWhilePlaying call can reapply the keep-screen-on
        // flag to it.
        surfaceHolder = holder
        updateSurfaceScreenOn()
    }

    override fun setDataSource(path: String) {
        this.dataSource = path
        val userAgent = Rocket.getDefaultUserAgent()
        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent);
        // The argument 3 is the minimum number of retries for a failed load, and source events are
        // posted through handler to adaptiveMediaSourceEventListener.
        mediaSource = HlsMediaSource(Uri.parse(path), dataSourceFactory, 3, handler, adaptiveMediaSourceEventListener)
    }

    override fun setCaptionLayout(layout: View?) {
        // Reapplies the stored enabled state and style, so both may be set before the view
        // arrives. Any other view type is logged and ignored, and the previous SubtitleView stays
        // in use.
        if (layout is SubtitleView) {
            subtitleView = layout
            setCaptionsEnabled(captionsEnabled)
            captionStyle?.let { setCaptionStyle(it) }
        } else
            Groot.error("ExoPlayer", "Caption Layout must be a SubtitleView")
    }

    override fun setCaptionStyle(style: CaptionStyle) {
        // Stored so that a SubtitleView supplied later gets the same style.
        captionStyle = style

        val edgeType = when (style.edgeType) {
            CaptionStyle.EdgeType.NONE -> CaptionStyleCompat.EDGE_TYPE_NONE
            CaptionStyle.EdgeType.UNIFORM -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
            CaptionStyle.EdgeType.DROP_SHADOW -> CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
            CaptionStyle.EdgeType.RAISED -> CaptionStyleCompat.EDGE_TYPE_RAISED
            CaptionStyle.EdgeType.DEPRESSED -> CaptionStyleCompat.EDGE_TYPE_DEPRESSED
        }

        val captionStyle = CaptionStyleCompat(
                style.textColor,
                style.backgroundColor,
                style.windowColor,
                CaptionStyleCompat.DEFAULT.edgeColor,
                edgeType,
                style.typeface
        )

        subtitleView?.setStyle(captionStyle)

        // textSize is read as a percentage of SubtitleView's default fraction 0.0533: 100 gives
        // 0.0533 and 150 gives about 0.08.
        val exoTextSize = (style.textSize / 100f) * 0.0533f

        subtitleView?.setFractionalTextSize(exoTextSize)
    }

    override fun setCaptionPreviewText(row: Int, column: Int, text: String?) {
        // row and column are not used; the preview replaces whatever cues are showing with this
        // single cue.
        val cue = Cue(text)
        subtitleView?.setCues(listOf(cue))
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        // The text output checks this flag too, so while it is false no new cues are passed to the
        // view.
        captionsEnabled = enabled
        subtitleView?.setEnabled(captionsEnabled)
    }

    override fun bufferingUpdateObserver(): Observable<Int> {
        return bufferingObserver.share()
    }

    override fun errorObserver(): Observable<WalkmanException> {
        return errorObserver.share()
    }

    override fun infoObserver(): Observable<Pair<String, String>> {
        // Info and metadata come from id3FrameSource's own streams, so they do not depend on
        // prepareSubscriptions having run.
        return id3FrameSource.infoObserver.share()
    }

    override fun seekObserver(): Observable<Walkman> {
        return seekObserver.share()
    }

    override fun videoSizeChangedObserver(): Observable<Pair<Int, Int>> {
        return videoSizeObserver.share()
    }

    override fun completionObserver(): Observable<Walkman> {
        return completionObserver.share()
    }

    override fun metadataObserver(): Observable<Metadata> {
        return id3FrameSource.metadataObserver.share()
    }

    override fun stallingObserver(): Observable<StallingEvent> {
        return stallingObserver.share()
    }

    private fun prepareSubscriptions() {
        // Each listener stream is mapped into the matching subject for its side effect, and each
        // subscription is kept in compositeSubscription so that release() can cancel it.
        compositeSubscription.add(videoListener.videoSizeChangedObserver().map { videoSizeObserver.onNext(it) }.subscribe())

        compositeSubscription.add(eventListener.playerErrorObserver()
                .map { it?.let { errorObserver.onNext(translateError(it)) } }
                .subscribe())

        compositeSubscription.add(eventListener.playerStateChanged()
                .map {
                    // The second element of the pair is taken as the player's playback state.
                    val state = it.second as Int
                    when (state) {
                        STATE_BUFFERING -> {
                            buffering = true
                            // A stall starts only while playback is requested, so buffering during
                            // a pause emits nothing. The sequence BUFFERING, then READY with play
                            // requested, emits STARTED and then ENDED.
                            if (player.playWhenReady) stallingObserver.onNext(StallingEvent.STARTED)
                        }
                        STATE_READY -> {
                            if (player.playWhenReady && buffering) stallingObserver.onNext(StallingEvent.ENDED)
                            buffering = false
                            // Fires on every ready state, including after seeks and rebuffers;
                            // prepare() consumes only the first one after it subscribes.
                            prepareObserver.onNext(this)
                        }
                        // Completion is also what drives the reload that setLooping sets up.
                        STATE_ENDED -> completionObserver.onNext(this)
                    }
                }
                .subscribe())

        compositeSubscription.add(adaptiveMediaSourceEventListener.loadCompletedObserver()
                .map { bufferingObserver.onNext(player.bufferedPercentage) }
                .subscribe())
    }

    /**
     * Find the best "non-default" text track (preferring auto-select tracks and those matching
     * the audio language) and tell the trackSelector to override the selection with it.
     */
    private fun prepareNonDefaultTextTrack() {
        // Candidates are non-default tracks on text renderers whose format the renderer handles.
        // Scores start at 1, with +2 for auto-select and +1 for matching the audio language, so
        // auto-select alone scores 3, language match alone 2, and both 4. Because the comparison
        // is strict, the first track found wins a tie.
        if (!hasDefaultTextTrack()) {
            var trackIndex: Int? = null
            var groupIndex: Int? = null
            var rendererIndex: Int? = null
            var trackGroups: TrackGroupArray? = null
            var trackRating = 0

            val rendererCount = trackSelector.currentMappedTrackInfo.length
            // The override names a single track, so either factory ends up with that one track.
            val reason = if (rendererCount == 1) FixedTrackSelection.Factory() else RandomTrackSelection.Factory()

            for (thisRendererIndex in 0 until rendererCount) {
                val thisTrackGroups = trackSelector.currentMappedTrackInfo.getTrackGroups(thisRendererIndex)
                val thisGroupCount = thisTrackGroups.length

                for (thisGroupIndex in 0 until thisGroupCount) {
                    val trackGroup = thisTrackGroups[thisGroupIndex]
                    val trackGroupSize = trackGroup.length

                    for (thisTrackIndex in 0 until trackGroupSize) {
                        val format = trackGroup.getFormat(thisTrackIndex)
                        val isDefault = (format.selectionFlags and Format.SELECTION_FLAG_DEFAULT) != 0
                        val isAutoSelect = (format.selectionFlags and Format.SELECTION_FLAG_AUTOSELECT) != 0
                        // Compared for every track; when no audio language is known, a track with
                        // no language also compares equal and gets the +1.
                        val isLocaleMatch = format.language == getDefaultAudioLanguage()
                        val isRenderer = player.getRendererType(thisRendererIndex) == C.TRACK_TYPE_TEXT
                        val isSupported = trackSelector.currentMappedTrackInfo.getTrackFormatSupport(thisRendererIndex, thisGroupIndex, thisTrackIndex) == RendererCapabilities.FORMAT_HANDLED

                        if (!isDefault && isRenderer && isSupported) {
                            var thisTrackRating = 1
                            if (isAutoSelect) thisTrackRating += 2
                            if (isLocaleMatch) thisTrackRating += 1

                            if (thisTrackRating > trackRating) {
                                rendererIndex = thisRendererIndex
                                trackGroups = thisTrackGroups
                                groupIndex = thisGroupIndex
                                trackIndex = thisTrackIndex
                                trackRating = thisTrackRating
                            }
                        }
                    }
                }
            }
            if (rendererIndex != null && trackGroups != null && groupIndex != null && trackIndex != null) {
                // Applied only if some track qualified; otherwise the track selector's own choice
                // stands.
                trackSelector.setSelectionOverride(rendererIndex, trackGroups, MappingTrackSelector.SelectionOverride(reason, groupIndex, trackIndex))
            }
        }
    }

    private fun getDefaultAudioLanguage(): String? {
        // Returns the language of the first audio renderer that has an active selection, or null
        // if there is none.
        val selections = player.currentTrackSelections
        (0 until selections.length)
                .filter { player.getRendererType(it) == C.TRACK_TYPE_AUDIO && selections[it] != null }
                .forEach {
                    // we only care about the first selection
                    return selections[it].selectedFormat.language
                }
        return null
    }

    private fun hasDefaultTextTrack(): Boolean {
        // True when any text renderer currently has a selection, which is what makes
        // prepareNonDefaultTextTrack do nothing.
        val selections = player.currentTrackSelections
        return (0 until selections.length)
                .any { player.getRendererType(it) == C.TRACK_TYPE_TEXT && selections[it] != null }
    }

    private fun updateSurfaceScreenOn() {
        surfaceHolder?.setKeepScreenOn(keepScreenOn)
    }

    companion object {
        const val MAX_1080_BITRATE = 8400000

        private fun translateError(exoPlaybackException: ExoPlaybackException): WalkmanException {
            // Only source errors map to Walkman.MEDIA_ERROR_IO; renderer, unexpected and unknown
            // types all use code 1. The ExoPlaybackException is passed along into each
            // WalkmanException.
            return when (exoPlaybackException.type) {
                ExoPlaybackException.TYPE_SOURCE -> WalkmanException("Source error", exoPlaybackException, Walkman.MEDIA_ERROR_IO, component = Component.WALKMAN, element = Element.PLAYBACK, errorCode = ErrorCode.DEFAULT)
                ExoPlaybackException.TYPE_RENDERER -> WalkmanException("Renderer error", exoPlaybackException, 1, component = Component.WALKMAN, element = Element.PLAYBACK, errorCode = ErrorCode.DEFAULT)
                ExoPlaybackException.TYPE_UNEXPECTED -> WalkmanException("Unexpected error", exoPlaybackException, 1, component = Component.WALKMAN, element = Element.PLAYBACK, errorCode = ErrorCode.DEFAULT)
                else -> WalkmanException("Media Error Unknown", exoPlaybackException, 1, component = Component.WALKMAN, element = Element.PLAYBACK, errorCode = ErrorCode.DEFAULT)
            }
        }
    }
}

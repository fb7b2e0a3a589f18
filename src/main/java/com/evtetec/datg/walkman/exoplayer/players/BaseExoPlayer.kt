/*
 * Adapts a SimpleExoPlayer to Walkman, turning player callbacks and state into RxJava streams.
 * setDataSource or createDataSource must run first to build the progressive MediaSource. prepare
 * then registers the Reactive* listeners and internal subscriptions once, loads the source, and
 * resolves on the first READY state published through prepareSubject, or fails when errorSubject
 * emits. The subscriptions fan listener events out to private subjects that callers see only
 * through hidden, shared observables. ID3 frames from player metadata go to id3FrameSource, whose
 * streams are forwarded back into subjects, with metadata held until the first start(). release
 * disposes subscriptions, removes listeners and frees the player.
 */
package com.evtetec.datg.walkman.exoplayer.players

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.exoplayer.ReactiveAdaptiveMediaSourceEventListener
import com.evtetec.datg.walkman.exoplayer.ReactiveEventListener
import com.evtetec.datg.walkman.exoplayer.ReactiveVideoListener
import com.evtetec.datg.walkman.exoplayer.id3frame.Id3FrameSource
import com.evtetec.datg.walkman.exoplayer.id3frame.factory.Id3FrameSourceFactory
import com.evtetec.datg.walkman.exoplayer.id3frame.factory.OverrideId3FrameSourceFactory
import com.evtetec.datg.walkman.exoplayer.model.Track
import com.evtetec.datg.walkman.model.AudioTrack
import com.evtetec.datg.walkman.model.BufferedInfo
import com.evtetec.datg.walkman.model.CaptionStyle
import com.evtetec.datg.walkman.model.DataSourceInfo
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.OffTextTrack
import com.evtetec.datg.walkman.model.PlaybackStatus
import com.evtetec.datg.walkman.model.PrivFrameInfo
import com.evtetec.datg.walkman.model.StallingEvent
import com.evtetec.datg.walkman.model.TextTrack
import com.evtetec.datg.walkman.util.BitrateUnit
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata.Entry
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The position at which a player should start playing content
 */
private const val DEFAULT_START_POSITION = 0

/**
 * Base class that keeps code shared between the
 * ExoPlayer implementations of [Walkman].
 */
open class BaseExoPlayer(
        protected val context: Context,
        protected var id3FrameSource: Id3FrameSource,
        protected val id3FrameSourceFactory: Id3FrameSourceFactory = OverrideId3FrameSourceFactory(id3FrameSource)
) : Walkman {

    /**
     * Carries this player to prepareMediaSource once the player reaches READY. The READY
     * subscription checks hasObservers first, so READY states reached while no prepare is pending
     * are not published here.
     */
    private val prepareSubject = PublishSubject.create<Walkman>()
    private val bufferingSubject = PublishSubject.create<Int>()
    private val errorSubject = PublishSubject.create<WalkmanException>()
    private val seekSubject = PublishSubject.create<Walkman>()
    /**
     * A BehaviorSubject, unlike the other subjects, so a new subscriber at once gets the latest
     * status (for example PAUSED) instead of waiting for the next change. The PublishSubjects
     * deliver only values emitted after subscribing.
     */
    private val playbackStatusSubject = BehaviorSubject.create<PlaybackStatus>()

    /**
     * hide() exposes only the Observable side, so callers cannot cast these back to subjects and
     * push values. share() lets every subscriber use a single upstream subscription.
     */
    private val bufferingObservable = bufferingSubject.hide().share()
    private val errorObservable = errorSubject.hide().share()
    private val seekObservable = seekSubject.hide().share()

    private val textTrackSubject = PublishSubject.create<Int>()
    private val audioTrackSubject = PublishSubject.create<Int>()

    /**
     * distinctUntilChanged suppresses repeats, so two tracks-changed events that both resolve to
     * position 2 produce a single emission.
     */
    private val textTrackChangedObservable = textTrackSubject.hide().distinctUntilChanged().share()
    private val audioTrackChangedObservable = audioTrackSubject.hide().distinctUntilChanged().share()

    private val availableTextTrackSubject = PublishSubject.create<List<TextTrack>>()
    private val availableAudioTrackSubject = PublishSubject.create<List<AudioTrack>>()

    /**
     * A list equal under List.equals to the previous one is not re-emitted, so a tracks-changed
     * event that leaves the same set of tracks stays silent.
     */
    private val availableTextTrackObservable = availableTextTrackSubject.hide().distinctUntilChanged().share()
    private val availableAudioTrackObservable = availableAudioTrackSubject.hide().distinctUntilChanged().share()

    /**
     * Keeps the last size pair, so a view that subscribes late still learns the current video
     * size.
     */
    private val videoSizeSubject: BehaviorSubject<Pair<Int, Int>> = BehaviorSubject.create()
    private val completionSubject: PublishSubject<Walkman> = PublishSubject.create()
    private val stallingSubject: PublishSubject<StallingEvent> = PublishSubject.create()
    private val playerStartedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val bitrateInBpsSubject: PublishSubject<Long> = PublishSubject.create()

    private val videoSizeObservable = videoSizeSubject.hide().share()
    private val completionObservable = completionSubject.hide().share()
    private val stallingObservable = stallingSubject.hide().share()
    /**
     * Successive identical estimates in bits per second are dropped here. Other units are
     * deduplicated again after conversion in streamQualityObservable.
     */
    private val bitrateInBpsObservable: Observable<Long> = bitrateInBpsSubject.hide().distinctUntilChanged().share()
    private val playbackStatusObservable: Observable<PlaybackStatus> = playbackStatusSubject.hide().share()

    /**
     * Receives metadata forwarded from id3FrameSource by setUpId3FrameSourceDisposables. Its
     * observable also drives caption clearing in prepareSubscriptions.
     */
    private val metadataConnectibleSubject = PublishSubject.create<Metadata>()
    private val infoSubject = PublishSubject.create<Pair<String, String>>()
    private val privFrameInfoSubject = PublishSubject.create<PrivFrameInfo>()

    //Setup Hot Observables for Metadata, Info, and PrivFrameInfo
    private val metadataConnectible: Observable<Metadata> = metadataConnectibleSubject.hide().share()
    private val infoObservable: Observable<Pair<String, String>> = infoSubject.hide().share()
    private val privFrameInfoObservable: Observable<PrivFrameInfo> = privFrameInfoSubject.hide().share()

    //Disposables needed for Id3FrameSource Observables
    private var infoDisposable: Disposable? = null
    /**
     * Each of these is disposed and replaced whenever setUpId3FrameSourceDisposables runs, and
     * disposed by disposeSubscriptions.
     */
    private var privFrameInfoDisposable: Disposable? = null
    private var metadataDisposable: Disposable? = null

    /**
     * Decodes the ID3 frames carried inside EventMessage payloads in metadataOutputListener.
     */
    private val id3Decoder = Id3Decoder()
    /**
     * A process-wide singleton meter handed to both the player and dataSourceFactory. The estimate
     * read by getStreamQuality and by the downstream-format subscription therefore reflects this
     * player's loads.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
    private val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
    /**
     * Every track choice made here goes through this selector's parameters: the audio language, a
     * text override, or a disabled text renderer. currentMappedTrackInfo is null until tracks are
     * mapped, which leaves iterateTracks empty.
     */
    private val trackSelector: DefaultTrackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)
    /**
     * Last state seen by the state-changed subscription. isPlaying reads it, and it lets
     * completion fire only on the transition into ENDED.
     */
    private var currentPlaybackState = Player.STATE_IDLE

    /**
     * The video surface is handed to the player only from the first start(). Before that,
     * setDisplay just stores the holder.
     */
    protected var isStarted = false

    /**
     * Main-thread handler on which the media source delivers its load events to
     * adaptiveMediaSourceEventListener.
     */
    protected val handler = Handler(context.mainLooper)
    protected val dataSourceFactory = DefaultDataSourceFactory(context, Rocket.getDefaultUserAgent(), bandwidthMeter)
    private val timelineWindow = Timeline.Window()

    protected var player: SimpleExoPlayer
    /**
     * Set by setDataSource. A prepare without it fails inside the fromCallable of
     * prepareMediaSource, so the error reaches the Single returned by prepare.
     */
    protected lateinit var mediaSource: MediaSource
    private val videoListener: ReactiveVideoListener
    private val eventListener: ReactiveEventListener
    private val metadataOutputListener: (metadata: com.google.android.exoplayer2.metadata.Metadata) -> Unit
    private val textOutputListener: (cue: List<Cue>?) -> Unit
    protected val adaptiveMediaSourceEventListener: ReactiveAdaptiveMediaSourceEventListener = ReactiveAdaptiveMediaSourceEventListener()

    private val compositeSubscription = CompositeDisposable()
    /**
     * The index in these lists is the position used by the select and getCurrent*Position methods.
     * Once built, textTracks starts with the Off entry, so its real tracks begin at 1.
     */
    private var audioTracks: List<Pair<Track, AudioTrack>> = listOf()
    private var textTracks: List<Pair<Track, TextTrack>> = listOf()

    /**
     * Refreshed every 100 ms by setUpPositionUpdate through translateCurrentPlayerPosition, so
     * getCurrentPosition can lag the player by up to one poll.
     */
    protected var currentPlayerPosition: Long = 0
    /**
     * Player position plus the current window's start time, recorded on each prepared READY state
     * and again after prepare. For example, position 5000 with window start 0 gives 5000.
     */
    protected var initialPlayHeadAbsoluteOffset: Long = 0
    /**
     * Set from player.contentDuration when prepare succeeds, truncated to Int.
     */
    private var playerDuration: Int = 0

    /**
     * getAndSet(true) returns the previous value, so a second prepare sees true and does not add
     * listeners or subscriptions twice. cleanUpListeners and disposeSubscriptions set these back
     * to false.
     */
    private val listenersAreSet = AtomicBoolean(false)
    private val subscriptionsArePrepared = AtomicBoolean(false)

    /**
     * True from a BUFFERING state while playWhenReady holds until the next READY, so
     * StallingEvent.ENDED is emitted only after a matching STARTED.
     */
    private var buffering = false

    protected var dataSource: String? = null
    protected var dataSourceInfo: DataSourceInfo? = null
    /**
     * Read by SkipFirstMetadataFilter through Id3FrameSourceTransform. When true, a first metadata
     * item with sliceIndex 0 is dropped.
     */
    internal var skipFirstMetadata = false

    private var isLooping = false
    /**
     * Local copy of the play intent, written by start, pause and every state-changed event.
     * isPlaying and updateSurfaceScreenOn read it.
     */
    private var playWhenReady = false
    private var keepScreenOn = true
    /**
     * Gates textOutputListener: while this is false, every cue list is replaced with an empty one.
     */
    private var captionsEnabled = false
    private var captionStyle: CaptionStyle? = null
    private var subtitleView: SubtitleView? = null
    private var surfaceHolder: SurfaceHolder? = null

    /**
     * Stored by prepare from its arguments. selectTextTrack updates the text language and MIME
     * type when a real track is chosen.
     */
    private var preferredAudioLanguage: String? = null
    private var preferredTextLanguage: String? = null
    private var preferredTextMimeType: String? = null

    init {
        // Subscribes to id3FrameSource before the player exists, so its streams are forwarded into
        // subjects from construction on.
        setUpId3FrameSourceDisposables()

        val factory = DefaultRenderersFactory(context)
        // Built on the main looper with the shared bandwidth meter and trackSelector, so parameter
        // changes made on trackSelector drive this player's selections.
        player = SimpleExoPlayer.Builder(context, factory)
                .setLooper(Looper.getMainLooper())
                .setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .build()

        // Turns off the exception ExoPlayer throws when called off its application thread. Methods
        // such as pause, stop and selectAudioTrack call the player directly, without runOnUi.
        player.setThrowsWhenUsingWrongThread(false)

        videoListener = ReactiveVideoListener()

        eventListener = ReactiveEventListener()

        // For each metadata entry, an EventMessage payload is decoded as ID3 and only its first
        // frame is kept, while other entries pass through. Only Id3Frame entries then reach
        // id3FrameSource.handle. For example, [EventMessage, TextInformationFrame] yields the
        // decoded frame and the TextInformationFrame.
        metadataOutputListener = { metadata ->

            val unwrappedMetadata = mutableListOf<Entry>()

            for (i in 0 until metadata.length()) {

                val entry = metadata.get(i).let {
                    if (it is EventMessage) {
                        //decode the data here
                        val data = it.messageData
                        //ID3 frames are carried inside the EventMessage data
                        id3Decoder.decode(data, data.size)?.get(0)
                    } else {
                        it
                    }
                }
                // A payload for which the decoder gives null is dropped here rather than added.
                entry?.let { unwrappedMetadata.add(it) }

            }

            unwrappedMetadata.filterIsInstance<Id3Frame>()
                    .forEach { id3FrameSource.handle(it) }

        }

        // When captions are disabled or cues are null, an empty list is sent. This clears the
        // SubtitleView instead of leaving old cues on screen.
        textOutputListener = { cues ->

            val cleanedCues = if (!captionsEnabled || cues == null) {
                emptyList()
            } else {
                cues
            }

            subtitleView?.onCues(cleanedCues.toMutableList())
        }
    }

    //region Player Preparation
    override fun setDataSource(path: String, headers: Map<Any, Any>?) {
        // Only builds the MediaSource; nothing reaches the player until prepare calls
        // setMediaSource. createDataSource passes its propertyMap as headers.
        dataSource = path
        val extractorsFactory = DefaultExtractorsFactory()
        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .setExtractorsFactory(extractorsFactory)
            .createMediaSource(Uri.parse(path))
            .apply {
                // Registered with the main-thread handler, so load-completed and downstream-format
                // events arrive on the main thread.
                addEventListener(handler, adaptiveMediaSourceEventListener)
            }
    }

    /**
     * Prepares from the start of the content.
     */
    override fun prepare(preferredAudioLanguage: String?, preferredTextLanguage: String?, preferredTextMimeType: String?): Single<Walkman> =
        prepare(0, preferredAudioLanguage, preferredTextLanguage, preferredTextMimeType)

    /**
     * Nothing runs until the returned Single is subscribed. Listeners and internal subscriptions
     * are set up first, each only once, and then prepareMediaSource waits for READY or an error.
     * On success, the audio language and default text track are applied, then the offset and both
     * track lists are rebuilt, before this player is emitted.
     */
    override fun prepare(startPosition: Int, preferredAudioLanguage: String?, preferredTextLanguage: String?, preferredTextMimeType: String?): Single<Walkman> {

        this.preferredTextLanguage = preferredTextLanguage
        this.preferredTextMimeType = preferredTextMimeType
        this.preferredAudioLanguage = preferredAudioLanguage

        return Completable.fromAction {
                setupPlayerListeners()
                prepareSubscriptions()
            }
            .andThen(prepareMediaSource(startPosition))
            .doOnError {
                // Tears everything down so a later prepare registers it all again.
                // disposeSubscriptions also disposes the ID3 forwarders, which is why they are
                // re-created right after.
                cleanUpListeners()
                disposeSubscriptions()
                setUpId3FrameSourceDisposables()
            }
            .map {
                // Runs after READY, when trackSelector has mapped track info to choose from.
                selectDefaultAudioTrack(preferredAudioLanguage)
                prepareDefaultTextTrack(preferredTextLanguage, preferredTextMimeType)
                initialPlayHeadAbsoluteOffset = player.currentPosition + getCurrentWindowStartTime(player)
                audioTracks = prepareAudioTracks()
                textTracks = prepareTextTracks()
                this
            }

    }

    //endregion

    //region Controls
    override fun start() {
        // Sets both the player flag and the local copy, since isPlaying and the screen-on rule
        // read the local one.
        player.playWhenReady = true
        playWhenReady = true

        // The surface is attached here only on the first start. Surfaces set later are attached by
        // setDisplay.
        if (!isStarted) {
            isStarted = true
            //Attach the surface the first time playback starts
            player.setVideoSurfaceHolder(surfaceHolder)
        }


        // Releases the delaySubscription in the metadata pipeline. Only the first emission matters
        // there.
        playerStartedSubject.onNext(Unit)
    }

    override fun pause() {
        player.playWhenReady = false
        playWhenReady = false
    }

    /**
     * Stops the player but leaves listeners, subscriptions and the media source in place.
     */
    override fun stop() {
        player.stop()
    }

    override fun reset() {
    }

    /**
     * Runs on the main thread through runOnUi. seekSubject emits right after the seek is issued,
     * not when the player reports it processed.
     */
    override fun seekTo(millis: Int, seekToExactPosition: Boolean) {
        runOnUi {
            handleSeekTo(millis, seekToExactPosition)
            seekSubject.onNext(this)
        }
    }

    /**
     * first(Unit) takes the first seek-processed event, or Unit if that stream completes without
     * one. Either way, the result maps to this player.
     */
    override fun seekToSingle(millis: Int): Single<Walkman> {
        // The player reports the seek processed from within its seekTo call, so the report is
        // listened for before the seek is made.
        return eventListener.seekProcessedObservable()
                .mergeWith(Completable.fromAction {
                    seekTo(millis)
                })
                .first(Unit)
                .map {
                    this
                }
    }

    /**
     * An out-of-range position is ignored through getOrNull. Otherwise, createParameters
     * re-enables the renderer and overrides its selection with that single track.
     */
    override fun selectAudioTrack(position: Int) {
        audioTracks.getOrNull(position)?.first?.let {
            trackSelector.setParameters(createParameters(it))
        }
    }

    /**
     * Completes on the next tracks-changed event after the selection, then reports the position
     * the player actually selected. That is -1 if no entry matches.
     */
    override fun selectAudioTrackSingle(position: Int): Single<Int> {

        return Single.fromCallable {
            selectAudioTrack(position)
        }.flatMap {
            eventListener.tracksChangedObservable()
                    .firstOrError()
        }.map {
            getCurrentAudioTrackPosition()
        }


    }

    /**
     * Position 0 is the Off entry, which disables the text renderer; other positions also become
     * the preferred language and MIME type. The chosen track also decides whether cues are shown.
     */
    override fun selectTextTrack(position: Int) {
        textTracks.getOrNull(position)?.apply {
            val textTrack = second
            captionsEnabled = textTrack !is OffTextTrack
            if (textTrack !is OffTextTrack) {
                preferredTextLanguage = textTrack.language
                preferredTextMimeType = textTrack.mimeType
                // Skips setParameters when this track is already selected, so choosing the current
                // position again causes no reselection.
                if (getCurrentTextTrackPosition() != position) {
                    trackSelector.setParameters(createParameters(first))
                }

            } else {
                disableTextTracks()
            }
        }
    }

    override fun selectTextTrackSingle(position: Int): Single<Int> {

        return Single.fromCallable {
            selectTextTrack(position)
        }.flatMap {
            eventListener.tracksChangedObservable()
                    .firstOrError()
        }.map {
            getCurrentTextTrackPosition()
        }

    }

    /**
     * Before the first start only the holder is stored; afterwards it is handed to the player at
     * once. The screen-on setting is recomputed either way.
     */
    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder

        if (isStarted) {
            player.setVideoSurfaceHolder(surfaceHolder)
        }

        updateSurfaceScreenOn()
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        keepScreenOn = screenOn
        updateSurfaceScreenOn()
    }

    /**
     * The player has a single volume, so the two channels are averaged: left 1.0 and right 0.0
     * give 0.5.
     */
    override fun setVolume(left: Float, right: Float) {
        (left + right).div(2).let { player.volume = it }
    }

    override fun setStreamQuality(streamQualityInKbps: Int) {
        Groot.info("setStreamQuality $streamQualityInKbps")
    }

    /**
     * While the meter still reports its initial default estimate there is no measurement yet, so
     * BITRATE_UNKNOWN is returned. Otherwise the bps estimate is converted to Kbps through
     * BitrateUnit.
     */
    override fun getStreamQuality(): Int {
        return bandwidthMeter.bitrateEstimate
                .takeIf { it != DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE }
                ?.let { BitrateUnit.Bps.convert(it, BitrateUnit.Kbps).toInt() }
                ?: Walkman.BITRATE_UNKNOWN
    }

    override fun setVideoScalingMode(mode: Int) {
        player.videoScalingMode = mode
    }

    /**
     * repeatMode is written only when the flag changes. REPEAT_MODE_ALL repeats the whole
     * timeline.
     */
    override fun setLooping(looping: Boolean) {

        if (looping) {
            if (!isLooping) {
                player.repeatMode = Player.REPEAT_MODE_ALL
            }
        } else if (isLooping) {
            player.repeatMode = Player.REPEAT_MODE_OFF
        }

        this.isLooping = looping
    }

    override fun isLooping(): Boolean = isLooping

    /**
     * True while the player intends to play and is READY or BUFFERING, so a stall still counts as
     * playing. IDLE and ENDED count as not playing.
     */
    override fun isPlaying(): Boolean =
        playWhenReady && (currentPlaybackState == Player.STATE_READY || currentPlaybackState == Player.STATE_BUFFERING)

    override fun getDuration(): Int = playerDuration

    /**
     * Converts the polled milliseconds; for example, 125000 ms in SECONDS gives 125.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit): Int =
        timeUnit.convert(currentPlayerPosition, TimeUnit.MILLISECONDS).toInt()

    override fun getBufferedInfo(): BufferedInfo =
        BufferedInfo(player.bufferedPosition, player.totalBufferedDuration, player.bufferedPercentage)

    /**
     * 0 until the player has a video format; the same holds for the width below.
     */
    override fun getVideoHeight(): Int = player.videoFormat?.height ?: 0

    override fun getVideoWidth(): Int = player.videoFormat?.width ?: 0

    /**
     * Shows a single cue built from the text. Null text does nothing, and the next cue update from
     * textOutputListener can replace the cue.
     */
    override fun setCaptionPreviewText(dummyPosition: Int, dummyDuration: Int, text: String?) {
        text?.let {

            val previewCue = Cue.Builder().setText(text).build()
            subtitleView?.setCues(listOf(previewCue))
        }
    }

    /**
     * The style is kept so setCaptionLayout can reapply it to a later view. UNIFORM maps to the
     * outline edge type, and the edge color comes from CaptionStyleCompat.DEFAULT.
     */
    override fun setCaptionStyle(captionStyle: CaptionStyle) {
        this.captionStyle = captionStyle
        val edgeType = when (captionStyle.edgeType) {
            CaptionStyle.EdgeType.UNIFORM -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
            CaptionStyle.EdgeType.DROP_SHADOW -> CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
            CaptionStyle.EdgeType.RAISED -> CaptionStyleCompat.EDGE_TYPE_RAISED
            CaptionStyle.EdgeType.DEPRESSED -> CaptionStyleCompat.EDGE_TYPE_DEPRESSED
            CaptionStyle.EdgeType.NONE -> CaptionStyleCompat.EDGE_TYPE_NONE
        }

        subtitleView?.setStyle(CaptionStyleCompat(
                captionStyle.textColor,
                captionStyle.backgroundColor,
                captionStyle.windowColor,
                CaptionStyleCompat.DEFAULT.edgeColor,
                edgeType,
                captionStyle.typeface))
        // textSize is treated as a percentage of the default size: 150 gives 1.5 times
        // SubtitleView.DEFAULT_TEXT_SIZE_FRACTION.
        val textScaleRatio = captionStyle.textSize / 100f
        subtitleView?.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * textScaleRatio)
    }

    /**
     * Enabling picks the first non-Off entry and disabling picks the Off entry; with tracks [Off,
     * en, es] and enabled true, position 1 is selected. If no entry qualifies nothing is selected,
     * but the flag is still set, overriding what selectTextTrack wrote.
     */
    override fun setCaptionsEnabled(enabled: Boolean) {

        textTracks.indexOfFirst {
            if (enabled) {
                (it.second != OffTextTrack)
            } else {
                (it.second == OffTextTrack)
            }
        }.takeIf {
            it >= 0
        }?.let {
            selectTextTrack(it)
        }
        captionsEnabled = enabled
    }

    /**
     * Disabling detaches the stored holder. Enabling reattaches it even if start has not been
     * called yet.
     */
    override fun toggleDisplayUsage(displayEnabled: Boolean) {
        if (!displayEnabled) {
            player.clearVideoSurfaceHolder(surfaceHolder)
            player.setVideoSurfaceHolder(null)
        } else {
            player.setVideoSurfaceHolder(surfaceHolder)
        }
    }

    /**
     * groupsIndex is used as the renderer index, groupIndex as the track group within it, and
     * trackIndex as the format. The renderer is re-enabled because disableTextTracks may have
     * turned it off. TrackGroupArray.EMPTY is used when no mapping is known yet.
     */
    private fun createParameters(track: Track): DefaultTrackSelector.Parameters {
        return trackSelector.buildUponParameters()
            .setRendererDisabled(track.groupsIndex, false)
            .setSelectionOverride(
                track.groupsIndex, trackSelector.currentMappedTrackInfo?.getTrackGroups(track.groupsIndex)
                        ?: TrackGroupArray.EMPTY,
                DefaultTrackSelector.SelectionOverride(track.groupIndex, track.trackIndex)
            )
            .build()
    }
    //endregion

    private val playerPreparedFilter = Predicate<Pair<Boolean, Int>> {
        // Matches READY whatever the playWhenReady value is.
        it.let { (_, state) ->
            state == Player.STATE_READY
        }
    }

    /**
     * Unwraps the WalkmanException made by translateError, so the retry predicate in
     * prepareMediaSource sees the original ExoPlaybackException. With no cause, the
     * WalkmanException itself is used.
     */
    private val prepareMediaSourceErrorMapper = Function<WalkmanException, Observable<Walkman>> {
        Observable.error<Walkman>(it.cause ?: it)
    }

    private val seekStartedFilter = Predicate<Int> {
        val result = it == Player.DISCONTINUITY_REASON_SEEK
        Groot.debug("BaseExoPlayer", "Seek Started: $result.")
        result
    }

    /**
     * These consumers log failures of the internal subscriptions in prepareSubscriptions. An error
     * there is logged instead of reaching RxJava's global error handler.
     */
    private val captionClearingErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Caption Clearing: ${it.localizedMessage}")
    }

    private val downstreamFormatChangedErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Downstream Format Changed: ${it.localizedMessage}")
    }

    private val videoSizeChangedErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Video Size Changed: ${it.localizedMessage}")
    }

    private val playerErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Player Error: ${it.localizedMessage}")
    }

    private val trackChangedErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Tracks Changed: ${it.localizedMessage}")
    }

    private val playerPreparedErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Player Prepared: ${it.localizedMessage}")
    }

    private val playerStateChangedErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Player State Changed: ${it.localizedMessage}")
    }

    private val seekStartedErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Seek Started: ${it.localizedMessage}")
    }

    private val bufferingErrorConsumer = Consumer<Throwable> {
        Groot.error("BaseExoPlayer", "Player Preparation Complete: ${it.localizedMessage}")
    }

    /**
     * Hook for subclasses to drop or reorder text tracks. It runs before the Off entry is
     * inserted, so that entry cannot be filtered out.
     */
    internal open fun filterTextTracks(tracks: List<Pair<Track, TextTrack>>): List<Pair<Track, TextTrack>> = tracks

    /**
     * Relays every signal. After an error or completion the subject is terminated and ignores
     * anything forwarded into it later.
     */
    private fun <T> Observable<T>.forwardToSubject(subject: PublishSubject<T>): Disposable =
        subscribe(
            { value -> subject.onNext(value) },
            { error -> subject.onError(error) },
            { subject.onComplete() }
        )


    /**
     * For each supported text track, clears its renderer's overrides and disables that renderer.
     * With no text tracks, the selector is left unchanged.
     */
    private fun disableTextTracks() = filterTracks(C.TRACK_TYPE_TEXT)
            .map {
                val track = it.first
                trackSelector.setParameters(trackSelector.buildUponParameters()
                    .clearSelectionOverrides(track.groupsIndex)
                    .setRendererDisabled(track.groupsIndex, true)
                    .build()
                )
            }

    //region Assign Observables
    override fun bufferingUpdateObservable(): Observable<Int> = bufferingObservable

    override fun seekObservable(): Observable<Walkman> = seekObservable

    override fun errorObservable(): Observable<WalkmanException> = errorObservable

    override fun textTrackChangedObservable(): Observable<Int> = textTrackChangedObservable

    override fun audioTrackChangedObservable(): Observable<Int> = audioTrackChangedObservable

    override fun availableTextTracksChangedObservable(): Observable<List<TextTrack>> = availableTextTrackObservable

    override fun availableAudioTracksChangedObservable(): Observable<List<AudioTrack>> = availableAudioTrackObservable

    override fun videoSizeChangedObservable(): Observable<Pair<Int, Int>> = videoSizeObservable

    override fun completionObservable(): Observable<Walkman> = completionObservable

    override fun stallingObservable(): Observable<StallingEvent> = stallingObservable

    /**
     * Bps is returned as is. Other units are deduplicated again because different bps values can
     * convert to the same value.
     */
    override fun streamQualityObservable(bitrateUnit: BitrateUnit): Observable<Long> {
        return if (bitrateUnit == BitrateUnit.Bps) {
            (bitrateInBpsObservable)
        } else {
            bitrateInBpsObservable.map(streamQualityDistinctMapper(bitrateUnit))
                    .distinctUntilChanged()
        }
    }

    //converts bitrates in bits per second into the requested unit
    private fun streamQualityDistinctMapper(bitrateUnit: BitrateUnit): Function<Long, Long> =
            Function {
                BitrateUnit.Bps.convert(it, bitrateUnit)
            }

    override fun metadataObservable(): Observable<Metadata> = metadataConnectible

    override fun infoObservable(): Observable<Pair<String, String>> = infoObservable

    override fun privFrameInfoObservable(): Observable<PrivFrameInfo> = privFrameInfoObservable

    override fun playbackStatusObservable(): Observable<PlaybackStatus> = playbackStatusObservable

    /**
     * Includes the Off entry at position 0 once tracks are prepared.
     */
    override fun getTextTracks(): List<TextTrack> = textTracks.map { it.second }

    override fun getAudioTracks(): List<AudioTrack> = audioTracks.map { it.second }

    /**
     * True only if some entry other than Off exists.
     */
    override fun hasCaptions(): Boolean = getTextTracks().any { it !is OffTextTrack }
    //endregion

    protected fun emitError(walkmanError: WalkmanException) {
        // Also marks the status FAILED. prepareMediaSource listens to errorSubject, so an error
        // emitted while prepare is pending fails that prepare.
        errorSubject.onNext(walkmanError)
        playbackStatusSubject.onNext(PlaybackStatus.FAILED)
    }

    /**
     * The info is kept so shouldRetryMediaSourcePreparation can rebuild the source without its
     * external subtitle.
     */
    override fun createDataSource(dataSourceInfo: DataSourceInfo) {
        this.dataSourceInfo = dataSourceInfo
        setDataSource(dataSourceInfo.assetPath, dataSourceInfo.propertyMap)
    }

    /**
     * A view that is not a SubtitleView is logged and ignored, and any previous view is kept.
     * Otherwise the current captions flag and the stored style are reapplied; without a stored
     * style, the user's system caption style is used.
     */
    override fun setCaptionLayout(view: View?) {
        if (view is SubtitleView) {
            subtitleView = view
            setCaptionsEnabled(captionsEnabled)
            captionStyle?.let {
                setCaptionStyle(it)
            } ?: subtitleView?.setUserDefaultStyle()
        } else {
            Groot.error("BaseExoPlayer", "Caption Layout must be a SubtitleView")
        }
    }

    /*
    region: HOT Observables for the Id3FrameSource
    */
    protected fun setUpId3FrameSourceDisposables() {

        // Each stream's previous forwarder is disposed before a new one is made, so calling this
        // again does not double the emissions. The info and priv-frame streams are subscribed on
        // the io scheduler.
        infoDisposable?.dispose()
        val infoObservable = id3FrameSource.infoObservable
                .hide()
                .subscribeOn(Schedulers.io())
        this.infoDisposable = infoObservable.forwardToSubject(infoSubject)

        privFrameInfoDisposable?.dispose()
        val privFrameInfoObservable = id3FrameSource.privFrameInfoObservable
                .hide()
                .subscribeOn(Schedulers.io())
        this.privFrameInfoDisposable = privFrameInfoObservable.forwardToSubject(privFrameInfoSubject)

        metadataDisposable?.dispose()

        // replay(1) is connected at once, so the latest item that arrives before start is kept and
        // replayed. The transform may drop a first item with sliceIndex 0, and delaySubscription
        // waits for the first start(). For example, items A and B before start deliver only B
        // after start, then later items as they come.
        metadataDisposable = id3FrameSource.metadataObservable
                .hide()
                .replay(1)
                .apply {
                    connect()
                }
                .let { Id3FrameSourceTransform(this).apply(it) }
                .delaySubscription(playerStartedSubject)
                .share()
                .subscribeOn(Schedulers.io())
                .forwardToSubject(metadataConnectibleSubject)

    }
    /*
    endregion
    */


    //region ExoPlayer Caption Utility Delegation
    private fun getCurrentTrackByRenderType(rendererType: Int): ExoTrackSelection? {

        // Takes the selection of the last renderer whose type matches. A null slot, or a selection
        // that is not an ExoTrackSelection, gives null.
        val selection = player.currentTrackSelections.all.withIndex()
                .filter { player.getRendererType(it.index) == rendererType }
                .map { it.value }
                .lastOrNull()

        return selection as? ExoTrackSelection
    }


    /**
     * Compares the selected format's id with each entry's name, and its sample MIME type with
     * mimeType. The scan runs from the end, so the last match wins; the result is -1 when nothing
     * is selected or nothing matches.
     */
    override fun getCurrentAudioTrackPosition(): Int {
        return getCurrentTrackByRenderType(C.TRACK_TYPE_AUDIO).let { track ->
            var currentPosition = -1
            track?.let {
                // listIterator(size) starts past the end. After previous() returns index 2,
                // nextIndex() is 2, which is the matched position.
                val iterator = audioTracks.listIterator(audioTracks.size)
                while (iterator.hasPrevious()) {
                    val currentTrack = iterator.previous().second
                    if (it.selectedFormat.id == currentTrack.name && currentTrack.mimeType == it.selectedFormat.sampleMimeType) {
                        currentPosition = iterator.nextIndex()
                        break
                    }
                }
            }
            currentPosition
        }
    }

    /**
     * With no text selection, the Off entry's position 0 is returned. A selection that matches no
     * entry gives -1.
     */
    override fun getCurrentTextTrackPosition(): Int {
        return getCurrentTrackByRenderType(C.TRACK_TYPE_TEXT).let { track ->
            var currentPosition = -1
            if (track != null) {
                val iterator = textTracks.listIterator(textTracks.size)
                while (iterator.hasPrevious()) {
                    val currentTrack = iterator.previous().second
                    if (track.selectedFormat.id == currentTrack.name && currentTrack.mimeType == track.selectedFormat.sampleMimeType) {
                        currentPosition = iterator.nextIndex()
                        break
                    }
                }
            } else {
               currentPosition = 0
            }
            currentPosition
        }
    }
    //endregion

    protected open fun handleSeekTo(millis: Int, seekToExactPosition: Boolean) {
        // The base ignores seekToExactPosition; subclasses can override this.
        player.seekTo(millis.toLong())

    }

    /**
     * Subclasses can override this to map the raw player position. The base stores milliseconds as
     * they are.
     */
    open protected fun translateCurrentPlayerPosition(position: Long) {
        currentPlayerPosition = position
    }

    /**
     * Polls every 100 ms on the main thread and passes on only changed positions. The interval
     * lives in compositeSubscription, so disposeSubscriptions stops it.
     */
    private fun setUpPositionUpdate() {

        compositeSubscription.add(
                Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .map {
                            player.currentPosition
                        }
                        .distinctUntilChanged()
                        .subscribe({
                            translateCurrentPlayerPosition(it)
                        }))

    }

    private fun setupPlayerListeners() {

        // Only the first call after construction or after cleanUpListeners registers anything.
        // Registration is posted to the main thread when this is called from another thread.
        if (!listenersAreSet.getAndSet(true)) {
            runOnUi {
                player.addVideoListener(videoListener)
                player.addListener(eventListener)
                player.addMetadataOutput(metadataOutputListener)

                try {
                    // A NullPointerException from adding the text output is logged, and the other
                    // listeners stay registered.
                    player.addTextOutput(textOutputListener)
                } catch (e: NullPointerException) {
                    Groot.error("ExoPlayer", "Subtitles are unavailable - error: " + e.localizedMessage)
                }
            }
        }
    }

    /**
     * Runs on the calling thread, unlike setupPlayerListeners, and only if listeners were
     * registered.
     */
    private fun cleanUpListeners() {

        if (listenersAreSet.get()) {
            player.removeVideoListener(videoListener)
            player.removeListener(eventListener)
            player.removeMetadataOutput(metadataOutputListener)
            player.removeTextOutput(textOutputListener)
            listenersAreSet.set(false)
        }

    }

    private fun prepareSubscriptions() {

        // Runs once until disposeSubscriptions resets the flag.
        if (!subscriptionsArePrepared.getAndSet(true)) {
            val videoSizeChangedSubscription = videoListener.videoSizeChangedObservable()
                    .subscribe(Consumer { size ->
                        videoSizeSubject.onNext(size)
                    }, videoSizeChangedErrorConsumer)
            compositeSubscription.add(videoSizeChangedSubscription)

            val playerErrorSubscription = eventListener.playerErrorObservable()
                .subscribe(Consumer {
                    // A player error becomes a WalkmanException, the status goes to FAILED, and a
                    // pending prepare fails.
                    emitError(translateError(it))
                }, playerErrorConsumer)
            compositeSubscription.add(playerErrorSubscription)

            // Rebuilds both lists and publishes them. Current positions are reported only when
            // they fall inside the lists, so -1 (no match) is never emitted.
            val trackChangedSubscription = eventListener.tracksChangedObservable()
                    .subscribe(Consumer {
                        textTracks = prepareTextTracks()
                        audioTracks = prepareAudioTracks()

                        availableTextTrackSubject.onNext(getTextTracks())
                        availableAudioTrackSubject.onNext(getAudioTracks())

                        val textTrackPosition = getCurrentTextTrackPosition()
                        val audioTrackPosition = getCurrentAudioTrackPosition()

                        if (textTrackPosition >= 0 && textTrackPosition < textTracks.size) {
                            textTrackSubject.onNext(textTrackPosition)
                        }

                        if (audioTrackPosition >= 0 && audioTrackPosition < audioTracks.size) {
                            audioTrackSubject.onNext(audioTrackPosition)
                        }

                    }, trackChangedErrorConsumer)
            compositeSubscription.add(trackChangedSubscription)

            //Observe the first READY playback state of each prepare (a queue player's next source too) and prepare the player
            val playerPreparedSubscription = eventListener.playerStateChangedObservable()
                    .filter(playerPreparedFilter)
                    .filter { prepareSubject.hasObservers() }
                    .subscribe(Consumer {

                        // Offset recorded at READY; prepare records it again after track
                        // selection.
                        initialPlayHeadAbsoluteOffset = player.currentPosition + getCurrentWindowStartTime(player)

                        // Starts the 100 ms position poll for this prepare.
                        setUpPositionUpdate()
                        prepareSubject.onNext(this@BaseExoPlayer)
                        playbackStatusSubject.onNext(PlaybackStatus.READY)

                    }, playerPreparedErrorConsumer)
            compositeSubscription.add(playerPreparedSubscription)

            // Maps player states to PlaybackStatus and stalling events. For example, playing then
            // BUFFERING with playWhenReady emits STARTED and BUFFERING, and the READY that follows
            // emits ENDED and PLAYING. BUFFERING while paused emits nothing.
            val playerStateChangedSubscription = eventListener.playerStateChangedObservable()
                    .subscribe(Consumer {

                        val playWhenReady = it.first
                        val playbackState = it.second

                        this@BaseExoPlayer.playWhenReady = playWhenReady

                        when (playbackState) {
                            Player.STATE_IDLE -> playbackStatusSubject.onNext(PlaybackStatus.UNKNOWN)
                            Player.STATE_BUFFERING -> {
                                if (playWhenReady) {
                                    buffering = true
                                    stallingSubject.onNext(StallingEvent.STARTED)
                                    playbackStatusSubject.onNext(PlaybackStatus.BUFFERING)
                                }
                            }
                            Player.STATE_READY -> {
                                if (buffering) {
                                    stallingSubject.onNext(StallingEvent.ENDED)
                                }
                                if (playWhenReady) {
                                    playbackStatusSubject.onNext(PlaybackStatus.PLAYING)
                                } else {
                                    playbackStatusSubject.onNext(PlaybackStatus.PAUSED)
                                }
                                buffering = false
                            }
                            Player.STATE_ENDED -> {
                                // currentPlaybackState still holds the previous state here, so
                                // completion fires once per entry into ENDED. Later ENDED reports,
                                // such as a play-intent change at the end, do not fire it again.
                                if (currentPlaybackState != Player.STATE_ENDED) {
                                    completionSubject.onNext(this)
                                }
                            }
                        }

                        updateSurfaceScreenOn()
                        // Updated last, so the ENDED check above compares against the previous
                        // state.
                        currentPlaybackState = playbackState
                    }, playerStateChangedErrorConsumer)
            compositeSubscription.add(playerStateChangedSubscription)

            //Observe seek events

            val seekStartedSubscription = eventListener.positionDiscontinuityObservable()
                    .filter(seekStartedFilter)
                    .subscribe(Consumer {
                        // seekStartedFilter passes only seek discontinuities, so other
                        // discontinuities do not change the status.
                        playbackStatusSubject.onNext(PlaybackStatus.SEEKING)
                    }, seekStartedErrorConsumer)
            compositeSubscription.add(seekStartedSubscription)

            //Observe media events and update progress
            val bufferingSubscription = adaptiveMediaSourceEventListener.loadCompletedObservable()
                    .subscribe(Consumer {
                        //emit the percentage that was buffered
                        bufferingSubject.onNext(player.bufferedPercentage)
                    }, bufferingErrorConsumer)
            compositeSubscription.add(bufferingSubscription)

            //region Flush subtitle output if needed
            val captionClearingSubscription = metadataObservable()
                .distinctUntilChanged(CaptionClearingKeyMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // CaptionClearingKeyMapper keys metadata by assetId. Cues are therefore
                    // cleared on the first metadata item and whenever the assetId changes.
                    subtitleView?.setCues(emptyList())
                }, captionClearingErrorConsumer)
            compositeSubscription.add(captionClearingSubscription)
            //endregion

            val downstreamFormatChangedSubscription =
                adaptiveMediaSourceEventListener.downstreamFormatChangedObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                            // Emits only once the meter has a measured estimate, not its initial
                            // default.
                            val currentBitrate = bandwidthMeter.bitrateEstimate
                            if (currentBitrate != DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE) {
                                bitrateInBpsSubject.onNext(currentBitrate)
                            }
                        }, downstreamFormatChangedErrorConsumer)
            compositeSubscription.add(downstreamFormatChangedSubscription)

        }
    }

    private fun disposeSubscriptions() {
        // clear() rather than dispose() keeps the CompositeDisposable usable for the next prepare.
        compositeSubscription.clear()
        infoDisposable?.dispose()
        privFrameInfoDisposable?.dispose()
        metadataDisposable?.dispose()
        // Reset so the next prepare subscribes again.
        subscriptionsArePrepared.set(false)
    }

    override fun release() {
        // Subscriptions and listeners are removed before the player is released. The subjects are
        // not terminated.
        disposeSubscriptions()
        cleanUpListeners()
        player.release()
        surfaceHolder = null
    }

    /**
     * Returns 0 for an empty timeline. Otherwise it fills the shared timelineWindow for the
     * current window and reads its start time.
     */
    protected fun getCurrentWindowStartTime(exoplayerSimpleInstance: SimpleExoPlayer): Long {
        val timeline = exoplayerSimpleInstance.currentTimeline
        if (timeline.isEmpty) {
            return 0
        }
        timeline.getWindow(exoplayerSimpleInstance.currentWindowIndex, timelineWindow)

        return timelineWindow.windowStartTimeMs
    }


    /**
     * Maps supported text formats to TextTrack, applies filterTextTracks, then inserts the Off
     * entry at 0. For example, [en, es] becomes [Off, en, es], so real tracks start at position 1.
     */
    private fun prepareTextTracks(): MutableList<Pair<Track, TextTrack>> {


        return filterTracks(C.TRACK_TYPE_TEXT).map {
            val track = it.first
            val group = it.second

            val formattedTrack = TextTrack(group?.id, group?.language, group?.sampleMimeType)
            track to formattedTrack

        }.let {

            filterTextTracks(it).toMutableList()

        }.apply {

            add(0, Track() to OffTextTrack)
        }
    }

    /**
     * Maps supported audio formats to AudioTrack with no Off entry, so positions start at 0. Each
     * format is logged at debug level.
     */
    private fun prepareAudioTracks(): List<Pair<Track, AudioTrack>> {

        return filterTracks(C.TRACK_TYPE_AUDIO)
                .map {

                    val track = it.first
                    val format = it.second
                    Groot.debug("Supported Audio Track", format.toString())


                    track to AudioTrack(format?.id, format?.language, format?.sampleMimeType)
                }
    }

    /**
     * Flattens renderer, track group and format into Track coordinates. For example, renderer 1
     * with groups of 3 and 1 formats yields (1,0,0), (1,0,1), (1,0,2) and (1,1,0). The result is
     * empty when no mapped track info exists.
     */
    private fun iterateTracks(): List<Pair<Track, Format?>> {

        val formatOmittedTracks = trackSelector.currentMappedTrackInfo?.let { info ->
            val trackInfo: MutableList<Pair<Track, TrackGroupArray?>> = mutableListOf()
            for (currentRendererIndex in 0 until info.rendererCount) {
                trackInfo.add(Track(currentRendererIndex) to trackSelector.currentMappedTrackInfo?.getTrackGroups(currentRendererIndex))

            }

            trackInfo
        } ?: listOf()

        return formatOmittedTracks.flatMap {

            val track = it.first
            val trackGroups = it.second
            (0 until (trackGroups?.length ?: 0)).map { trackGroupIndex ->
                track.copy(groupIndex = trackGroupIndex) to trackGroups?.get(trackGroupIndex)
            }

        }.flatMap {

            val track = it.first
            val group = it.second

            (0 until (group?.length ?: 0)).map { formatIndex ->

                track.copy(trackIndex = formatIndex) to group?.getFormat(formatIndex)


            }
        }
    }

    /**
     * Keeps tracks whose renderer matches trackType and whose format support is FORMAT_HANDLED.
     * The double negation reads as "type matches and handled".
     */
    private fun filterTracks(trackType: Int) = iterateTracks().filter {

        val track = it.first
        !(player.getRendererType(track.groupsIndex) != trackType || trackSelector.currentMappedTrackInfo?.getTrackSupport(
            track.groupsIndex, track.groupIndex, track.trackIndex) != C.FORMAT_HANDLED)

    }

    /**
     * Scores each supported text track: 1, or 2 if it is autoselect, plus 2 for default, 4 for a
     * MIME match and 8 for a language match. The language defaults to the current audio language.
     * Only a strictly higher score replaces the best, so ties keep the earlier track. For example,
     * autoselect plus language (10) beats default plus MIME without autoselect (1+2+4=7).
     */
    private fun prepareDefaultTextTrack(languageOverride: String? = null, mimeType: String? = null) {

        var maxDefaultTrack: Track? = null
        var maxDefaultTrackScore: Int = 0

        iterateTracks().forEach {
            val track = it.first
            val format = it.second

            // A missing format counts as both default and autoselect.
            val isDefault = (format?.selectionFlags ?: C.SELECTION_FLAG_DEFAULT).and(C.SELECTION_FLAG_DEFAULT) != 0
            val isAutoSelected = (format?.selectionFlags ?: C.SELECTION_FLAG_AUTOSELECT).and(C.SELECTION_FLAG_AUTOSELECT) != 0
            val hasLanguageMatch = format?.language == (languageOverride ?: getDefaultAudioLanguage())
            val hasMimeTypeMatch = format?.sampleMimeType == mimeType
            val isText = player.getRendererType(track.groupsIndex) == C.TRACK_TYPE_TEXT
            val isSupported = trackSelector.currentMappedTrackInfo?.getTrackSupport(track.groupsIndex, track.groupIndex, track.trackIndex) == C.FORMAT_HANDLED
            if (isText && isSupported) {
                var trackScore = if (isAutoSelected) 2 else 1
                if (isDefault) {
                    trackScore += 2
                }
                if (hasMimeTypeMatch) {
                    trackScore += 4
                }
                if (hasLanguageMatch) {
                    trackScore += 8
                }
                if (trackScore > maxDefaultTrackScore) {
                    maxDefaultTrackScore = trackScore
                    maxDefaultTrack = track
                }
            }
        }

        maxDefaultTrack?.let {
            trackSelector.setParameters(trackSelector.buildUponParameters()
                .setSelectionOverride(it.groupsIndex,
                    trackSelector.currentMappedTrackInfo?.getTrackGroups(it.groupsIndex)
                        ?: TrackGroupArray.EMPTY,
                    DefaultTrackSelector.SelectionOverride(it.groupIndex, it.trackIndex))
                .build()
            )
        }

        // When the language override equals the Off entry's language, text renderers are disabled
        // after the override is set.
        if (languageOverride == OffTextTrack.language) {
            disableTextTracks()
        }
    }

    private fun selectDefaultAudioTrack(language: String?) {

        // A null language leaves the selector's audio preference unchanged.
        language?.let {
            trackSelector.setParameters(trackSelector.buildUponParameters()
                .setPreferredAudioLanguage(language)
                .build()
            )
        }
    }

    /**
     * Returns the language of the first audio renderer whose selected format has one, or null when
     * none does.
     */
    private fun getDefaultAudioLanguage(): String? {
        val renderers = player.currentTrackSelections.let {
            var language: String? = null
            for (i in 0 until it.length) {
                if (player.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                    (it[i] as? ExoTrackSelection)?.let { trackGroup ->
                        trackGroup.selectedFormat.language?.let { lang ->
                            language = lang
                        }
                    }
                    if (language != null) {
                        break
                    }
                }
            }
            language
        }

        return renderers
    }

    private fun runOnUi(function: () -> Unit) {

        val looper: Looper = Looper.getMainLooper()

        // On the main thread the function runs inline. Elsewhere it is posted and runs later, so
        // the caller returns first.
        if (looper.thread == Thread.currentThread()) {
            function()
        } else {
            Handler(Looper.getMainLooper()).post {
                function()
            }
        }
    }

    private fun updateSurfaceScreenOn() {
        // The screen stays on only while the setting is on and playback is intended.
        surfaceHolder?.setKeepScreenOn(keepScreenOn && playWhenReady)
    }

    private fun shouldRetryMediaSourcePreparation(count: Int, error: Throwable): Boolean {
        // Allows a single retry, and only when an ExoPlaybackException was caused by an HTTP
        // failure on the external subtitle's path. In that case the source is rebuilt without the
        // subtitle and true is returned. The retried Single then hands the new mediaSource to the
        // player.
        if (error is ExoPlaybackException && count <= MAX_MEDIA_SOURCE_PREPARATION_RETRIES) {

            val cause = error.cause

            if (cause is HttpDataSource.HttpDataSourceException) {
                dataSourceInfo?.let {
                    it.externalSubtitle?.let {
                        //If the external subtitle failed to load, retry without it
                        if (it.path == cause.dataSpec?.uri?.toString()) {
                            val dataSourceInfo = dataSourceInfo?.copy(externalSubtitle = null)
                            dataSourceInfo?.let {
                                createDataSource(it)
                            }
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Merges a success branch, which loads the source and waits for prepareSubject, with an error
     * branch from errorSubject; firstOrError takes whichever comes first. A nonzero start position
     * seeks first and calls setMediaSource with resetPosition false to keep that seek, for example
     * at 30000 ms.
     */
    private fun prepareMediaSource(startPosition: Int) = Single.merge(
            Single.fromCallable {

                if (startPosition != 0) {
                    player.seekTo(startPosition.toLong())
                }
                player.setMediaSource(mediaSource, startPosition == 0)
                player.prepare()

            }.flatMap {
                prepareSubject.firstOrError()
            },
            errorSubject.flatMap(prepareMediaSourceErrorMapper).singleOrError()
        ).firstOrError()
            .retry(BiPredicate<Int, Throwable> { count, error ->
            shouldRetryMediaSourcePreparation(count, error)
        }).subscribeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(Consumer {
                playerDuration = player.contentDuration.toInt()
            })

    companion object {
        private const val TAG = "BaseExoPlayer"
        // retry counts attempts from 1, so a value of 1 allows one retry.
        private const val MAX_MEDIA_SOURCE_PREPARATION_RETRIES = 1

        // Position of the Off entry in the text track lists.
        const val offTrackPosition = 0

        /**
         * Translate one of the ExoPlayer2 exceptions into a known [WalkmanException].
         */
        @Suppress("NON_EXHAUSTIVE_WHEN")
        internal fun translateError(exception: Exception): WalkmanException {

            // Maps ExoPlaybackException types to WalkmanException codes; for example, TYPE_SOURCE
            // maps to MEDIA_ERROR_IO with ErrorCode.IO. UnsupportedDrmException maps to
            // ErrorCode.DRM, and any other exception to a generic unknown media error.
            return when (exception) {

                is ExoPlaybackException -> {

                    when (exception.type) {
                        ExoPlaybackException.TYPE_SOURCE -> WalkmanException("Source error", exception, Walkman.MEDIA_ERROR_IO, -1, Component.WALKMAN, Element.PLAYBACK, ErrorCode.IO)
                        ExoPlaybackException.TYPE_RENDERER -> WalkmanException("Renderer error", exception, 1, -1, Component.WALKMAN, Element.PLAYBACK, ErrorCode.RENDERER_ERROR)
                        ExoPlaybackException.TYPE_UNEXPECTED -> WalkmanException("Unexpected error", exception, 1, -1, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DEFAULT)
                        else -> WalkmanException("Media Error Unknown", exception, -1, 1, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DEFAULT)
                    }

                }

                is UnsupportedDrmException -> WalkmanException("DRM Error", exception, -1, 1, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DRM)
                else -> WalkmanException("Media Error Unknown", exception, -1, 1, Component.WALKMAN, Element.PLAYBACK, ErrorCode.DEFAULT)
            }
        }
    }


}

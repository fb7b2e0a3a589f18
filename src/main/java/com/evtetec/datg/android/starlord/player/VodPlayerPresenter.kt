/*
 * Drives video-on-demand playback: it builds a media player through a reactive chain, prepares it,
 * starts it at the saved position, and then keeps playback, saved progress, analytics, captions,
 * the end card and the still-watching prompt in step. init runs the chain: createVodPlayerSingle
 * (which waits for authentication setup on gated content), a media-session wrapper, an optional
 * heartbeat wrapper and concurrency monitoring. Then prepare runs on subscribeOn, and start and
 * initPlayerSubscribers run on observeOn. Pause, resume and seek share the fields pausedAt,
 * isSeeking, onPause and shouldAutomaticallyResumePlayback, so their order of calls decides which
 * analytics events fire. destroy tears down the child presenters and the pending seek before the
 * base class.
 */
package com.evtetec.datg.android.starlord.player

import android.content.Context
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.authentication.AdobeInitializationException
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.VideoCategory
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.PlayType
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerPresenter
import com.evtetec.datg.android.starlord.player.error.PlayerError
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.AccessLevel
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.AbcClientSideAds
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatVodMediaPlayer
import com.evtetec.datg.novacorps.player.ext.mediasession.MediaSessionMediaPlayer
import com.evtetec.datg.novacorps.player.extension.toMedia
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.exoplayer.id3frame.UplynkId3FrameSource
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.OffTextTrack
import com.evtetec.datg.walkman.model.StallingEvent
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getAdsMarkers
import com.evtetec.datg.android.starlord.common.extensions.getContinuousPlaybackEnabled
import com.evtetec.datg.android.starlord.common.extensions.getCategory
import com.evtetec.datg.android.starlord.common.extensions.getFormattedSeasonEpisode
import com.evtetec.datg.android.starlord.common.extensions.getPrerollOnResume
import com.evtetec.datg.android.starlord.common.extensions.getShouldStartFromBeginning
import com.evtetec.datg.android.starlord.common.extensions.isGated
import com.evtetec.datg.android.starlord.common.extensions.isHeartbeatEnabled
import com.evtetec.datg.android.starlord.common.extensions.weekDay
import com.evtetec.datg.android.starlord.common.extensions.shortDate
import com.evtetec.datg.android.starlord.common.extensions.yearOnly
import com.evtetec.datg.android.disney.ott.R
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

/**
 * Passes the shared collaborators and both schedulers up to PlayerPresenter; subscribeOn defaults
 * to the io scheduler and observeOn to the Android main thread, and callers may pass others.
 */
open class VodPlayerPresenter(
    protected val context: Context,
    protected val vodPlayerView: VodPlayer.View,
    protected open val playerData: PlayerData,
    private val audioChangeDetector: AudioChangeDetector,
    protected val videoProgressRepository: VideoProgressRepository,
    protected val videoProgressManager: VideoProgressManager,
    captioningRepository: CaptioningRepository,
    protected val userConfigRepository: UserConfigRepository,
    authenticationManager: Authentication.Manager,
    protected val authenticationWorkflow: AuthenticationWorkflow,
    protected val authorizationWorkflow: AuthorizationWorkflow,
    connectionManager: ConnectionManager,
    navigator: Navigator,
    private val contentManager: Content.Manager,
    externalDisplayChecker: ExternalDisplayChecker,
    private val videoAnalyticsTracker: VideoAnalyticsTracker,
    private val analyticsTracker: AnalyticsTracker,
    private val heartbeatTracker: HeartbeatTracker,
    private val guardians: Guardians,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    adobeConcurrencyId: String,
    adobeConcurrencyApplicationPlatform: ApplicationPlatform,
    protected val ayswManager: AYSWManager,
    private val messagesManager: Messages.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : PlayerPresenter(context, vodPlayerView, audioChangeDetector, captioningRepository, userConfigRepository, externalDisplayChecker,
        connectionManager, navigator, analyticsTracker, playerCreationErrorHandler, authenticationManager,
        adobeConcurrencyId, adobeConcurrencyApplicationPlatform, authenticationWorkflow, subscribeOn, observeOn),
    VodPlayer.Presenter, AreYouStillWatching.ViewDelegate {

    companion object {
        const val TAG = "VodPlayerPresenter"
    }

    // Set once the still-watching prompt is declined or times out, and never cleared here; while
    // it is true, resumePlaybackIfNeeded does nothing and end-card autoplay navigates back instead
    // of opening the next tile.
    private var ayswNegativeSelected = false
    // Becomes true when the end-card countdown autoplays the next tile; while it is true, start
    // does not start the inactivity timer and resumePlayback does not restart it.
    private var continuousPlayback = false

    override var endCardPresenter: VodPlayer.EndCardPresenter? = null

    // Set after a restart so that the next start resumes from saved progress even when
    // playerData.fromEndCard is true; start clears it when it plays from the beginning.
    private var forceResume = false
    // While true, pause and resume analytics are suppressed, so a seek is not reported as the user
    // pausing or resuming.
    private var isSeeking = false
    // Position recorded at the last pause or seek; non-null means the presenter treats the video
    // as paused, and resumePlayback only acts while it is set.
    private var pausedAt: Int? = null

    // Pending seek from rewind; it is disposed before each new rewind and in destroy, so at most
    // one rewind callback can still run.
    protected var seekToDisposable: Disposable? = null

    // True from a STARTED stalling event until the next stalling event of any other kind.
    private var stalled = false
    private var tvRatingPresenter: TvRatingPresenter? = null

    private val startTime = System.currentTimeMillis()
    // Caption state saved when an ad break starts and restored when the break completes, since
    // captions are forced off during ads.
    private var closedCaptionState: Boolean = captioningRepository.enabled

    // Force-unwraps playerData.video, so every member that reads video throws a
    // NullPointerException if the video was never set.
    protected val video: Video
        get() = playerData.video!!

    // The nullable cast yields null when there are no controls, but throws a ClassCastException if
    // controlsPresenter holds a presenter of another type.
    private val vodControlsPresenter: VodPlayer.ControlsPresenter?
        get() = controlsPresenter as VodPlayer.ControlsPresenter?

    protected open val calculateAdMarker: (List<AdBreak>, Int, Boolean) -> List<Int>
        get() = List<AdBreak>::getAdsMarkers

    // Builds the child presenters around one media player. Controls are always created, the end
    // card only when guardians enable continuous playback, and the TV rating overlay only when the
    // video has a usable rating.
    private fun setupPresenters(mediaPlayer: MediaPlayer) {
        controlsPresenter = VodPlayerControlsPresenter(
                playerData,
                mediaPlayer,
                vodPlayerView,
                videoAnalyticsTracker.analyticsWatch,
                videoAnalyticsTracker.analyticsTracker,
                calculateAdMarker,
                subscribeOn = subscribeOn,
                observeOn = observeOn)
        // When continuous playback is off, endCardPresenter is not reassigned, so it keeps
        // whatever value it already had (null on a fresh presenter).
        if (guardians.getContinuousPlaybackEnabled()) {
            endCardPresenter = EndCardPresenter(
                    mediaPlayer,
                    vodPlayerView,
                    contentManager,
                    playerData,
                    videoAnalyticsTracker.analyticsTracker,
                    videoAnalyticsTracker.analyticsWatch,
                    userConfigRepository,
                    videoProgressManager,
                    subscribeOn = subscribeOn,
                    observeOn = observeOn)
        }

        // The negated check creates the rating overlay when at least one of descriptors or value
        // has text; for example, null descriptors with a non-blank value qualify, while both blank
        // or null skip it.
        video.let { video ->
            video.rating?.let { rating ->
                if (!(rating.descriptors.isNullOrBlank() && rating.value.isNullOrBlank())) {
                    tvRatingPresenter = TvRatingPresenter(mediaPlayer,
                            vodPlayerView,
                            subscribeOn = subscribeOn,
                            observeOn = observeOn)
                }
            }
        }
    }

    // Each call builds a new player with its own ID3 frame source; createVodPlayerSingle calls it
    // twice to get separate primary and secondary instances.
    private fun createPlayer(): Walkman = AdaptiveStreamingExoPlayer(
        context,
        UplynkId3FrameSource()
    )

    // Returns a Single that creates the player only when subscribed. For gated videos, creation is
    // chained behind authentication-manager initialization.
    protected open fun createVodPlayerSingle(): Single<MediaPlayer> {
        Groot.debug(TAG, "Creating player for video ${video.getId()} authenticated ${authenticationManager.isAuthenticated}")
        // Read when the chain runs, after ensureInitialized for gated content.
        val defaultPlayer = Single.defer<MediaPlayer> {
            // The safe cast leaves authentication null when the last known status is not
            // Authenticated, which makes service (the mvpd) null as well.
            val authentication = (authenticationManager.lastKnownAuthenticationStatus as? Authenticated)?.authentication
            val media = video.toMedia()
            val primaryWalkman = createPlayer()
            val secondaryWalkman = createPlayer()
            val adsView = AbcClientSideAds()
            val isAuthenticated = authenticationManager.isAuthenticated
            val interactiveAdsWebView = vodPlayerView.interactiveAdsWebView
            val service = authentication?.mvpd
            val quality = userConfigRepository.getVideoQualitySettings()
            // The brand comes from the first preauthorized resource; it falls back to the show's
            // brand when that list is null or empty.
            var brand = authenticationManager.preauthorizedResources?.firstOrNull()
            brand = brand ?: video.show.brand
            // All gathered inputs, plus the playlist id, go to VodPlayerCreation.clientSideVod,
            // whose Single becomes the deferred source.
            VodPlayerCreation.clientSideVod(
                    context, media, primaryWalkman, secondaryWalkman, NonLbsGeoWorkflow, authenticationWorkflow,
                    authorizationWorkflow, adsView, isAuthenticated, interactiveAdsWebView,
                    service, quality, brand, playlistId = playerData.playlistId)
        }

        // Gated content waits for the authentication manager to be initialized first
        return if (video.isGated()) {
            // andThen subscribes to the deferred player only after ensureInitialized completes; if
            // initialization fails, no player is built and the error reaches handleError through
            // init's subscriber.
            authenticationManager.ensureInitialized().andThen(defaultPlayer)
        } else {
            defaultPlayer
        }
    }

    // Builds, prepares and starts the player in one subscription, unless an error screen is
    // already showing or the connection type does not satisfy the network setting.
    override fun init() {
        super.init()
        Groot.debug(TAG, "init")

        // Returns before building anything, so a new player is never created on top of an error
        // that is already displayed.
        if (vodPlayerView.errorView?.showingError == true) {
            return
        }

        vodPlayerView.showProgressIndicator()
        // Metadata is pushed before the player exists, so the title and subtitle show while the
        // progress indicator spins.
        setMetadata()

        if (isNetworkSettingMatchesConnectionType()) {
            // The created player is wrapped first in a MediaSessionMediaPlayer; the heartbeat step
            // below may wrap it again.
            val vodMediaPlayerSingle = createVodPlayerSingle()
                .map { MediaSessionMediaPlayer.create(context, it, audioChangeDetector, mediaControllerCallback) }
                .flatMap { player ->
                    if (!guardians.isHeartbeatEnabled()) {
                        Single.just(player)
                    } else {
                        // singleOrError requires exactly one advertiser id; an empty or longer
                        // stream errors. onErrorReturn then falls back to the media-session
                        // player, so a heartbeat failure never stops playback.
                        heartbeatTracker.adivertiserId()
                            .singleOrError()
                            .map { adId ->
                                val videoProgress = videoProgressRepository.readVideoProgress(video)
                                // Uses the same resume rule as start. For example, saved progress
                                // 120 that does not require starting over, with fromEndCard false,
                                // gives 120; with fromEndCard true and forceResume false, it gives
                                // 0.
                                val position = if (videoProgress != null && !videoProgress.getShouldStartFromBeginning() &&
                                    (!playerData.fromEndCard || forceResume))
                                    videoProgress.progress else 0

                                HeartbeatVodMediaPlayer.create(
                                    player,
                                    heartbeatTracker.createHeartbeatData(video, playerData, adId, position))
                            }
                            .onErrorReturn { t ->
                                Groot.error(TAG, "Error creating Heartbeat VOD MediaPlayer", t)
                                player
                            }
                    }
                }
            // Adds the base class's concurrency monitoring on top of the media-session or
            // heartbeat player.
            val adobeConcurrencyMediaPlayerSingle = vodMediaPlayerSingle.withConcurrencyMonitoring()
            // Creation and prepare run on subscribeOn, and start runs on observeOn. Any failure in
            // the chain, including player creation, goes to handleError. The subscription is added
            // to the shared disposables.
            disposables.add(adobeConcurrencyMediaPlayerSingle
                    .flatMap { mediaPlayer ->
                        prepare(mediaPlayer)
                    }
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ mediaPlayer ->
                        start(mediaPlayer)
                    }, { error ->
                        handleError(error)
                    }))
        } else {
            // When the connection type does not match the network setting, no player is created
            // and only the WIFI_ONLY error is shown.
            errorHandler.showError(PlayerError.Type.WIFI_ONLY)
        }
    }

    // Stores the player in the shared mediaPlayer field first, so every other member sees it, then
    // attaches the view's surface.
    fun prepare(mediaPlayer: MediaPlayer): Single<MediaPlayer> {
        Groot.debug(TAG, "prepare")
        this.mediaPlayer = mediaPlayer

        // set display for Player
        mediaPlayer.setDisplay(vodPlayerView.surfaceHolder)

        // Client-side ads set up their ad break streams in prepare, so it runs before the
        // subscription below
        val prepared = mediaPlayer.prepare()
        // When each ad break starts, the current caption setting is saved into closedCaptionState
        // and captions are turned off; the ad-break-completed subscriber restores them.
        disposables.add(mediaPlayer.getAds().adBreakStartedObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe { _ ->
                closedCaptionState = captioningRepository.enabled
                toggleVodClosedCaption(false)
            })

        return prepared
    }

    // Runs on observeOn after prepare succeeds; it wires presenters and analytics, then starts at
    // the saved position or at the beginning.
    open fun start(mediaPlayer: MediaPlayer) {
        // The error handler is bound to this player before playback begins, with VOD_GENERIC as
        // its default error type.
        errorHandler.init(mediaPlayer, PlayerError.Type.VOD_GENERIC)

        val videoProgress = videoProgressRepository.readVideoProgress(video)
        Groot.debug(TAG, "starting at $videoProgress")
        // The presenters are rebuilt unless controls already exist and shouldRestart is true, in
        // which case the existing ones are kept.
        if (controlsPresenter == null || shouldRestart.not()) {
            setupPresenters(mediaPlayer)
        }
        videoAnalyticsTracker.init(mediaPlayer, videoProgress, playerData)

        // Resume from the saved progress unless the video has to start over
        if (videoProgress != null && !videoProgress.getShouldStartFromBeginning() &&
                (playerData.fromEndCard.not() || forceResume)) {
            // Resumes at the saved progress; guardians decide whether a preroll plays before
            // resuming.
            mediaPlayer.startAt(videoProgress.progress, guardians.getPrerollOnResume())
        } else {
            // Clears forceResume on the start-from-beginning path, so the override does not carry
            // over to a later start.
            forceResume = false
            mediaPlayer.start()
        }

        // The inactivity timer runs only for a video that was not opened by continuous playback.
        if (continuousPlayback.not() && playerData.playType != PlayType.CONTINUOUS) {
            ayswManager.startInactivityTimer()
        }

        vodPlayerView.apply {
            hideProgressIndicator()
            hideAdControls()
            showingControls = false
        }

        // Subscribers are attached only after playback starts; the audio and caption setup follows
        // them.
        initPlayerSubscribers(mediaPlayer)
        setupAudioChangeDetector()
        setupClosedCaptions(video)
    }

    // Paused means only that pausedAt is set; the player's own state is not queried.
    override fun isVideoPaused(): Boolean = pausedAt != null

    override fun getCurrentPosition(): Int? = mediaPlayer?.getCurrentPosition()

    override fun isInAd(): Boolean = mediaPlayer?.isInAd() ?: false

    override val currentVideo: Video
        get() = video

    override fun getDuration(): Int? = mediaPlayer?.getDuration()

    override fun getEndCardPosition(): Int? = endCardPresenter?.getEndCardPosition()

    // Sets shouldRestart so that resumePlaybackIfNeeded rebuilds the player when the user comes
    // back from sign-in.
    override fun goToSignIn() {
        Groot.debug(TAG, "going to sign in from authentication expired error")
        shouldRestart = true
        navigator.goToSignIn()
    }

    // pausePlayback skips pause() while isBuffering is true, so the player is paused here once
    // buffering ends if the presenter still counts as paused.
    override fun handleBufferingFinished() {
        super.handleBufferingFinished()

        if (isVideoPaused()) {
            mediaPlayer?.pause()
        }
    }

    override fun onUserInteraction() {
        ayswManager.resetInactivityTimer()
    }

    // Tracks the error first. A CompositeException is reduced to its first inner exception (null
    // if it has none, which falls through to the generic message), and the result picks the
    // message shown.
    protected fun handleError(error: Throwable) {
        trackError(error, true)
        val e = if (error is CompositeException) {
            error.exceptions.firstOrNull()
        } else {
            error
        }

        if ((e is PlayerCreationException) &&
                e.type == PlayerCreationException.Type.AUTHENTICATION_EXPIRED) {
            // On the first expired-token failure, the expiry message is shown; after it has been
            // displayed once, the user goes straight to sign-in.
            if (!userConfigRepository.hasExpiredTokenMessageBeenDisplayed()) {
                handleAuthExpiredError(e)
            } else {
                goToSignIn()
            }
        } else if (e is AdobeInitializationException) {
            errorHandler.showError(context.getString(R.string.auth_generic_error_message),
                    header = context.getString(R.string.auth_generic_error_header))
        } else if (e is Oops) {
            // The message is resolved by playerCreationErrorHandler with the VOD generic text as
            // fallback; the Oops instrumentation code is shown alongside it.
            val errorMessage = playerCreationErrorHandler.resolveErrorMessage(e, R.string.vod_generic_error_message)
            errorHandler.showError(errorMessage.message, e.instrumentationCode(), errorMessage.moreInfoUrl, errorMessage.header)
        } else {
            // Any other error shows the generic VOD message with an empty code.
            errorHandler.showError(context.getString(PlayerError.Type.VOD_GENERIC.messageRes), code = "")
        }
    }

    // With no end card, progress is saved as the full duration before leaving, so the video is
    // stored as watched to its end; when an end card exists, nothing happens here.
    protected open fun handleVideoEnd() {
        if (!guardians.getContinuousPlaybackEnabled() || endCardPresenter == null) {
            videoProgressManager.saveVideoProgress(video.duration)
            vodPlayerView.navigateBack()
        }
    }

    // Attaches the per-player subscriptions to the shared disposables: progress saving, stalling,
    // completion, caption sync, ad-break handling and interactive-ad detection.
    protected open fun initPlayerSubscribers(mediaPlayer: MediaPlayer) {
        // Position updates become a Flowable with DROP, so updates that arrive while a save is
        // still running on the io scheduler are discarded rather than queued.
        disposables.add(mediaPlayer
                .positionUpdatedObservable()
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(Schedulers.io())
                .subscribe {
                    videoProgressManager.saveVideoProgressIfIntervalReached(it)
                })

        disposables.add(mediaPlayer
                .stallingObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ stallingEvent ->
                    stalled = stallingEvent == StallingEvent.STARTED
                }, { throwable ->
                    Groot.error(TAG, "error with stalling observable", throwable)
                }))

        disposables.add(mediaPlayer
                .completionObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(observeOn)
                .subscribe {
                    handleVideoEnd()
                })

        // Keeps captions in line with the saved preference. If the player switched to the off
        // track while captions are enabled in captioningRepository, captions are turned back on;
        // otherwise the view shows whatever the player selected.
        disposables.add(mediaPlayer.textTrackChangedObservable().subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    val position: Int = mediaPlayer.getCurrentTextTrackPosition()
                    val enabled = mediaPlayer.getTextTracks()[position] !is OffTextTrack
                    val hasVodCc = video.closedCaption?.enabled == true
                    if (!enabled && captioningRepository.enabled) {
                        toggleVodClosedCaption(captioningRepository.enabled, false, mediaPlayer.getTextTracks())
                        vodPlayerView.setCaptioning(captioningRepository.enabled, hasVodCc)
                    } else {
                        vodPlayerView.setCaptioning(enabled, hasVodCc)
                    }
                },
                        { throwable ->
                            Groot.error(TAG, "error with text tracker observable", throwable)
                        }))

        // When an ad break completes, the current position is saved and the caption state saved at
        // the break's start is restored.
        disposables.add(mediaPlayer.getAds().adBreakCompletedObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe { _ ->
                    videoProgressManager.saveVideoProgress(mediaPlayer.getCurrentPosition())
                    toggleVodClosedCaption(closedCaptionState)
                })

        // Records whether the current ad is interactive; pausePlayback and
        // disableAutomaticPlaybackResume use this to keep automatic resume on during interactive
        // ads.
        disposables.add(mediaPlayer
                .getAds().adStartedObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe { adInfo ->
                    isPlayingInteractiveAds = adInfo.ad.isInteractive()
                })

        addAspectRatioObservable()
        addBufferingObservable()
        addStallingObservable()
    }

    // Ends analytics before teardown: comScore end first, then an ad or video stop depending on
    // where playback is. Presenters and the pending seek are released before the analytics tracker
    // and the base class.
    override fun destroy() {
        Groot.debug(TAG, "destroy")
        videoAnalyticsTracker.trackComScoreEnd()
        mediaPlayer?.let {
            if (it.isInAd()) {
                videoAnalyticsTracker.trackAdPlaybackStop()
            } else {
                videoAnalyticsTracker.trackVideoPlaybackStop()
            }
        }
        cleanUpPresenters()
        seekToDisposable?.dispose()
        videoAnalyticsTracker.destroy()
        super.destroy()
    }

    override fun cleanUpPresenters() {
        super.cleanUpPresenters()
        // Passes false, unlike exitEndCard which passes true.
        endCardPresenter?.destroy(false)
        tvRatingPresenter?.destroy()
        vodControlsPresenter?.destroy()
    }

    // The end card is closed before the base class closes the player.
    override fun close(trackExit: Boolean) {
        endCardPresenter?.close()
        super.close(trackExit)
    }

    override fun exitEndCard(cancelAutoPlay: Boolean) {
        // The player's display is set back to the view's surface as the end card is left.
        mediaPlayer?.setDisplay(vodPlayerView.surfaceHolder)
        // The end card is kept for reuse unless autoplay is cancelled, in which case it is dropped
        // after destroy.
        endCardPresenter?.destroy(true, cancelAutoPlay)
        if (cancelAutoPlay) {
            endCardPresenter = null
        }
    }

    // Resets the inactivity timer and, when a tile is given, opens it with both flags true.
    override fun handleAreYouStillWatchingPositive(tile: VideoTile?) {
        analyticsTracker.trackAreYouStillWatchingPositiveButtonClick()
        ayswManager.resetInactivityTimer()
        tile?.let { vodPlayerView.openVideo(it, true, true) }
    }

    // Declining marks the prompt as negative, stops the timer and navigates back; a timeout does
    // the same but closes the view instead.
    override fun handleAreYouStillWatchingNegative() {
        ayswNegativeSelected = true
        analyticsTracker.trackAreYouStillWatchingNegativeButtonClick()
        ayswManager.stopInactivityTimer()
        vodPlayerView.navigateBack()
    }

    override fun handleAreYouStillWatchingTimeout() {
        ayswNegativeSelected = true
        analyticsTracker.trackAreYouStillWatchingTimeout()
        ayswManager.stopInactivityTimer()
        vodPlayerView.close()
    }

    // Checked in order: a due still-watching prompt wins over autoplay. For example, with a tile
    // and a due prompt, the prompt shows; with a tile, no prompt and no earlier decline, the tile
    // autoplays; with no tile, the view navigates back.
    override fun onEndCardAutoPlayCountdownFinished(tile: VideoTile?) {
        when {
            tile != null && ayswManager.getShouldPromptStillWatching() -> {
                continuousPlayback = false
                showAreYouStillWatchingPrompt(tile)
            }
            (tile != null) && !ayswNegativeSelected -> {
                continuousPlayback = true
                vodPlayerView.openVideo(tile, false)
            }
            else -> {
                vodPlayerView.navigateBack()
            }
        }
    }

    // A positive action opens the tile, and any other action counts as negative. A stream error
    // navigates back, and completion is treated as a timeout.
    private fun showAreYouStillWatchingPrompt(tile: VideoTile) {
        vodPlayerView.showAreYouStillWatchingPrompt(
                messagesManager.getAreYouStillWatchingHeader(),
                messagesManager.getAreYouStillWatchingPositiveButton(),
                messagesManager.getAreYouStillWatchingNegativeButton(),
                ayswManager.alertTimeout())
                .subscribe({ action ->
                    if (action == AreYouStillWatching.Action.POSITIVE) {
                        handleAreYouStillWatchingPositive(tile)
                    } else {
                        handleAreYouStillWatchingNegative()
                    }
                }, { error ->
                    Groot.error(TAG, "Error displaying Are You Still Watching prompt.", error)
                    vodPlayerView.navigateBack()
                }, {
                    Groot.debug(TAG, "Are You Still Watching prompt timed out.")
                    handleAreYouStillWatchingTimeout()
                })
                .disposeWith(disposables)
    }

    override fun changeToEndCardShowsTab() {
        endCardPresenter?.changeToEndCardShowsTab()
    }

    override fun changeToEndCardPlaylistTab() {
        endCardPresenter?.changeToEndCardPlaylistTab()
    }

    // With no player, a new one is built; otherwise paused playback is resumed if the flags allow
    // it.
    override fun recoverMediaPlayer() {
        if (mediaPlayer == null) {
            resetMediaPlayer()
        } else {
            resumePlaybackIfNeeded()
        }
    }

    override fun restartEndCardTimer() {
        endCardPresenter?.restartTimer()
    }

    override fun stopAutoplayCountdown() {
        endCardPresenter?.stopAutoPlayCountdown()
    }

    // Does nothing without VOD controls; otherwise it moves the seek bar, saves the position as
    // progress and stops the controls from fading.
    override fun updateSeekBarPosition(position: Int) {
        vodControlsPresenter?.let{
            it.updateSeekBar(position)
            videoProgressManager.saveVideoProgress(position)
            it.clearControlsFadeOutTimer()
        }
    }

    // Concurrency monitoring is enabled only for videos whose access level is AUTHENTICATED.
    override fun enableConcurrencyMonitoring(): Boolean {
        return video.accessLevel == AccessLevel.AUTHENTICATED
    }

    // Goes through togglePlayback, so cast start also records a pause click.
    override fun pausePlaybackOnCastStarted() {
        if (!isVideoPaused()) {
            togglePlayback()
        }
    }

    // Automatic resume stays enabled only while an interactive ad is playing.
    override fun disableAutomaticPlaybackResume() {
        shouldAutomaticallyResumePlayback = isPlayingInteractiveAds
    }

    // Records the pause position and pauses the player. Analytics are reported only when they
    // would not double-count: ad pause while in an ad, video pause while not seeking, and a
    // closing pause of an already stopped video only if no pause was recorded before.
    override fun pausePlayback(resumeAutomatically: Boolean, isClosing: Boolean, isAutomated: Boolean) {
        val playerPosition = mediaPlayer?.getCurrentPosition()
        val isPlaying = mediaPlayer?.isPlaying()
        Groot.debug(TAG, "Pause position=$playerPosition, isPlaying=$isPlaying, resumeAutomatically=$resumeAutomatically, isClosing=$isClosing, onPause=$onPause, isSeeking=$isSeeking")
        // Automated or closing pauses stop the still-watching inactivity timer.
        if (isAutomated || isClosing) {
            ayswManager.stopInactivityTimer()
        }

        mediaPlayer?.let {
            if (it.canPause()) {
                if (it.isPlaying()) {
                    if (it.isInAd()) {
                        videoAnalyticsTracker.trackAdPlaybackPause(isClosing)
                    } else if (!isSeeking) {
                        videoAnalyticsTracker.trackVideoPlaybackPause(isClosing)
                    }
                } else if (!it.isInAd() && isClosing && !onPause && !isSeeking) {
                    videoAnalyticsTracker.trackVideoPlaybackPause(isClosing)
                }

                // A missing end card counts as the video not having ended.
                val videoEnded = endCardPresenter?.getVideoEnded() ?: false
                // An interruption is recorded only for a pause that expects to resume
                // automatically, is not closing, and comes before the video has ended.
                if (resumeAutomatically && isClosing.not() && videoEnded.not()) {
                    videoAnalyticsTracker.trackVideoInterruptStart()
                }

                // pausedAt is set even when the player was not playing, so isVideoPaused becomes
                // true for every pause that passes canPause.
                pausedAt = it.getCurrentPosition()
                Groot.debug(TAG, "pausing it at $pausedAt")

                // Interactive ads force automatic resume regardless of the caller's request.
                shouldAutomaticallyResumePlayback = resumeAutomatically || isPlayingInteractiveAds
                // The player itself is not paused after the video ended or during buffering;
                // handleBufferingFinished applies the pause later.
                if (videoEnded.not() && isBuffering.not()) {
                    it.pause()
                }
                vodPlayerView.updatePlayPauseButton(false)
                if (it.isInAd().not()) {
                    videoAnalyticsTracker.stopWatch()
                }
                vodControlsPresenter?.apply {
                    stopAutoUpdatingVideoPosition()
                    clearControlsFadeOutTimer()
                }
                endCardPresenter?.pause(shouldAutomaticallyResumePlayback)
            }
        }
        // onPause becomes true even when there is no player or it cannot pause.
        onPause = true
    }

    // Apart from clearing onPause, this does nothing unless pausedAt is set; it then starts the
    // player, clears pausedAt, and restarts the position updates and the end-card timer.
    protected fun resumePlayback() {
        val playerPosition = mediaPlayer?.getCurrentPosition()
        val isPlaying = mediaPlayer?.isPlaying()
        Groot.debug(TAG, "Resume position=$playerPosition, IsPlaying=$isPlaying")
        onPause = false
        pausedAt?.let { position ->
            Groot.debug(TAG, "starting it at $position")
            mediaPlayer?.let { mediaPlayer ->
                if (mediaPlayer.isPlaying().not()) {
                    // Skipped while seeking, so seekToAndResume does not report a new session or a
                    // resume.
                    if (!isSeeking) {
                        videoAnalyticsTracker.trackVideoInitiateSession(mediaPlayer)
                        videoAnalyticsTracker.trackVideoPlaybackResume(mediaPlayer)
                    }
                    if (mediaPlayer.isInAd()) {
                        videoAnalyticsTracker.trackAdPlaybackResume()
                    }
                }
            }
            mediaPlayer?.start()
            // Stopping and then starting resets the inactivity count on each manual resume outside
            // continuous playback.
            if (continuousPlayback.not()) {
                ayswManager.stopInactivityTimer()
                ayswManager.startInactivityTimer()
            }
            vodPlayerView.updatePlayPauseButton(true)
            pausedAt = null
            if (mediaPlayer?.isInAd()?.not() == true) {
                videoAnalyticsTracker.startWatch()
            }
            vodControlsPresenter?.apply {
                startAutoUpdatingVideoPosition()
                scheduleControlsFadeOut()
            }
            endCardPresenter?.restartTimer()
        }
    }

    // Checked in priority order: a declined prompt blocks everything, a pending restart rebuilds
    // the player, and otherwise a paused video resumes only when automatic resume was allowed.
    override fun resumePlaybackIfNeeded() {
        Groot.debug(TAG,
            "resumePlaybackIfNeeded video paused ${isVideoPaused()} auto ${shouldAutomaticallyResumePlayback} should restart ${shouldRestart} is negative AYSW selected ${ayswNegativeSelected}")
        if (ayswNegativeSelected) {
            return
        }
        if (shouldRestart) {
            shouldRestart = false
            vodPlayerView.errorView?.showingError = false
            vodPlayerView.hideProgressIndicator()
            resetMediaPlayer()
            // Set after the rebuild so the next start resumes from saved progress even for an
            // end-card launch.
            forceResume = true
        } else if (isVideoPaused() && shouldAutomaticallyResumePlayback) {
            shouldAutomaticallyResumePlayback = false
            videoAnalyticsTracker.trackVideoInterruptEnd()
            resumePlayback()
        }
    }

    // Pauses during the seek and resumes only if the video was playing. For example, position 30
    // with seconds 10 seeks to 20, while position 5 gives -5, which is raised to 1.
    override fun rewind(seconds: Int) {
        controlsPresenter?.clearControlsFadeOutTimer()
        mediaPlayer?.let { mediaPlayer ->
            val isPlaying = mediaPlayer.isPlaying()
            if (isPlaying) {
                mediaPlayer.pause()
            }
            val position = mediaPlayer.getCurrentPosition()
            var seekTo: Int = position - seconds
            if (seekTo < 0) {
                seekTo = 1
            }

            Groot.debug(TAG, "Rewinding $seconds from $position to $seekTo playing $isPlaying")

            seekToDisposable?.dispose()
            // The seek is both subscribed and observed on observeOn; a failure is only tracked,
            // and the player stays paused.
            seekToDisposable =
                    mediaPlayer.seekToSingle(seekTo)
                            .subscribeOn(observeOn)
                            .observeOn(observeOn)
                            .subscribe({
                                Groot.debug(TAG, "Finished rewinding to $seekTo")
                                trackClick("rewind")

                                if (isPlaying) {
                                    Groot.debug(TAG, "resuming playback")
                                    mediaPlayer.start()
                                    controlsPresenter?.restartControlsFadeOutTimer()
                                }
                            }, {
                                trackError(it)
                            })
        }
    }

    // isSeeking is set before pausing, so the pause is not reported as a video pause.
    override fun startSeek() {
        isSeeking = true
        pausePlayback(isAutomated = true)
        trackClick("seek_start")
    }

    // Returns true when it resumed playback and false when it paused.
    override fun togglePlayback(): Boolean {
        val paused: Boolean
        if (isVideoPaused()) {
            resumePlayback()
            trackClick("play")
            paused = true
        } else {
            pausePlayback(isAutomated = true)
            trackClick("pause")
            paused = false
        }
        return paused
    }

    // Leaves the video paused at the target: pausedAt becomes the position, and isSeeking is
    // cleared before the player seeks.
    override fun seekTo(position: Int) {
        isSeeking = true
        val playerPosition = mediaPlayer?.getCurrentPosition()
        val isPlaying = mediaPlayer?.isPlaying()
        Groot.debug(TAG, "Seek To=$position, CurrentPosition=$playerPosition, IsPlaying=$isPlaying")
        mediaPlayer?.let {
            pausedAt = position
            isSeeking = false
            it.seekTo(position)
        }
        trackClick("seek_stop")
    }

    override fun handleLiveContentChanged(metadata: Metadata) {
    }

    // resumePlayback runs while isSeeking is still true, which suppresses resume analytics; the
    // player is started before the seek is issued.
    override fun seekToAndResume(position: Int) {
        isSeeking = true
        val playerPosition = mediaPlayer?.getCurrentPosition()
        val isPlaying = mediaPlayer?.isPlaying()
        Groot.debug(TAG, "Seek To=$position, CurrentPosition=$playerPosition, IsPlaying=$isPlaying")

        mediaPlayer?.let {
            pausedAt = position
            resumePlayback()
            isSeeking = false
            it.seekTo(position)
        }
        trackClick("seek_stop")
    }

    // Cast end only seeks, leaving playback paused at the cast position.
    override fun resumePlaybackOnCastEnd(position: Int) {
        seekTo(position)
    }

    override fun goToSponsorSite(sponsorUrl: String) {
        videoAnalyticsTracker.trackSponsorSiteClick()

        val clickText = context.getString(R.string.video_ad_visit_sponsor_site_button_text)
        trackClick(clickText)

        // Automatic resume on return is allowed only if the video was playing when the sponsor
        // page opened.
        shouldAutomaticallyResumePlayback = !isVideoPaused()
        navigator.goToWebView(sponsorUrl)
    }

    // Returns an empty string when there is no player or it has no thumbnail for that time.
    override fun getThumbnailUrlForTime(positionMs: Int): String {
        return if (mediaPlayer != null) {
            val thumbnailUrl = mediaPlayer?.getThumbnailUrlForTime(positionMs)
            if (thumbnailUrl != null) return thumbnailUrl
            else ""
        } else {
            ""
        }
    }

    override val showingEndCards: Boolean
        get() = endCardPresenter?.showingEndCard ?: false

    // Picks the title and subtitle by video category; a movie with no air time gets an empty
    // subtitle.
    protected open fun setMetadata() {
        video.rating?.let {
            vodPlayerView.updateRating(it)
        }

        when (video.getCategory()) {
            VideoCategory.SPECIAL_MOVIE -> {
                vodPlayerView.updateShowName(video.title)
                vodPlayerView.updateShowSubtitle(video.airTime?.yearOnly ?: "")
            }
            VideoCategory.TYPICAL_SHOW -> {
                vodPlayerView.updateShowName(video.show.title)
                vodPlayerView.updateShowSubtitle(video.getFormattedSeasonEpisode(), video.airTime?.shortDate)
            }
            VideoCategory.DAILY_SHOW -> {
                vodPlayerView.updateShowName(video.show.title)
                vodPlayerView.updateShowSubtitle(video.airTime.weekDay, video.airTime?.shortDate)
            }
            VideoCategory.CLIP -> {
                vodPlayerView.updateShowName(video.show.title)
                vodPlayerView.updateShowSubtitle(video.title)
            }
        }
    }

    override fun trackClick(ctaText: String) {
        videoAnalyticsTracker.trackClick(ctaText)
    }

    // Ad errors from player creation go to ad-error tracking and all other errors to video-error
    // tracking, each with the watch's elapsed seconds.
    override fun trackError(throwable: Throwable, shouldTrackPlaybackError: Boolean) {
        if (throwable is PlayerCreationException &&
                throwable.type == PlayerCreationException.Type.AD_ERROR) {
            videoAnalyticsTracker.trackAdError(
                    playerData,
                    throwable,
                    videoAnalyticsTracker.analyticsWatch.getElapsedSeconds())
        } else {
            videoAnalyticsTracker.trackVideoError(
                    playerData,
                    throwable,
                    videoAnalyticsTracker.analyticsWatch.getElapsedSeconds())
        }
    }

    // Audio-focus loss is reported the same way as an explicit comScore stop.
    override fun trackPauseOnAudioFocusLoss() {
        videoAnalyticsTracker.trackComScoreStop()
    }

    override fun trackComScoreStop() {
        videoAnalyticsTracker.trackComScoreStop()
    }

    override fun trackPlayerExit() {
    }

    override fun trackUserSignOut() {
        videoAnalyticsTracker.analyticsTracker.trackSessionUpdate()
    }

    override fun trackGenericClick(ctaText: String) {
        // The screen name includes the current video's title, so clicks are grouped per video.
        analyticsTracker.trackSimpleScreenClick("Video Player: ${video.title}", ctaText)
    }
}

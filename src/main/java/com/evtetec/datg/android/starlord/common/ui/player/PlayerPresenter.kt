/*
 * Abstract base presenter that owns a MediaPlayer and drives it for live playback. It subscribes
 * to the player's observables (aspect ratio, buffering, stalling, ID3 info, content change,
 * authorization), updates the view, routes failures through PlayerErrorHandler and reports
 * analytics. Live playback is not resumed in place: resuming tears the old player down and has
 * subclasses build a new one through createLivePlayer. The new player is stored by prepareLive and
 * then started by startLiveMediaPlayer. All subscriptions share one CompositeDisposable that
 * cleanup and pause clear, so they must be added again for each new player. The
 * shouldAutomaticallyResumePlayback and shouldRestart flags carry the intent to resume from pause
 * to a later resumeLivePlaybackIfNeeded call.
 */
package com.evtetec.datg.android.starlord.common.ui.player

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.SurfaceHolder

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.authentication.AdobeInitializationException
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.aspectRatioObservable
import com.evtetec.datg.android.starlord.common.extensions.getConcurrencyMonitoringEnabled
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getPlayerModule
import com.evtetec.datg.android.starlord.common.extensions.subscribeWithLogError
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.player.error.PlayerError.Type
import com.evtetec.datg.android.starlord.player.error.PlayerErrorHandler
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.VideoEventType.CC_DISABLED
import com.evtetec.datg.groot.VideoEventType.CC_ENABLED
import com.evtetec.datg.groot.VideoEventType.INTERRUPT_END
import com.evtetec.datg.groot.VideoEventType.INTERRUPT_START
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitoringMediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.OffTextTrack
import com.evtetec.datg.walkman.model.StallingEvent
import com.evtetec.datg.walkman.model.TextTrack

import io.reactivex.Scheduler
import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class PlayerPresenter(
        private val context: Context,
        private val view: Player.View,
        private val audioChangeDetector: AudioChangeDetector,
        val captioningRepository: CaptioningRepository,
        private val userConfigRepository: UserConfigRepository,
        protected val externalDisplayChecker: ExternalDisplayChecker,
        protected val connectionManager: ConnectionManager,
        protected open val navigator: Navigator,
        private val analyticsTracker: AnalyticsTracker,
        protected val playerCreationErrorHandler: PlayerCreationErrorHandler,
        protected val authenticationManager: Authentication.Manager,
        private val adobeConcurrencyId: String,
        private val adobeConcurrencyApplicationPlatform: ApplicationPlatform,
        private val authenticationWorkflow: AuthenticationWorkflow,
        protected val subscribeOn: Scheduler,
        protected val observeOn: Scheduler) : Player.Presenter {

    /**
     * When true, a nonzero buffering update pauses playback, and startLiveMediaPlayer calls
     * onPause() once the player has started.
     */
    open var onPause: Boolean = false

    protected open val currentChannel: Channel? = null

    protected open var analyticsWatch: AnalyticsWatch? = null

    protected var controlsPresenter: PlayerControlsPresenter? = null

    /**
     * Assigned by prepareLive and set back to null only by destroy. cleanUpMediaPlayer releases
     * the player but leaves this reference in place.
     */
    protected var mediaPlayer: MediaPlayer? = null

    /**
     * Holds every player, audio and captioning subscription. It is cleared by cleanup, by pause
     * and by clearVideoPlayerDisposables, so initLivePlayerSubscribers must run again for each new
     * player.
     */
    protected val disposables = CompositeDisposable()

    protected var playerCreationDisposable: Disposable? = null

    /**
     * Read and reset together with shouldAutomaticallyResumePlayback in
     * resumeLivePlaybackIfNeeded. Either flag being true triggers one automatic resume.
     */
    protected var shouldRestart: Boolean = false

    var shouldAutomaticallyResumePlayback: Boolean = false

    /**
     * Set true when a stall starts and false in handleBufferingFinished.
     */
    protected var isBuffering = false

    protected var isPlayingInteractiveAds = false

    override val showingEndCards = false

    protected open var playButtonVisible = false

    /**
     * Captured once when the presenter is constructed.
     */
    protected val errorView = view.errorView

    open var videoPlayerModel: VideoPlayer? = null

    private fun addInfoObservable(mediaPlayer: MediaPlayer) {
        // Forwards each (key, value) pair from the player as an ID3 tag to analytics. There is no
        // observeOn, so the callback runs on the subscribeOn scheduler.
        disposables.add(mediaPlayer.infoObservable()
                .subscribeOn(subscribeOn)
                .subscribeWithLogError(TAG, { (key, value) ->
                    analyticsTracker.sendId3Tag(key, value)
                }, errorMsg = "error on info observer")
        )
    }

    private fun createLiveError(throwable: Throwable): Oops {
        // An Oops is reused unchanged. Any other throwable is wrapped as an application video
        // failure with the live generic error code.
        return (throwable as? Oops)
                ?: Oops(throwable = throwable, component = Component.APPLICATION,
                element = Element.VIDEO_FAILURE, errorCode = ErrorCode.LIVE_GENERIC_ERROR)
    }

    /**
     * Persists the Wi-Fi-only setting as off and sets the auto-resume flag before
     * recoverMediaPlayer, so that the resume path sees the flag and restarts playback.
     */
    override fun disableWifiOnlySetting() {
        Groot.debug(TAG, "User selected to disable Wi-fi only setting.")
        userConfigRepository.saveVideoPlaybackSettings(false)
        shouldAutomaticallyResumePlayback = true
        recoverMediaPlayer()
    }

    /**
     * Built lazily on first use, such as in init or showError. It receives this presenter and the
     * view's error view.
     */
    protected val errorHandler by lazy {
        PlayerErrorHandler(context, connectionManager, analyticsTracker, externalDisplayChecker,
                   this, view.errorView, subscribeOn, observeOn)
    }

    /***
     * Resolves the captions state to apply.
     *   @param - captionsAreOn - the system state of closed captioning
     *   @param - fromUser - is this from the system UI or user button hit
     * @return the repository's stored state when called from the user after an earlier interaction,
     * otherwise captionsAreOn
     */
    private fun prepareToToggleClosedCaptions(captionsAreOn: Boolean, fromUser: Boolean): Boolean {
        controlsPresenter?.restartControlsFadeOutTimer()
        var newCaptionsAreOn = captionsAreOn
        // A system-driven call marks the repository as having had an interaction, which changes
        // how later user calls resolve.
        if (!fromUser) {
            captioningRepository.userInteraction = true
        }
        // For example, after any system call has set userInteraction, a user button press with
        // captionsAreOn=true returns the repository's stored enabled value, even if that value is
        // false.
        if (fromUser && captioningRepository.userInteraction) {
            newCaptionsAreOn = captioningRepository.enabled
        }
        return newCaptionsAreOn
    }

    private fun setCaptions(buttonOn: Boolean, enabled: Boolean){
        // The view receives both flags, but the player's captions are switched by buttonOn alone.
        // A style is applied only when the repository returns one.
        Groot.debug(TAG, "set captions button $buttonOn enabled $enabled")
        view.setCaptioning(buttonOn, enabled)

        captioningRepository.getCaptionsStyle(context)?.let { style ->
            mediaPlayer?.setCaptionStyle(style)
        }
        mediaPlayer?.setCaptionsEnabled(buttonOn)
    }

    override fun onResume() {
        resume()
    }

    override fun onDestroy() {
        destroy()
    }

    override fun openMoreInfoLink(url: String, webViewTitle: String) {
        navigator.goToWebView(url, webViewTitle)
    }

    override fun showControls() {
        controlsPresenter?.showControls()
    }

    override fun hideControls() {
        controlsPresenter?.hideControls()
    }

    override fun toggleControlsVisibility() {
        controlsPresenter?.toggleControlsVisibility()
    }

    override fun restartControlsFadeOutTimer() {
        controlsPresenter?.restartControlsFadeOutTimer()
    }

    override fun clearControlsFadeOutTimer() {
        controlsPresenter?.clearControlsFadeOutTimer()
    }

    protected fun addAspectRatioObservable() {
        // Does nothing without a player. Updates are observed on observeOn, so the view is resized
        // on that scheduler.
        if (mediaPlayer == null) return
        disposables.add(mediaPlayer!!.aspectRatioObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribeWithLogError(TAG, { aspectRatio ->
                    view.updateVideoAspectRatio(aspectRatio)
                })
        )
    }

    override fun updateSurface(newSurfaceHolder: SurfaceHolder) {
        // Any exception from the player is logged as a warning and swallowed, so a surface change
        // never propagates an error.
        try {
            mediaPlayer?.setDisplay(newSurfaceHolder)
            mediaPlayer?.setScreenOnWhilePlaying(true)
        } catch (exception: Exception) {
            Groot.warn(TAG, "Unable to update surface. Can happen on resuming live.")
        }
    }

    protected fun addBufferingObservable() {
        // A zero percentage is ignored. Any other buffering update while onPause is true pauses
        // playback again.
        if (mediaPlayer == null) return
        disposables.add(mediaPlayer!!.bufferingUpdateObservable()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribeWithLogError(TAG, { percentage ->
                        if(percentage != 0 && onPause) {
                            pausePlayback()
                        }
                    }))
    }

    protected fun addContentObservable(mediaPlayer: MediaPlayer) {
        // skip(1) drops the first emission, so handleLiveContentChanged only sees content changes
        // after the initial metadata. Errors go to handleLiveOopsError for Oops and to
        // handleLiveError otherwise.
        mediaPlayer.contentChangedObservable()
                    .skip(1)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ metadata -> handleLiveContentChanged(metadata) },
                                { throwable ->
                                    Groot.error(TAG, "Failed to observe content change in OnNow", throwable)
                                    if (throwable is Oops)
                                        handleLiveOopsError(throwable)
                                    else
                                        handleLiveError(throwable)
                                })
                    .disposeWith(disposables)
    }

    protected fun addStallingObservable() {
        // STARTED shows buffering. Every other stalling event is treated as the end of buffering.
        if (mediaPlayer == null) return
        disposables.add(mediaPlayer!!.stallingObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribeWithLogError(TAG, { stallingEvent ->
                    if (stallingEvent == StallingEvent.STARTED) {
                        view.showBuffering()
                        isBuffering = true
                    } else {
                        handleBufferingFinished()
                    }
                }))
    }

    fun forceBufferingFinish() {
        handleBufferingFinished()
    }

    /**
     * Subclasses can override this to react when buffering ends. The base version hides the
     * indicator and clears isBuffering.
     */
    open protected fun handleBufferingFinished() {
        view.hideBuffering()
        isBuffering = false
    }

    override fun close(trackExit: Boolean) {
        // The exit click is tracked only when requested and a player exists. Navigation back
        // happens in every case.
        if (trackExit && (mediaPlayer != null)) {
            trackGenericClick("exit_player")
        }
        view.navigateBack()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    abstract fun handleLiveContentChanged(metadata: Metadata)

    protected fun cleanUpMediaPlayer() {
        // Subscriptions are cleared first, so observers are gone before the display is detached
        // and the player is stopped and released. Controls timers are then cleared and any pending
        // player creation is disposed.
        Groot.debug(TAG, "cleaning up current MediaPlayer")
        clearVideoPlayerDisposables()
        errorHandler.reset()
        mediaPlayer?.apply {
            setDisplay(null)
            stop()
            release()
        }
        cleanUpPresenters()
        playerCreationDisposable?.dispose()
        disposables.clear()
    }

    protected open fun cleanUpPresenters() {
        // Only the controls fade-out timer is cleared here.
        controlsPresenter?.clearControlsFadeOutTimer()
        // Any other presenters can also be cleaned up here
    }

    protected open fun clearVideoPlayerDisposables() {
        disposables.clear()
    }

    override fun destroy() {
        // cleanUpMediaPlayer leaves mediaPlayer set, which lets the exit be tracked here. Nulling
        // the field afterwards means a second destroy skips tracking.
        Groot.debug(TAG, "destroy")
        cleanUpMediaPlayer()
        disposables.clear()
        if (mediaPlayer != null) {
            trackPlayerExit()
            mediaPlayer = null
        }
    }

    override fun init() {
        // Also called by resetMediaPlayer after cleanup, so the external display check runs again
        // on each reset.
        errorHandler.checkExternalDisplay()
    }

    override fun resume() {
        recoverMediaPlayer()
    }

    override fun onPause() {
    }

    override fun isNetworkSettingMatchesConnectionType(): Boolean {
            // startLiveMediaPlayer uses this to abort a start when the Wi-Fi setting and the
            // connection type disagree.
            return if (connectionManager.isNetworkSettingMatchesConnectionType()) {
                true
            } else {
                Groot.debug(TAG, "Wi-fi setting does not match with current network connection type.")
                false
            }
        }

    protected fun handleLiveError(throwable: Throwable) {
        // The page error is tracked first for every throwable. An expired-authentication
        // PlayerCreationException is handled fully and returns early. Other creation types fall
        // through to the second when.
        Groot.error(TAG, "Error when loading live player", throwable)
        trackPageError(throwable.message)
        when (throwable) {
            is PlayerCreationException -> {
                when (throwable.type) {
                    PlayerCreationException.Type.AUTHENTICATION_EXPIRED -> {
                        handleAuthExpiredError(throwable)
                        return
                    }
                    else -> {}
                }
            }
        }
        // AdobeInitializationException is tested before the general Oops branch, and the first
        // match wins, so it gets the AUTH_GENERIC message instead of a resolved one.
        when (throwable) {
            is AdobeInitializationException -> {
                errorHandler.showError(Type.AUTH_GENERIC, throwable as Oops)
            }
            is Oops -> {
                handleLiveOopsError(throwable)
            }
            else -> {
                errorHandler.showError(Type.LIVE_GENERIC, createLiveError(throwable))
            }
        }
    }

    protected fun handleLiveOopsError(oops: Oops) {
        // Tracks the error, then resolves a user message from the Oops, using the live generic
        // string as the fallback, and shows it with the Oops's instrumentation code.
        trackError(oops)
        val errorResolution = playerCreationErrorHandler
                .resolveErrorMessage(
                        oops, R.string.live_generic_error_message)

        errorHandler.showError(
                message = errorResolution.message,
                code = oops.instrumentationCode())
    }

    protected fun handleAuthExpiredError(exception: PlayerCreationException) {
        // The error is shown first, then sign-out runs asynchronously. A failed sign-out replaces
        // the message with a live generic error.
        errorHandler.showError(
                Type.AUTH_EXPIRED,
                exception,
                exception.instrumentationCode())
        authenticationManager.signOut()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ trackUserSignOut()}) { throwable ->
                    Groot.error(TAG, "error signing out after expired authentication", throwable)
                    errorHandler.showError(Type.LIVE_GENERIC, createLiveError(throwable))
                }
        // Saved immediately, without waiting for sign-out. resumeLivePlayback checks this flag, so
        // a later expiry goes straight to sign-in instead of showing this message again.
        userConfigRepository.saveExpiredTokenMessageBeenDisplayed(true)
    }

    /**
     * Null when there is no current channel or the channel has no brand.
     */
    protected val videoNetwork: String? get() = currentChannel?.brand?.analyticsId

    /**
     * Must run after prepareLive has stored the player, because the add methods that read the
     * mediaPlayer field return silently when it is null. The info and content subscriptions use
     * the argument instead. Captions start with settings enabled set to true.
     */
    protected fun initLivePlayerSubscribers(mediaPlayer: MediaPlayer) {
        setupAudioChangeDetector()
        setupClosedCaptions(captionsEnabledFromSettings = true)
        addAspectRatioObservable()
        addBufferingObservable()
        addStallingObservable()
        addInfoObservable(mediaPlayer)
        addContentObservable(mediaPlayer)

        // Has no schedulers. An Oops error resolves a message, while any other error shows the
        // live generic error.
        disposables.add(mediaPlayer.authorizationUpdatedObservable()
                .subscribe({ Groot.debug(TAG, "Authorization updated: $it") }, {
                    Groot.error(TAG, "Error on authorization", it)
                    if (it is Oops) {
                        handleLiveOopsError(it)
                    } else {
                        errorHandler.showError(Type.LIVE_GENERIC, createLiveError(it))
                    }
                }))
    }

    /**
     * When the player is playing and a channel is set, the live stop is tracked. INTERRUPT_START
     * is sent only for a pause that should auto-resume and is not marked as interrupted.
     */
    protected fun pauseLivePlayback(
            shouldAutomaticallyResumePlayback: Boolean,
            interrupted: Boolean) {

        Groot.debug(TAG, "pausing live player $shouldAutomaticallyResumePlayback")

        if (mediaPlayer == null) {
            Groot.debug(TAG, "not playing")
            return
        }

        if (mediaPlayer?.isPlaying()!! && currentChannel != null) {
            analyticsTracker.trackLiveStop(mediaPlayer)
            if (shouldAutomaticallyResumePlayback && !interrupted) {
                analyticsTracker.trackVideoEvent(INTERRUPT_START, mediaPlayer)
            }
        }

        // Stored for resumeLivePlaybackIfNeeded. A pause without auto-resume keeps the controls
        // visible by clearing their fade-out timer.
        this.shouldAutomaticallyResumePlayback = shouldAutomaticallyResumePlayback
        if (!shouldAutomaticallyResumePlayback) {
            Groot.debug(TAG, "showing play button and controls")
            view.hideProgressIndicator()
            view.showingControls = true
            controlsPresenter?.clearControlsFadeOutTimer()
        }

        Groot.debug(TAG, "Stopping media player")
        // The player is stopped but not released, and all subscriptions are dropped, so resuming
        // must rebuild them.
        mediaPlayer?.stop()
        analyticsWatch?.stop()

        playerCreationDisposable?.dispose()
        disposables.clear()
    }

    /**
     * The base version never invokes either callback. Live playback only starts in subclasses that
     * override this.
     */
    protected open fun createLivePlayer(
        onSuccess: (MediaPlayer) -> Unit,
        onError: (Throwable) -> Unit
    ){}

    protected fun prepareLive(mediaPlayer: MediaPlayer): Single<MediaPlayer> {
        Groot.debug(TAG, "preparing live")
        // The field is set before prepare so that later subscription setup and cleanup see this
        // player. The view's surface is attached before preparing.
        this.mediaPlayer = mediaPlayer
        mediaPlayer.setDisplay(view.surfaceHolder)
        return mediaPlayer.prepare()
    }

    /**
     * The default only resumes if needed. Subclasses may recover differently.
     */
    protected open fun recoverMediaPlayer() {
        resumePlaybackIfNeeded()
    }

    protected open fun resetMediaPlayer() {
        cleanUpMediaPlayer()
        init()
    }

    protected fun resumeLivePlayback(fromUser: Boolean) {
        Groot.debug(TAG, "resuming live player")

        // A user resume counts as a play click. An automatic resume with a channel sends
        // INTERRUPT_END, pairing with the INTERRUPT_START from pauseLivePlayback.
        if (fromUser) {
            trackClick("play")
        } else if (currentChannel != null) {
            analyticsTracker.trackVideoEvent(INTERRUPT_END, mediaPlayer)
        }
        playButtonVisible = false
        view.hideSystemBarsAndControls()
        // The old player is always torn down before a new one is requested, since resuming
        // recreates the player instead of restarting it.
        cleanUpMediaPlayer()
        createLivePlayer({ mediaPlayer ->
            startLiveMediaPlayer(mediaPlayer)
        }, { throwable ->
            Groot.error(TAG, "Error when restarting live player", throwable)
            trackError(throwable)
            // For example, the first expired-authentication error shows the message and signs out.
            // Once the flag is saved, the next one goes to sign-in. Other creation failures show a
            // resolved message, and any other throwable just shows the play button.
            if (throwable is PlayerCreationException) {
                when (throwable.type) {
                    PlayerCreationException.Type.AUTHENTICATION_EXPIRED -> {
                        if (!userConfigRepository.hasExpiredTokenMessageBeenDisplayed()) {
                            handleAuthExpiredError(throwable)
                        } else {
                            goToSignIn()
                        }
                    }
                    else -> {
                        handleLiveOopsError(throwable)
                    }
                }
            } else {
                view.hideProgressIndicator()
                playButtonVisible = true
                controlsPresenter?.clearControlsFadeOutTimer()
            }
        })
    }

    protected fun resumeLivePlaybackIfNeeded() {
        Groot.debug(TAG, "resume playback if needed " +
                "$shouldAutomaticallyResumePlayback $shouldRestart")
        // Both flags are cleared before resuming, and the resume is tracked as automatic rather
        // than as a user click.
        if (shouldAutomaticallyResumePlayback || shouldRestart) {
            shouldAutomaticallyResumePlayback = false
            shouldRestart = false
            resumeLivePlayback(false)
        }
    }

    protected fun setupAudioChangeDetector() {
        Groot.debug(TAG, "setting up audio change detector")
        // Any audio change, for example from the audio output changing, pauses playback and
        // toggles the controls.
        disposables.add(audioChangeDetector.audioChangeObservable()
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribeWithLogError(TAG, {
                        Groot.debug(TAG, "audio change detected, pausing playback")
                        pausePlayback()
                        toggleControlsVisibility()
                    }))
    }

    protected fun setupClosedCaptions(video: Video) {
        // A video with no closed-caption info counts as captions disabled in settings.
        setupClosedCaptions(captionsEnabledFromSettings =
            video.closedCaption?.enabled ?: false
        )
    }

    protected fun setupClosedCaptions(captionsEnabledFromSettings: Boolean) {
        // The settings value is captured once. Each style-change emission then calls setCaptions
        // with the emitted value as the button state and this captured value as enabled.
        var captionsAreOn = captionsEnabledFromSettings
        Groot.debug(TAG, "setting up closed captions enabled $captionsAreOn")
        mediaPlayer?.setCaptionLayout(view.captionsLayout)

        disposables.add(captioningRepository.captioningStylesChangedSubject.subscribe {
            setCaptions(it, captionsAreOn)
        })
    }

    protected open fun setupVideoPlayerModel(layout : Layout) {
        // Null when the layout's player module is not a VideoPlayer.
        videoPlayerModel = layout.getPlayerModule() as? VideoPlayer
    }

    protected fun startLiveMediaPlayer(mediaPlayer: MediaPlayer) {
        Groot.debug(TAG, "starting live")
        // A mismatch with the Wi-Fi setting returns before the controls presenter is created or
        // the player is started.
        if (!isNetworkSettingMatchesConnectionType()) {
            return
        }

        controlsPresenter = PlayerControlsPresenter(
                mediaPlayer,
                view,
                subscribeOn,
                observeOn)

        currentChannel?.apply {
            // A missing affiliate id is sent as an empty string.
            analyticsTracker.trackLiveLoad(title, id, affiliateId ?: "", videoNetwork)
        }

        mediaPlayer.start()
        mediaPlayer.setScreenOnWhilePlaying(true)
        analyticsWatch?.start()
        // The error handler is bound to the new player before subscribers are added. onPause()
        // runs last when the pause flag is already set.
        errorHandler.init(mediaPlayer, Type.LIVE_GENERIC)
        initLivePlayerSubscribers(mediaPlayer)

        if(onPause)
            onPause()
    }

    override fun toggleLiveClosedCaption(captionsAreOn: Boolean, fromUser: Boolean) {
        // The resolved state is stored in the repository before it is tracked.
        val evaluatedCaptionsAreOn = prepareToToggleClosedCaptions(captionsAreOn, fromUser)
        captioningRepository.enabled = evaluatedCaptionsAreOn
        trackCCToggle(captioningRepository.enabled)
    }

    override fun toggleVodClosedCaption(captionsAreOn: Boolean, fromUser: Boolean, list: List<TextTrack>?) {
        val evaluatedCaptionsAreOn = prepareToToggleClosedCaptions(captionsAreOn, fromUser)
        trackCCToggle(evaluatedCaptionsAreOn)
        mediaPlayer?.let { mPlayer ->
            val trackList = mPlayer.getTextTracks()
            val currentTrackPosition = mPlayer.getCurrentTextTrackPosition()
            // Ready means there are tracks and the current one is not the Off track. An empty list
            // or a current Off track counts as not ready.
            val trackListReady = (trackList.isNotEmpty() && trackList[currentTrackPosition] !is OffTextTrack)
            // For example, tracks [Off, en, es] with current 0 and captions turned on gives index
            // 1. Captions turned off with current 1 gives index 0. Captions off while already not
            // ready gives -1, so nothing changes.
            val setPosition = when {
                // when turning captions on, pick the last English track
                ((evaluatedCaptionsAreOn && !trackListReady)
                        || (evaluatedCaptionsAreOn && fromUser)) -> {
                    trackList.indexOfLast { it.language == "en" || it.language == "eng" }
                }
                // when turning captions off, pick the Off track
                (!evaluatedCaptionsAreOn && trackListReady) -> {
                    trackList.indexOfLast { it == OffTextTrack }
                }
                else -> { -1 }
            }
            // -1 also results when no English or Off track exists. If the target is already
            // current, the repository is updated at once; otherwise it is updated only after the
            // selection succeeds.
            if (setPosition != -1) {
                if (currentTrackPosition == setPosition)
                    captioningRepository.enabled = evaluatedCaptionsAreOn
                mPlayer.selectTextTrackSingle(setPosition).subscribe({
                    captioningRepository.enabled = evaluatedCaptionsAreOn
                },
                    { Groot.error(TAG, "Error setting subtitle")})
            }
        }
    }

    fun trackCCToggle(enabled: Boolean) {
        // Sends both a video event and a click for each toggle.
        analyticsTracker.trackVideoEvent(if (enabled) CC_ENABLED else CC_DISABLED, mediaPlayer)
        trackClick(if (enabled) "cc_on" else "cc_off")
    }

    protected open fun trackLiveClick(ctaText: String, data: AnalyticsLayoutData) {
        // Elapsed time is 0 when there is no analytics watch.
        analyticsTracker.trackLiveClick(ctaText, analyticsWatch?.getElapsedSeconds() ?: 0, videoNetwork, data)
    }

    abstract fun trackGenericClick(ctaText: String)

    abstract fun trackClick(ctaText: String)

    override abstract fun trackError(throwable: Throwable, end: Boolean)

    abstract fun trackPlayerExit()

    abstract fun trackUserSignOut()

    open protected fun trackLiveError(throwable: Throwable, end: Boolean) {
        // Only the end flag has an effect here, ending the video session.
        if (end) {
            analyticsTracker.trackVideoEnd()
        }
    }

    protected fun trackPageError(errorMessage: String?){
        // The message is wrapped with the TAG prefix. A null message becomes the text "null".
        analyticsTracker.trackPageError(Throwable("$TAG: $errorMessage"))
    }

    abstract fun trackPauseOnAudioFocusLoss()

    protected fun trackPlaybackStop() {
        analyticsTracker.trackVideoPlaybackPause(mediaPlayer, true)
    }

    /**
     * Subclasses opt in by returning true. Both this and the global flag are required to wrap the
     * player.
     */
    protected open fun enableConcurrencyMonitoring() = false

    protected fun Single<MediaPlayer>.withConcurrencyMonitoring() : Single<MediaPlayer> {
        // Wraps the player only when both flags are set and the auth metadata has an MVPD and an
        // upstream user id. Otherwise the unwrapped player passes through. A
        // SkipConcurrencyMonitoring error also falls back to the plain player, while any other
        // error fails the Single.
        return flatMap { mediaPlayer ->
            if (Guardians.getConcurrencyMonitoringEnabled() && enableConcurrencyMonitoring()) {
                // Return new player wrapped with concurrency monitoring support
                return@flatMap authenticationWorkflow.getMetadata(context)
                        .subscribeOn(subscribeOn)
                        .flatMap { metadata ->
                            if (metadata.mvpd != null && metadata.upstreamUserId != null) {
                                ConcurrencyMonitoringMediaPlayer.create(
                                        mediaPlayer,
                                        adobeConcurrencyId,
                                        adobeConcurrencyApplicationPlatform,
                                        metadata,
                                        Guardians.brand!!,
                                        false)
                            } else {
                                Groot.warn(TAG, "Concurrency monitoring is not enabled. " +
                                        "MVPD: ${metadata.mvpd}, " +
                                        "UpstreamUserId: ${metadata.upstreamUserId}")
                                Single.just(mediaPlayer)
                            }
                        }
                        .onErrorResumeNext {
                            if (it is ConcurrencyMonitorException.SkipConcurrencyMonitoring) {
                                Single.just(mediaPlayer)
                            } else {
                                Single.error(it)
                            }
                        }
            } else {
                return@flatMap Single.just(mediaPlayer)
            }
        }
    }

    companion object {
        private const val TAG = "PlayerPresenter"
    }

    /**
     * Maps media session commands onto the player. PLAYING resumes only when the player is not
     * playing, including when there is no player. PAUSED pauses without auto-resume and not as an
     * interruption, and only when the player is playing. All other states are ignored.
     */
    protected open var mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)

            when (state?.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    Groot.debug(TAG, "MediaSession: Play")
                    if (true != mediaPlayer?.isPlaying()) {
                        resumePlaybackIfNeeded()
                    }
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    Groot.debug(TAG, "MediaSession: Paused")
                    if (true == mediaPlayer?.isPlaying()) {
                        pausePlayback(false, false)
                    }
                }
            }
        }
    }
}

/*
 * Runs a live channel player page that starts in either a landing state or a player state, loads
 * the channel layouts, and builds a media player for whichever channel is chosen. init starts the
 * layout load through liveChannelManager; when it completes, the view receives the channel list,
 * and in the landing state the play button is shown. channelPressed records the position, rebuilds
 * the player model and analytics data, and in the player state tears down the old player on
 * observeOn before loadPlayer asks for a new one. onResume starts the page timers that refresh the
 * clock, metadata and progress tracking, and onPause stops them; in the player state onPause also
 * releases the player.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context
import android.os.Bundle

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.extensions.subscribeWithLogError
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.player.PlayerPresenter
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.walkman.model.Metadata

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Most analytics and lifecycle overrides here only forward to PlayerPresenter. The schedulers
 * default to io for work and the main thread for delivery, and observeOn is also the thread where
 * the old player is torn down.
 */
abstract class LivePlayerPresenter(
    protected val context: Context,
    private val profileManager: Profile.Manager,
    protected val livePlayerView: LivePlayer.View,
    protected val metaDataView: MetaDataView,
    audioChangeDetector: AudioChangeDetector,
    captioningRepository: CaptioningRepository,
    private val userConfigRepository: UserConfigRepository,
    connectionManager: ConnectionManager,
    externalDisplayChecker: ExternalDisplayChecker,
    override val analyticsTracker: AnalyticsTracker,
    override var analyticsWatch: AnalyticsWatch?,
    navigator: Navigator,
    protected val data: LiveIntentData,
    protected val authenticationWorkflow: AuthenticationWorkflow,
    protected val authorizationWorkflow: AuthorizationWorkflow,
    protected val liveChannelManager: LiveChannelManager,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    authenticationManager: Authentication.Manager,
    adobeConcurrencyId: String,
    adobeConcurrencyApplicationPlatform: ApplicationPlatform,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()

) : PlayerPresenter(
    context,
    livePlayerView,
    audioChangeDetector,
    captioningRepository,
    userConfigRepository,
    externalDisplayChecker,
    connectionManager,
    navigator,
    analyticsTracker,
    playerCreationErrorHandler,
    authenticationManager,
    adobeConcurrencyId,
    adobeConcurrencyApplicationPlatform,
    authenticationWorkflow,
    subscribeOn,
    observeOn
), LivePlayer.Presenter {

    companion object {
        private const val TAG = "LivePlayerPresenter"
        /**
         * Progress-tracking period in seconds. interval(period, unit) also uses it as the initial
         * delay, so the first report comes 30 s after resume.
         */
        private const val TIME_PLAYBACK_TRACK = 30L
    }

    // Has no backing field and reads and writes the view's flag directly.
    override var playButtonVisible: Boolean
        get() = livePlayerView.playButtonVisible
        set(value) {
            livePlayerView.playButtonVisible = value
        }

    // Chosen once at construction. fromLandingPlayer true gives PLAYER, which lets init run the
    // parent init and lets channelPressed build a player; otherwise the page stays in LANDING. No
    // code in this class reassigns it.
    protected var state: LivePlayerState = if (data.fromLandingPlayer) {
        LivePlayerState.PLAYER
    } else {
        LivePlayerState.LANDING
    }

    // Set by channelPressed to the menu item at the pressed position, and read for the
    // click-tracking name and the metadata background theme.
    protected var selectedChannel: MenuItem? = null

    // The stored value is only written; reads come from the video player model
    override var currentChannel: Channel? = null
        get() = videoPlayerModel?.channels?.last()

    // Holds whichever player step is pending, first the teardown in createLivePlayer and then the
    // load in loadPlayer. Each step disposes the one before it, and onPause checks it to decide
    // whether to restart.
    protected var videoPlayerSubscription: Disposable? = null
    // Disposed before each new layout load and again in onDestroy, so only one load is live at a
    // time.
    private var channelLayoutsSubscription: Disposable? = null
    protected val layout: Layout = data.layout
    override val view: PageView = livePlayerView
    override var shouldTrackPageView: Boolean = true
    override val hasTrackedPageView: Boolean
        get() = super.hasTrackedPageView

    override fun handlePageLoadingError(throwable: Throwable) {
        super.handlePageLoadingError(throwable)
    }

    override fun onTrackModuleView(moduleTitle: String, menuItem: MenuItem) {
        super.onTrackModuleView(moduleTitle, menuItem)
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
    }

    override fun saveInstanceState(bundle: Bundle?) {
        super.saveInstanceState(bundle)
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
    }

    override fun subscribeToPageExitEvents(onPageExit: (isBackgrounding: Boolean) -> Unit): Disposable {
        return super.subscribeToPageExitEvents(onPageExit)
    }

    // Goes through the two-argument overload, which reports with analyticsLayoutData only when it
    // is non-null.
    override fun trackClick(ctaText: String) {
        trackClick(ctaText, videoNetwork)
    }

    override fun trackPageExit() {
        super.trackPageExit()
    }

    override fun trackPageView() {
        super.trackPageView()
    }
    // Starts from the page layout. channelPressed replaces it with one built from the channel
    // layout and player model, so page views and clicks after a channel press report that channel.
    override var analyticsLayoutData: AnalyticsLayoutData? = AnalyticsLayoutData(layout)

    // The parent init runs only in PLAYER state, while event setup and the page view run in both
    // states. If the menu module or its items are null, the no-access view is shown and no channel
    // layouts are loaded.
    override fun init() {
        if (state == LivePlayerState.PLAYER) {
            super.init()
        }

        analyticsTracker.initializeLiveEvent()

        onTrackPageView()

        val menu = layout.getMenuModule()
        if (menu?.items == null) {
            livePlayerView.showNoAccess()
        } else {
            createLiveChannelLayouts()
        }
    }

    // Maps onto the live-specific pause, passing the resume and closing flags.
    override fun pausePlayback(resumeAutomatically: Boolean, isClosing: Boolean, isAutomated: Boolean) {
        pauseLivePlayback(resumeAutomatically, isClosing)
    }

    override fun resumePlaybackIfNeeded() {
        resumeLivePlaybackIfNeeded()
    }

    override fun goToSignIn() {
        navigator.goToSignIn()
    }

    fun trackClick(ctaText: String, videoNetwork: String?) {
        analyticsLayoutData?.let { trackLiveClick(ctaText, it) }
    }

    override fun trackError(throwable: Throwable, playbackInterrupted: Boolean) {
        trackLiveError(throwable, playbackInterrupted)
    }

    override fun trackPauseOnAudioFocusLoss() {

    }

    override fun trackGenericClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackUserSignOut() {
        analyticsTracker.trackSessionUpdate()
    }

    /**
     * What is on now is redrawn by the page's own timer, so a content change needs nothing here.
     */
    override fun handleLiveContentChanged(metadata: Metadata) {
    }

    // The flag is set before channelPressed so that loadPlayer skips resetSurfaceView once for
    // this reload. In LANDING state channelPressed builds no player, so the flag stays set until
    // the next load.
    override fun resetMediaPlayer() {
        resettingMediaPlayer = true
        channelPressed(liveChannelManager.selectedChannelPos)
    }

    // One-shot flag that loadPlayer reads and clears.
    private var resettingMediaPlayer: Boolean = false

    // The position is stored before any check, so even an out-of-range value is kept. For example,
    // with three items, position 2 selects the third item, while position 3 makes getOrNull return
    // null and nothing else runs.
    override fun channelPressed(position: Int) {
        liveChannelManager.selectedChannelPos = position

        val menu = layout.getMenuModule()
        if (menu != null) {
            val items = menu.items
            if (items != null) {
                val item = items.getOrNull(position)

                if (item != null) {
                    selectedChannel = item

                    // A channel with no name is tracked with an empty string.
                    handleClickTracking(selectedChannel?.name ?: "")

                    Groot.debug(TAG, item.title)

                    // Read after the position is stored. If it is null, no player model, analytics
                    // data or player is set up.
                    val channelLayout = liveChannelManager.getSelectedChannel()
                    if (channelLayout != null) {
                        setupVideoPlayerModel(channelLayout)
                        // Built after setupVideoPlayerModel so it captures the new model, and
                        // trackPageView then reports with it.
                        analyticsLayoutData = AnalyticsLayoutData(channelLayout, videoPlayerModel)
                        trackPageView()

                        if (state == LivePlayerState.PLAYER) {
                            // Clears an error left from an earlier attempt before retrying. The
                            // error callback hides the progress indicator itself, because only the
                            // success path in loadPlayer hides it otherwise.
                            livePlayerView.errorView?.showingError = false
                            createLivePlayer(::startLiveMediaPlayer, {
                                Groot.error(TAG, it.message.orEmpty(), it)
                                handleLiveError(it)
                                livePlayerView.hideProgressIndicator()
                            })
                        }
                    }
                }
            }
        }
    }

    // Also disposes the pending teardown or load, so no player arrives after the clear.
    override fun clearVideoPlayerDisposables() {
        super.clearVideoPlayerDisposables()
        videoPlayerSubscription?.dispose()
    }

    override fun createLivePlayer(
        onSuccess: (player: MediaPlayer) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) {
        // When the network setting does not match the connection, only the warning dialog is
        // shown. No progress indicator appears and no player is built.
        if (isNetworkSettingMatchesConnectionType()) {
            livePlayerView.showProgressIndicator()

            // Disposing first stops an earlier teardown or load from completing after this
            // request.
            videoPlayerSubscription?.dispose()
            // Player teardown runs on observeOn, the player's own thread, and clearing the reference
            // and loading the new player follow it there, so the old player is released before a
            // new one is requested.
            videoPlayerSubscription = Observable.fromCallable {
                destroyMediaPlayer()
            }
                .subscribeOn(observeOn)
                .observeOn(observeOn)
                .subscribe({
                    cleanupMediaPlayer()
                    loadPlayer(onSuccess, onError)
                }, { error: Throwable ->
                    Groot.error(TAG, "Error cleaning up old media player", error)
                    // If teardown fails, loadPlayer is not called and the caller's error handler
                    // decides what happens next.
                    onError(error)
                })
        } else {
            livePlayerView.showWifiWarningDialog()
        }

    }

    /**
     * Load and start mediaplayer.
     * @param onSuccess callback to start mediaplayer and fire other events.
     * @param onError error handler.
     */
    private fun loadPlayer(onSuccess: (player: MediaPlayer) -> Unit, onError: (throwable: Throwable) -> Unit) {
        // A surface reset is skipped only for the one load that follows resetMediaPlayer.
        if (resettingMediaPlayer) {
            resettingMediaPlayer = false
        } else {
            livePlayerView.resetSurfaceView()
        }

        // Replaces the teardown subscription, whose success callback is running at this point.
        videoPlayerSubscription?.dispose()
        // The player is fetched on subscribeOn with the current video quality settings. Through
        // flatMap it is delivered on observeOn only after prepareLive has emitted it.
        videoPlayerSubscription = liveChannelManager.getMediaPlayer(
            context,
            authenticationWorkflow,
            authorizationWorkflow,
            userConfigRepository.getVideoQualitySettings()
        )
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .flatMap { player ->
                prepareLive(player)
            }
            .subscribe({ player ->
                Groot.debug(TAG, "Live MediaPlayer is ready")

                // Stored before onSuccess runs, so a later destroyMediaPlayer releases this
                // player.
                mediaPlayer = player
                livePlayerView.showPlayerMode()

                livePlayerView.hideProgressIndicator()

                onSuccess(player)
            }, { throwable: Throwable -> onError(throwable) })
    }

    // The page timers start in both states. Off the player state, the landing view is shown again
    // and the saved channel is highlighted.
    override fun onResume() {
        when (state) {
            LivePlayerState.PLAYER -> resumePlaybackIfNeeded()
            else -> {
                livePlayerView.showLandingPlayer()

                // The list is empty until handleChannelsReady has added channels, so highlighting
                // is skipped before then.
                if (livePlayerView.channelMenuItems.isNotEmpty())
                    livePlayerView.setActivatedChannel(liveChannelManager.selectedChannelPos)
            }
        }

        setupPageSubscriptions()
    }

    // In PLAYER state the player is paused, any pending load is cancelled, and the player is
    // released.
    override fun onPause() {
        if (state == LivePlayerState.PLAYER) {
            // Passes resumeAutomatically and isClosing as true.
            pausePlayback(true, true)
            // A player load still pending is cancelled here and started again on resume.
            if (videoPlayerSubscription?.isDisposed == false) shouldRestart = true
            videoPlayerSubscription?.dispose()
            destroyMediaPlayer()
            cleanupMediaPlayer()
        }
        // clear rather than dispose, so the same composite accepts new intervals on the next
        // onResume.
        pageSubscriptions.clear()
    }

    // The layout load is stopped and subscriptions are cleared before the exit is tracked and the
    // parent destroy runs.
    override fun onDestroy() {
        channelLayoutsSubscription?.dispose()
        disposables.clear()
        trackPlayerExit()
        destroy()
    }

    // In init this reports the page layout, because no channel has been pressed yet.
    override fun onTrackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPlayerExit() {
        onTrackPageExit()
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText)
    }

    override fun resumePlaybackOnCastEnd(position: Int) {
        resumeLivePlayback(true)
    }

    override fun pausePlaybackOnCastStarted() {
        pausePlayback(true)
    }

    // On failure the error is logged, tracked as a page error with its message, and handled as a
    // live error. On success handleChannelsReady runs on observeOn.
    protected fun createLiveChannelLayouts() {
        livePlayerView.showProgressIndicator()

        channelLayoutsSubscription?.dispose()
        channelLayoutsSubscription = liveChannelManager.initializeChannelLayouts(layout.getMenuModule())
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                handleChannelsReady()
            }, {
                Groot.error(TAG, it.message.orEmpty(), it)
                trackPageError(it.message)
                handleLiveError(it)
            })
    }

    // Null items become an empty channel list. Only in LANDING state is the progress indicator
    // hidden here; in PLAYER state it stays up for the player load to hide.
    private fun handleChannelsReady() {
        val menu = layout.getMenuModule()
        if (menu != null) {
            val items = menu.items
            livePlayerView.addChannels(items.orEmpty(), liveChannelManager.channelMap)
            livePlayerView.setActivatedChannel(liveChannelManager.selectedChannelPos)
        }
        Groot.debug(TAG, "handleChannelsReady: $state")
        if (state == LivePlayerState.LANDING) {
            livePlayerView.hideProgressIndicator()
            livePlayerView.playButtonVisible = true
        }
    }

    // The last video shown in the metadata view, also reported by trackVideoProgress. It stays
    // null until a playing video is found.
    private var currentVideo: Video? = null

    // The clock updates on every tick. The metadata is redrawn only when a non-null video differs
    // from the last one by equals, and a null video leaves the previous metadata shown.
    private fun updateTimeAndMeta() {
        livePlayerView.updateTime(System.currentTimeMillis())

        val video = liveChannelManager.getCurrentPlayingVideo()
        if (video != null && currentVideo != video) {
            currentVideo = video
            metaDataView.showCurrentVideoInfo(video,
                selectedChannel?.getBackgroundTheme())
        }
    }

    // Set at construction, so progress is measured from presenter creation, not from playback
    // start. For example, 90 s after creation the report is 90000 ms.
    private val startTime = System.currentTimeMillis()

    private fun trackVideoProgress() {
        val currentDuration = System.currentTimeMillis() - startTime
        analyticsTracker.trackVideoProgress(
            currentVideo,
            currentDuration.toInt(),
            userConfigRepository.getVideoQualitySettings().level.toDouble(),
            true
        )
    }

    // Each onResume adds both intervals again, and onPause clears them, so one set runs per
    // resumed period.
    private fun setupPageSubscriptions() {
        //Update time and metadata every 200 milliseconds
        pageSubscriptions.add(
            Observable.interval(LiveChannel.TIME_UPDATE_DELAY, LiveChannel.TIME_UPDATE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(observeOn)
                .subscribeWithLogError(TAG, { updateTimeAndMeta() })
        )

        // interval emits on RxJava's computation scheduler, and the tracking call is moved to
        // observeOn.
        pageSubscriptions.add(
            Observable.interval(
                TIME_PLAYBACK_TRACK,
                TimeUnit.SECONDS
            )
                .observeOn(observeOn)
                .subscribeWithLogError(
                    TAG,
                    { trackVideoProgress() },
                    errorMsg = "Error on creating Live Player interval"
                )
        )
    }

    // The display is detached before stop and release. trackPlaybackStop runs even when no player
    // exists.
    private fun destroyMediaPlayer() {
        mediaPlayer?.apply {
            setDisplay(null)
            stop()
            release()
        }
        trackPlaybackStop()
    }

    /**
     * Also drops every subscription held in disposables, not only the player's own.
     */
    private fun cleanupMediaPlayer() {
        // After this, a second destroyMediaPlayer call finds no player to release.
        mediaPlayer = null

        disposables.clear()
    }

    // Holds only the page timers, separate from the inherited disposables that cleanupMediaPlayer
    // clears.
    private val pageSubscriptions = CompositeDisposable()

    // Runs after every property initializer above it and applies the profile group's theme to the
    // view at construction.
    init {
        livePlayerView.setTheme(profileManager.currentGroup)
    }
}

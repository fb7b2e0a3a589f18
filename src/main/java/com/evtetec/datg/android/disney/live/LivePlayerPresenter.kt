/*
 * Drives a live-TV screen. It first runs a preauthorization check, then loads the channel layouts
 * and filters the channel menu down to the channels whose locale matches the user's. When the
 * screen is in a player state, it creates a player for the selected channel. A channel press
 * updates liveChannelManager's selected position and goes through createLivePlayer, which tears
 * down the old player on the observe scheduler before loadPlayer builds, wraps, prepares and times
 * out the new one. While resumed, a ticker refreshes the clock and the current program's metadata,
 * which also feed the analytics player data. The inactivity timer runs during playback, and a
 * content change can raise an are-you-still-watching prompt whose answer resumes playback,
 * navigates back or closes the screen.
 */
package com.evtetec.datg.android.disney.live

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getLocaleFromOffset
import com.evtetec.datg.android.starlord.common.extensions.getLocaleFromTimeZone
import com.evtetec.datg.android.starlord.common.extensions.getLiveTimeout
import com.evtetec.datg.android.starlord.common.extensions.getMenuModule
import com.evtetec.datg.android.starlord.common.extensions.isHeartbeatEnabled
import com.evtetec.datg.android.starlord.common.extensions.subscribeWithLogError
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerPresenter
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.player.error.PlayerError
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import com.evtetec.datg.nebula.pluto.model.Airing
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatLiveMediaPlayer
import com.evtetec.datg.novacorps.player.ext.mediasession.MediaSessionMediaPlayer
import com.evtetec.datg.walkman.model.Metadata
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

private const val VIDEO_PLAYER_TITLE = "videoplayer"

/**
 * Subclasses inherit the mediaPlayer and disposables state held by PlayerPresenter. The
 * subscribeOn and observeOn defaults put channel loading and player preparation on the IO
 * scheduler and view work on the Android main thread.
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
    private val heartbeatTracker: HeartbeatTracker,
    override var analyticsWatch: AnalyticsWatch?,
    override val navigator: Navigator,
    protected val data: LiveIntentData,
    protected val authenticationWorkflow: AuthenticationWorkflow,
    protected val authorizationWorkflow: AuthorizationWorkflow,
    protected val liveChannelManager: LiveChannelManager,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    authenticationManager: Authentication.Manager,
    adobeConcurrencyId: String,
    adobeConcurrencyApplicationPlatform: ApplicationPlatform,
    protected val ayswManager: AYSWManager,
    private val messagesManager: Messages.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : PlayerPresenter(
        context, livePlayerView, audioChangeDetector, captioningRepository, userConfigRepository,
        externalDisplayChecker, connectionManager, navigator, analyticsTracker,
        playerCreationErrorHandler, authenticationManager, adobeConcurrencyId,
        adobeConcurrencyApplicationPlatform, authenticationWorkflow, subscribeOn, observeOn
    ),
    LivePlayer.Presenter,
    AreYouStillWatching.ViewDelegate {

    companion object {
        private const val TAG = "LivePlayerPresenter"
        /**
         * Ticker period in milliseconds for setupPageDisposables, so the clock and metadata
         * refresh five times a second.
         */
        private const val CHANNEL_SELECTION_REFRESH_INTERVAL = 200L
        private const val HEARTBEAT_ERROR_MESSAGE = "Error creating Heartbeat VOD MediaPlayer"
    }

    // Menu item last chosen in channelPressed. Its background theme is sent to the metadata view
    // with each new program.
    protected var selectedChannel: MenuItem? = null

    // Locale-filtered menu set in handleChannelsReady. channelPressed indexes this list and falls
    // back to the layout's full menu before channels are ready, so positions match what the view
    // shows.
    private var shownMenuItems: List<MenuItem>? = null

    protected var channelDisposable: Disposable? = null

    // Holds whichever player-creation stage is in flight: teardown of the old player, then loading
    // of the new one. Disposing it cancels a pending creation.
    protected var videoPlayerDisposable: Disposable? = null

    protected val layout = data.layout
    // Mutable because handlePlayerState switches it to full screen for deep links.
    protected var state = data.playerState
    protected var fromDeepLink: Boolean = data.fromDeepLink

    // Derived from the first channel of the current video player model. It stays null until
    // setupVideoPlayerModel has run for a channel.
    override var currentChannel: Channel? = null
        get() = videoPlayerModel?.channels?.first()
    // Last program seen by updateTimeAndMeta. It is used to detect a program change and is passed
    // into heartbeat data.
    private var currentVideo: Video? = null
    private var playerData: PlayerData? = null
    // Cleared in init when the layout has no menu items. While it is false, createLivePlayer does
    // nothing.
    private var isAuthorized = true

    override val view: PageView = livePlayerView
    override var shouldTrackPageView = true
    override var analyticsLayoutData: AnalyticsLayoutData? = AnalyticsLayoutData(layout)
    private val pageDisposables = CompositeDisposable()

    private val startTime: Long = System.currentTimeMillis()

    // Set by resetMediaPlayer so the next loadPlayer keeps the existing surface view instead of
    // resetting it. loadPlayer clears it once used.
    private var resettingMediaPlayer = false

    // Keeps playback in sync with play/pause commands coming from the media session
    override var mediaControllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState?.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    Groot.debug(TAG, "MediaSession: Play")
                    // Resumes only when not already playing, so a repeated PLAYING report from the
                    // session does not restart playback.
                    if (mediaPlayer?.isPlaying() != true) {
                        resumePlaybackIfNeeded()
                    }
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    Groot.debug(TAG, "MediaSession: Paused")
                    if (mediaPlayer?.isPlaying() == true) {
                        // Tears down the pipeline without a resume button and returns the view to
                        // the landing player.
                        pausePlayback(true, false)
                        livePlayerView.showLandingPlayer()
                    }
                }
            }
        }
    }

    override fun enableConcurrencyMonitoring(): Boolean = true

    init {
        livePlayerView.setTheme(profileManager.currentGroup)
    }

    override fun init() {
        // The superclass setup runs only in a player state. On the landing screen only the
        // channels are loaded.
        if (state == LivePlayerState.FULLSCREEN_PLAYER || state == LivePlayerState.EMBEDED_PLAYER) super.init()

        analyticsTracker.initializeLiveEvent()
        onTrackPageView()

        // A menu module without items leaves nothing to watch. The no-access view is shown, and
        // isAuthorized blocks later player creation.
        if (layout.getMenuModule()?.items == null) {
            isAuthorized = false
            livePlayerView.showNoAccess()
        } else {
            createLiveChannelLayouts()
        }
    }

    private fun setupPageDisposables() {
        // Emits at once and then every 200 ms, delivered on observeOn so updateTimeAndMeta can
        // touch the view. onPause clears it through pageDisposables.
        val ticks = Observable.interval(
            0,
            CHANNEL_SELECTION_REFRESH_INTERVAL,
            TimeUnit.MILLISECONDS
        )
            .observeOn(observeOn)

        pageDisposables.add(ticks.subscribeWithLogError(TAG, { updateTimeAndMeta() }))
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun onTrackPageView() {
        // Page views are not sent for layout data whose module title is the video player.
        if (analyticsLayoutData != null && analyticsLayoutData?.moduleTitle != "videoplayer") {
            analyticsTracker.trackPageView(analyticsLayoutData)
        }
    }

    override var playButtonVisible: Boolean
        get() = livePlayerView.playButtonVisible
        set(visible) {
            livePlayerView.playButtonVisible = visible
        }

    override fun onResume() {
        onPause = false
        when (state) {
            LivePlayerState.FULLSCREEN_PLAYER, LivePlayerState.EMBEDED_PLAYER ->
                resumePlaybackIfNeeded()
            else -> {
                livePlayerView.showLandingPlayer()
                // Highlights the remembered channel only once the view holds channel items. Before
                // handleChannelsReady runs there is nothing to activate.
                if (!livePlayerView.channelMenuItems.isNullOrEmpty()) {
                    livePlayerView.setActivatedChannel(liveChannelManager.selectedChannelPos)
                }
            }
        }
        // Restarted on each resume and cleared in onPause, so only one ticker runs at a time.
        setupPageDisposables()
    }

    override fun onPause() {
        onPause = true

        when (state) {
            LivePlayerState.FULLSCREEN_PLAYER, LivePlayerState.EMBEDED_PLAYER ->
                pausePlayback(true, true)
            else -> {}
        }

        // clear keeps the composite reusable for the next onResume, whereas dispose would reject
        // later additions.
        pageDisposables.clear()
    }

    override fun onDestroy() {
        disposables.clear()
        channelDisposable?.dispose()
        // Exit tracking runs before destroy, while analytics layout data is still current.
        trackPlayerExit()
        destroy()
        ayswManager.stopInactivityTimer()
    }

    override fun trackPlayerExit() {
        onTrackPageExit()
    }

    override fun trackPauseOnAudioFocusLoss() = Unit

    override fun goToSignIn() {
        navigator.goToSignIn()
    }

    override fun trackLiveClick(ctaText: String, data: AnalyticsLayoutData) {
        // Clicks outside the video player module are reported twice: through the superclass, and
        // as a video click with the current player data and elapsed watch seconds (0 when there is
        // no watch).
        if (data != null && data.moduleTitle != "videoplayer") {
            super.trackLiveClick(ctaText, data)
            analyticsTracker.trackVideoClick(
                playerData,
                ctaText,
                analyticsWatch?.getElapsedSeconds() ?: 0
            )
        }
    }

    override fun trackLiveError(throwable: Throwable, fatal: Boolean) {
        // The analytics live error is sent only once playerData exists. The superclass report runs
        // in every case.
        playerData?.let {
            analyticsTracker.trackLiveError(it, throwable, analyticsWatch?.getElapsedSeconds() ?: 0)
        }
        super.trackLiveError(throwable, fatal)
    }

    override fun trackUserSignOut() {
        analyticsTracker.trackSessionUpdate()
    }

    override fun pausePlayback(
        destroyContentPipeline: Boolean,
        showResumeButton: Boolean,
        stopCasting: Boolean
    ) {
        // stopCasting is not used here. The live pause always destroys and clears the media player
        // and stops the inactivity timer.
        pauseLivePlayback(destroyContentPipeline, showResumeButton)
        destroyMediaPlayer()
        cleanupMediaPlayer()
        ayswManager.stopInactivityTimer()
    }

    override fun resumePlaybackOnCastEnd(currentPosition: Int) {
        // Live playback has no position to restore, so the cast position is ignored.
        resumeLivePlayback(true)
    }

    override fun pausePlaybackOnCastStarted() {
        pausePlayback(true)
    }

    override fun resumePlaybackIfNeeded() {
        resumeLivePlaybackIfNeeded()
        ayswManager.startInactivityTimer()
    }

    override fun resetMediaPlayer() {
        super.resetMediaPlayer()
        // The flag is set after the superclass reset. Re-pressing the stored position then
        // rebuilds the player for the same channel on the current surface.
        resettingMediaPlayer = true
        channelPressed(liveChannelManager.selectedChannelPos)
    }

    override fun channelPressed(index: Int) {
        // The position is stored before the lookup. An index outside the list changes only this
        // value, because getOrNull yields null and nothing else runs.
        liveChannelManager.selectedChannelPos = index
        (shownMenuItems ?: layout.getMenuModule()?.items)?.let {
            it.getOrNull(index)?.let { menuItem ->
                selectedChannel = menuItem
                // Click text is the item's name, falling back to its title (selectedChannel is
                // this item here), then to an empty string.
                handleClickTracking(menuItem.name ?: selectedChannel?.title.orEmpty())
                menuItem.title?.let { title -> Groot.debug(TAG, "Channel Selected: $title") }

                // Get the channel based on channel manager selected position
                val playerModel = liveChannelManager.getSelectedChannel()
                playerModel?.let { model ->
                    setupVideoPlayerModel(model)
                    // Later clicks and page views are attributed to this channel's model.
                    analyticsLayoutData = AnalyticsLayoutData(model, videoPlayerModel)
                    trackPageView()

                    // In the landing state only metadata and analytics change. A player is created
                    // only in the embedded or full-screen state.
                    if (state == LivePlayerState.FULLSCREEN_PLAYER || state == LivePlayerState.EMBEDED_PLAYER) {
                        createLivePlayer({
                            startLiveMediaPlayer(it)
                            ayswManager.startInactivityTimer()
                        }, { error ->
                            Groot.error(TAG, error.message ?: "", error)
                            handleLiveError(error)
                            livePlayerView.hideProgressIndicator()
                        })
                    }
                }
            }
        }
    }

    protected fun createLiveChannelLayouts() {
        livePlayerView.showProgressIndicator()

        // andThen starts channel layout loading only after the preauthorized-resources check
        // completes. A failure in either step goes to the error branch, which tracks a page error
        // and shows a live error.
        channelDisposable = authenticationManager
            .checkPreauthorizedResources()
            .andThen(liveChannelManager.initializeChannelLayouts(layout.getMenuModule()))
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe( { layouts ->
                var usedChannels = mutableSetOf<String>()
                // The locale is computed once and reused for every layout.
                val locale = getUserLocale()
                // get channels from each channel layout based on locale
                for (layout in layouts) {
                    layout.modules?.filterIsInstance(VideoPlayer::class.java)?.forEach { videoPlayer ->
                        videoPlayer.channels?.filter {
                            // Locales are compared case-insensitively. Titles collect in a set, so
                            // a channel present in several layouts counts once.
                            it.locale.equals(locale.value, ignoreCase = true)
                        }?.forEach {
                            usedChannels.add(it.title)
                        }
                    }
                }
                handleChannelsReady(usedChannels)
            }, { e ->
                Groot.error(TAG, e.message ?: "", e)
                trackPageError(e.message)
                handleLiveError(e)
            } )
    }

    override fun createLivePlayer(
        onSuccess: (MediaPlayer) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        if (isAuthorized) {
            // Clears any earlier error before retrying.
            livePlayerView.errorView?.showingError = false
            // If the network setting does not allow the current connection type, no player is
            // created and an explanatory error is shown.
            if (isNetworkSettingMatchesConnectionType()) {
                livePlayerView.showProgressIndicator()

                // Cancels an earlier creation still in progress, so quick successive presses end
                // with a single load.
                videoPlayerDisposable?.dispose()
                // The old player is destroyed on observeOn, the player's own thread, and the new one
                // is loaded only after that finishes. This keeps two players from holding the display
                // at once.
                videoPlayerDisposable = Observable.fromCallable {
                    destroyMediaPlayer()
                }
                    .subscribeOn(observeOn)
                    .observeOn(observeOn)
                    .subscribe({
                        cleanupMediaPlayer()
                        loadPlayer(onSuccess, onError)
                    }, { error ->
                        Groot.error(TAG, "Error cleaning up old media player", error)
                        // If teardown throws, the caller's onError runs and no new player is
                        // loaded.
                        onError(error)
                    })
            } else {
                showErrorMessageByConnectionType()
            }
        }
    }

    override fun clearVideoPlayerDisposables() {
        super.clearVideoPlayerDisposables()
        // Also cancels this class's teardown and load chain, which the superclass does not hold.
        videoPlayerDisposable?.dispose()
    }

    override fun trackClick(ctaText: String) {
        analyticsLayoutData?.let { trackLiveClick(ctaText, it) }
    }

    override fun trackError(throwable: Throwable, fatal: Boolean) {
        trackLiveError(throwable, fatal)
    }

    override fun trackPlayerStateChange(state: LivePlayerState) {
        when (state) {
            // EMBEDED_PLAYER is reported as full screen on and every other state as full screen
            // off, each with the current channel id. Nothing is sent while no channel is known.
            LivePlayerState.EMBEDED_PLAYER -> {
                currentChannel?.let {
                    analyticsTracker.trackLiveFullScreenOn(it.id)
                }
            } else -> {
                currentChannel?.let {
                    analyticsTracker.trackLiveFullScreenOff(it.id)
                }
            }
        }
    }

    override fun trackGenericClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    private fun showErrorMessageByConnectionType() {
        // On cellular the failure comes from the Wi-Fi-only setting; otherwise there is no
        // connectivity.
        val errorType = if (connectionManager.onCellularNetwork()) {
            PlayerError.Type.WIFI_ONLY
        } else {
            PlayerError.Type.NO_CONNECTIVITY
        }
        errorHandler.showError(errorType)
    }

    private fun updateTimeAndMeta() {
        // The clock is updated on every tick, even when the program is unchanged.
        livePlayerView.updateTime(System.currentTimeMillis())
        val newVideo = liveChannelManager.getCurrentPlayingVideo()

        // Do the work only if the video actually changes
        if (newVideo != null && currentVideo != newVideo) {
            currentVideo = newVideo
            metaDataView.showCurrentVideoInfo(newVideo, selectedChannel?.getBackgroundTheme())
            // The rebuilt player data carries the channel position, so analytics and heartbeat see
            // the program now airing.
            playerData = PlayerData(
                video = newVideo,
                indexPosition = liveChannelManager.selectedChannelPos
            )
        }
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText)
    }

    private fun getUserLocale(): EntitlementParams.Locale {
        // The threshold from resources is passed to both offset conversions.
        val timeZoneThreshold = context.resources.getInteger(R.integer.locale_pacific_threshold)
        // current user's offset
        val usersOffset = liveChannelManager.getOffset()
        // convert timezone to locale
        return if (usersOffset != null)
            // The manager's offset is preferred. If it is absent or maps to no locale, the
            // device's standard offset without daylight saving is used instead.
            getLocaleFromOffset(usersOffset, timeZoneThreshold) ?: getLocaleFromTimeZone(
                TimeZone.getDefault().rawOffset,
                timeZoneThreshold
            )
        else
            getLocaleFromTimeZone(TimeZone.getDefault().rawOffset, timeZoneThreshold)
    }

    private fun handleChannelsReady(usedChannels: Set<String>?) {
        var menuItems = layout.getMenuModule()?.items

        if (usedChannels != null && menuItems != null) {
            // Filters only when counts differ and at least one channel matched. For example, with
            // menu titles East and West and used titles {Channel East}, the counts are 1 vs 2, and
            // only East stays because the match ignores case. With no matches, the full menu is
            // kept.
            if (usedChannels.size != menuItems.size && usedChannels.isNotEmpty()) {
                menuItems = menuItems.filter { item ->
                    usedChannels.any { it.contains(item.title, true) }
                }
            }

            // A pre-selected item wins; with none marked selected, position 0 is used.
            val selectedPos = menuItems.indexOfFirst { it.selected }
            liveChannelManager.selectedChannelPos = if (selectedPos == -1) 0 else selectedPos
            // Saved so channelPressed indexes the same list the view received.
            shownMenuItems = menuItems
            livePlayerView.addChannels(menuItems, liveChannelManager.getChannelMap())
            livePlayerView.setActivatedChannel(liveChannelManager.selectedChannelPos)
        }

        Groot.debug(TAG, "handleChannelsReady: $state")
        // Only the landing state stops the spinner and decides the play button here. In player
        // states createLivePlayer manages the spinner.
        if (state == LivePlayerState.LANDING) {
            livePlayerView.hideProgressIndicator()
            livePlayerView.playButtonVisible = shouldShowPlayButton()
        }
    }

    private fun destroyMediaPlayer() {
        mediaPlayer?.apply {
            // The display is detached before stop and release, so the surface is let go first.
            setDisplay(null)
            stop()
            release()
        }
        // Playback stop is tracked even when no player existed.
        trackPlaybackStop()
    }

    private fun cleanupMediaPlayer() {
        mediaPlayer = null
        // Drops the subscriptions held in the superclass composite along with the old player.
        disposables.clear()
    }

    private fun loadPlayer(
        onSuccess: (MediaPlayer) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        Groot.debug(
            TAG,
            "creating player. live module timeout: ${Guardians.getLiveTimeout()}"
        )
        // A reset keeps the current surface; any other load starts from a fresh surface view.
        if (resettingMediaPlayer) {
            resettingMediaPlayer = false
        } else {
            livePlayerView.resetSurfaceView()
        }

        videoPlayerDisposable?.dispose()
        // If getMediaPlayer returns null, the safe-call chain skips subscribing, and neither
        // callback runs.
        videoPlayerDisposable = liveChannelManager.getMediaPlayer(
            context,
            authenticationWorkflow,
            authorizationWorkflow,
            userConfigRepository.getVideoQualitySettings(),
            getUserLocale()
        )?.map {
            // Wrapping with mediaControllerCallback routes media-session play and pause back to
            // this presenter.
            MediaSessionMediaPlayer.create(
                context,
                it,
                AudioChangeDetector(context),
                mediaControllerCallback
            )
        }?.observeOn(Schedulers.io())?.flatMap { player ->
            if (!Guardians.isHeartbeatEnabled()) {
                Single.just(player)
            } else {
                // Uses the first advertiser id emitted. The heartbeat data combines airings from
                // all channel layouts with the current channel, program and playerData.
                heartbeatTracker.adivertiserId().firstOrError()
                    .map { aid ->
                        HeartbeatLiveMediaPlayer.create(
                            player,
                            heartbeatTracker.createHeartbeatLiveData(
                                getAiringsByCurrentChannel(),
                                currentChannel,
                                currentVideo,
                                playerData,
                                aid
                            )
                        )
                    }
                    .onErrorReturn { throwable ->
                        Groot.error(TAG, HEARTBEAT_ERROR_MESSAGE, throwable)
                        // A heartbeat failure is logged and the unwrapped player is used, so
                        // playback does not depend on heartbeat.
                        player
                    }
            }
        }?.let { playerSingle ->
            playerSingle.withConcurrencyMonitoring()
        }
            // Fail when the live media player is not ready within the live timeout
        ?.flatMap { player -> prepareLive(player) }
            ?.timeout(Guardians.getLiveTimeout(), TimeUnit.MILLISECONDS)
            ?.subscribeOn(subscribeOn)
            ?.observeOn(observeOn)
            ?.subscribe(
                {
                    Groot.debug(TAG, "Live MediaPlayer is ready")
                    // The player is stored only after preparation succeeds, so mediaPlayer never
                    // refers to an unprepared live player.
                    mediaPlayer = it
                    livePlayerView.showPlayerMode()
                    livePlayerView.hideProgressIndicator()
                    onSuccess(it)
                },
                { error -> onError(error) }
            )
    }

    private fun getAiringsByCurrentChannel(): List<Airing> {
        val airings = mutableListOf<Airing>()

        // map is used only for its side effect: airings from every schedule module of every
        // channel layout are added to one list.
        liveChannelManager.getChannelLayouts().map { channelLayout ->
                getSchedulesFrom(channelLayout)?.map { schedule ->
                    getAiringsFrom(schedule)?.let { airings.addAll(it) }
                }
            }

        return airings
    }

    private fun getSchedulesFrom(layout: Layout): List<Schedule>? {
        return layout.modules?.filterIsInstance(Schedule::class.java)
    }

    private fun getAiringsFrom(schedule: Schedule): MutableList<Airing>? {
        return schedule.videos?.map { video ->
            Airing(createAiringJSON(video))
        }?.toMutableList()
    }

    @Throws(JSONException::class)
    private fun createAiringJSON(video: Video): JSONObject {
        return JSONObject().apply {
            // A US-locale formatter with a numeric zone offset keeps the airtime text independent
            // of device locale. A new formatter is created per video.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            put("displayAirtime", sdf.format(video.displayAirTime))
            put("duration", video.duration)
        }
    }

    override fun onUserInteraction() {
        ayswManager.resetInactivityTimer()
    }

    override fun handleAreYouStillWatchingTimeout() {
        // A timed-out prompt closes the player view outright.
        analyticsTracker.trackAreYouStillWatchingTimeout()
        ayswManager.stopInactivityTimer()
        livePlayerView.close()
    }

    override fun handleAreYouStillWatchingNegative() {
        analyticsTracker.trackAreYouStillWatchingNegativeButtonClick()
        ayswManager.stopInactivityTimer()
        // Pauses with a resume button available, then leaves the screen.
        pausePlayback(true, true)
        livePlayerView.navigateBack()
    }

    override fun handleAreYouStillWatchingPositive(tile: VideoTile?) {
        analyticsTracker.trackAreYouStillWatchingPositiveButtonClick()
        // Starts the timer, then resets it, so the next prompt waits a full inactivity period.
        ayswManager.startInactivityTimer()
        ayswManager.resetInactivityTimer()
        resumeLivePlayback(true)
    }

    override fun handleLiveContentChanged(metadata: Metadata) {
        // Prompts only when the manager asks. Playback is torn down without a resume button before
        // the prompt shows.
        if (ayswManager.shouldPromptStillWatching) {
            pausePlayback(true, false)
            val promptDisposable = livePlayerView.showAreYouStillWatchingPrompt(
                messagesManager.getAreYouStillWatchingHeader(),
                messagesManager.getAreYouStillWatchingPositiveButton(),
                messagesManager.getAreYouStillWatchingNegativeButton(),
                ayswManager.alertTimeout()
            )
                .subscribe({ action ->
                    when (action) {
                        AreYouStillWatching.Action.POSITIVE -> {
                            handleAreYouStillWatchingPositive()
                        }
                        else -> {
                            handleAreYouStillWatchingNegative()
                        }
                    }
                }, { throwable ->
                    Groot.error(TAG, "Error displaying Are You Still Watching prompt.", throwable)
                    livePlayerView.navigateBack()
                }, {
                    Groot.debug(TAG, "Are You Still Watching prompt timed out.")
                    handleAreYouStillWatchingTimeout()
                })

            // Tied to the superclass disposables, so clearing them cancels a prompt still on
            // screen.
            promptDisposable.disposeWith(disposables)
        }
    }

    override fun handlePlayerState() {
        Groot.debug(TAG, "Handling player state fromDeeplink: $fromDeepLink")
        // Deep links open straight in full screen; otherwise the state is left as it was.
        if (fromDeepLink) {
            state = LivePlayerState.FULLSCREEN_PLAYER
        }
    }

    override fun setupVideoPlayerModel(layout: Layout) {
        super.setupVideoPlayerModel(layout)
        // playerData starts from the model's video without a channel position. updateTimeAndMeta
        // replaces it once a new program is seen.
        videoPlayerModel?.video?.let {
            playerData = PlayerData(it)
        }
    }
}

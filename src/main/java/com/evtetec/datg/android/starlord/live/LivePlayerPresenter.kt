/*
 * Drives live playback for the affiliate currently selected in AffiliatesManager, building on the
 * shared PlayerPresenter. init checks the network setting first. createLivePlayer then loads the
 * live layout for that affiliate, waits for authentication and builds and prepares a media player
 * off the main thread, while the view's progress indicator covers the wait. It hands the player to
 * startLiveMediaPlayer. The playback, tracking and cast callbacks mostly forward to the base
 * class's live variants. analyticsLayoutData is filled during creation and feeds page view and
 * page exit tracking.
 */
package com.evtetec.datg.android.starlord.live

import android.content.Context
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerPresenter
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.LbsGeoWorkflow
import com.evtetec.datg.novacorps.player.LivePlayerCreation
import com.evtetec.datg.novacorps.player.factory.MediaPlayer
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import com.evtetec.datg.walkman.exoplayer.id3frame.UplynkId3FrameSource
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LivePlayerPresenter(
    private val context: Context,
    override val view: LivePlayer.View,
    private val affiliatesManager: AffiliatesManager,
    audioChangeDetector: AudioChangeDetector,
    private val contentManager: Content.Manager,
    captioningRepository: CaptioningRepository,
    private val userConfigRepository: UserConfigRepository,
    connectionManager: ConnectionManager,
    externalDisplayChecker: ExternalDisplayChecker,
    override val analyticsTracker: AnalyticsTracker,
    analyticsWatch: AnalyticsWatch?,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    navigator: Navigator,
    authenticationManager: AuthenticationManager,
    private val authenticationWorkflow: AuthenticationWorkflow,
    private val authorizationWorkflow: AuthorizationWorkflow,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : PlayerPresenter(
    context,
    view,
    audioChangeDetector,
    captioningRepository,
    userConfigRepository,
    externalDisplayChecker,
    connectionManager,
    navigator,
    analyticsTracker,
    playerCreationErrorHandler,
    authenticationManager,
    subscribeOn,
    observeOn
), LivePlayer.Presenter {

    /**
     * Stays null until a live layout has loaded in createLivePlayer, so page tracking before that
     * passes null to the tracker.
     */
    override var analyticsLayoutData: AnalyticsLayoutData? = null

    /**
     * Starts as the constructor value, which may be null, and can be replaced later because it is
     * a var.
     */
    protected override var analyticsWatch: AnalyticsWatch? = analyticsWatch
    override var shouldTrackPageView: Boolean = true

    /**
     * Matches the selected affiliate's id against each channel's affiliateId and returns the first
     * match. For example, if the id equals the second channel's affiliateId, that channel is
     * returned. With no selected affiliate, no video player model or no matching channel, the
     * result is null.
     */
    override fun getCurrentChannel(): Channel? {
        val selectedAffiliateId = affiliatesManager.selectedAffiliate?.id
        return if (selectedAffiliateId != null) {
            videoPlayerModel?.channels?.firstOrNull { it.affiliateId == selectedAffiliateId }
        } else {
            null
        }
    }

    /**
     * Reads come from the base class, while writes only show or hide the button on the view.
     */
    override var playButtonVisible: Boolean
        get() = super.playButtonVisible
        set(value) {
            if (value) {
                view.showPlayButton()
            } else {
                view.hidePlayButton()
            }
        }

    /**
     * super.init runs first so the base class is set up before live analytics starts and a player
     * is requested.
     */
    override fun init() {
        super.init()
        Groot.debug(TAG, "init")
        analyticsTracker.initializeLiveEvent()
        // Playback only starts when the user's network setting allows the current connection type;
        // otherwise the user sees a warning instead.
        if (isNetworkSettingMatchesConnectionType()) {
            createLivePlayer({
                Groot.debug(TAG, "Creating live player")
                startLiveMediaPlayer(it)
            })
            { error -> handleLiveError(error) }
        } else {
            view.showWifiWarningDialog()
        }
    }

    /**
     * Re-runs the whole init, including super.init, the live analytics initialization and the
     * network check, rather than only rebuilding the player.
     */
    override fun resetMediaPlayer() {
        init()
    }

    /**
     * The view shows a progress indicator for the whole attempt and hides it on every outcome.
     * Exactly one of onSuccess or onError runs on the observeOn scheduler, except in the early
     * no-affiliate path, which calls onError directly on the calling thread.
     */
    override fun createLivePlayer(
        onSuccess: ((MediaPlayer) -> Unit),
        onError: (Throwable) -> Unit
    ) {
        Groot.debug(TAG, "creating player")
        Groot.debug(TAG, "showProgressIndicator")
        view.showProgressIndicator()
        val selectedAffiliate = affiliatesManager.selectedAffiliate
        // With no selected affiliate, nothing is loaded, the subscription becomes null, the
        // progress indicator is hidden and the error callback runs.
        if (selectedAffiliate?.id == null) {
            playerCreationSubscription = null
            Groot.debug(TAG, "hideProgressIndicator")
            view.hideProgressIndicator()
            onError(IllegalStateException("No affiliate selected"))
            return
        }
        // The id is known to be non-null here. The resulting subscription is kept in
        // playerCreationSubscription.
        playerCreationSubscription = selectedAffiliate?.id?.let {
            contentManager
                .loadLiveModule(it)
                .flatMap { layout ->
                    // wait for authentication to be initialized, then continue with the loaded layout
                    authenticationManager
                        .ensureInitialized()
                        .map { layout }
                }.flatMap { layout ->
                    Groot.debug(TAG, "live player layout loaded")
                    // The video player model must be set up before AnalyticsLayoutData is built,
                    // because that object captures the current videoPlayerModel.
                    setupVideoPlayerModel(layout)
                    // Set before trackPageView, because onTrackPageView and onTrackPageExit read
                    // this field.
                    analyticsLayoutData = AnalyticsLayoutData(layout, videoPlayerModel)
                    trackPageView()

                    // The video quality settings are read at this moment, so changes made
                    // afterwards only apply to the next player created.
                    val livePlayerCreation = LivePlayerCreation.live(
                        context,
                        layout,
                        AdaptiveStreamingExoPlayer(context, UplynkId3FrameSource()),
                        LbsGeoWorkflow,
                        authorizationWorkflow,
                        authenticationWorkflow,
                        userConfigRepository.getVideoQualitySettings()
                    )
                    // Returned from flatMap, so LivePlayerCreation.live yields a stream whose
                    // media player is passed to prepareLive. The following first() keeps only the
                    // first prepared player and ends the stream.
                    livePlayerCreation
                }.flatMap { mediaPlayer ->
                    prepareLive(mediaPlayer)
                }.first()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ mediaPlayer ->
                    Groot.debug(TAG, "hideProgressIndicator")
                    // The indicator is hidden before the callback so the callback's own UI changes
                    // are not covered by it.
                    view.hideProgressIndicator()
                    onSuccess(mediaPlayer)
                }, {
                    Groot.debug(TAG, "hideProgressIndicator")
                    // Hidden on the error path as well, so a failed load, authentication wait or
                    // preparation never leaves the indicator spinning.
                    view.hideProgressIndicator()
                    onError(it)
                })
        }
    }

    override fun destroy() {
        // The comScore end event is recorded before the base class tears down.
        analyticsTracker.trackComScoreEnd()
        super.destroy()
    }

    override fun pausePlayback(resumeAutomatically: Boolean, isClosing: Boolean) {
        pauseLivePlayback(resumeAutomatically, isClosing)
    }

    override fun resumePlayback() {
        // The video surface is shown again before live playback resumes.
        view.showVideoSurfaceView()
        resumeLivePlayback(true)
    }

    override fun resumePlaybackIfNeeded() {
        resumeLivePlaybackIfNeeded()
    }

    override fun trackClick(ctaText: String, videoNetwork: String?) {
        trackLiveClick(ctaText, videoNetwork)
    }

    override fun trackError(throwable: Throwable, playbackInterrupted: Boolean) {
        trackLiveError(throwable, playbackInterrupted)
    }

    override fun goToSignIn() {
        Groot.debug(TAG, "going to sign in from authentication expired error")
        // Marks the player to be restarted once the user comes back from signing in.
        shouldRestart = true
        navigator.goToSignInForLive()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPauseOnAudioFocusLoss() { }

    override fun trackPlayerExit() {
        onTrackPageExit()
    }

    /**
     * The position is not used; playback resumes through resumePlayback, which also shows the
     * video surface.
     */
    override fun resumePlaybackOnCastEnd(position: Int) {
        resumePlayback()
    }

    override fun pausePlaybackOnCastStarted() {
        // Passes resumeAutomatically as true, so playback pausing for a cast session is flagged to
        // resume automatically.
        pausePlayback(true)
    }

    companion object {
        private const val TAG = "LivePlayerPresenter"
    }
}

/*
 * Runs the ad screen shown before a game: it builds an ads media player for the game, prepares and
 * starts it, then turns ad break and per-ad events into view updates for the counter, timer,
 * sponsor button, web view and controls. Control flows createAdsPlayer, setupAdsPlayer, prepare,
 * start, and then the ad event and error subscriptions. Every stream subscribes on subscribeOn and
 * delivers on observeOn, the main thread by default, so the mutable fields are read and written
 * only from those callbacks. A completed or empty break, a playback error, or creation that
 * returns no player each ends in closeAdPlayer, which cancels all subscriptions, releases the
 * player and tells the view to close.
 */
package com.evtetec.datg.android.disneynow.game

import com.evtetec.datg.android.disneynow.common.extension.toV1
import android.content.Context
import android.media.AudioManager
import android.view.SurfaceHolder
import android.webkit.WebView

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.disney.extensions.sizeExcludingBumper
import com.evtetec.datg.android.disney.extensions.totalBumperDuration
import com.evtetec.datg.android.starlord.common.extensions.isBumper
import com.evtetec.datg.android.starlord.common.extensions.sponsorUrlFor
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.novacorps.auth.AccessEnablerAuthenticationWorkflow
import com.evtetec.datg.novacorps.geo.NonLbsGeoWorkflow
import com.evtetec.datg.novacorps.player.creation.GamePlayerCreation
import com.evtetec.datg.novacorps.player.extension.toMedia
import com.evtetec.datg.novacorps.player.creation.PlayerCreationException
import com.evtetec.datg.novacorps.player.ad.adCount
import com.evtetec.datg.novacorps.player.ad.isTrueXAd
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.exoplayer.players.AdaptiveStreamingExoPlayer
import com.evtetec.datg.walkman.exoplayer.id3frame.UplynkId3FrameSource

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/** Presenter for the ad player */
class GameAdPlayerPresenter(
    private val context: Context,
    private val view: GameAdPlayer.View,
    private val game: Game,
    private val authenticationManager: AuthenticationManager,
    private val navigator: Navigator,
    private val audioChangeDetector: AudioChangeDetector,
    private val messagesManager: DisneyMessages.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : GameAdPlayer.Presenter {

    /**
     * INTERVAL_DELAY is the number of seconds before the controls fade out; ERROR_TAG prefixes
     * every error message sent to analytics.
     */
    companion object {
        private const val TAG = "GameAdPlayerPresenter"
        private const val INTERVAL_DELAY = 3L
        private const val ERROR_TAG = "$TAG game error"
    }

    /**
     * Holds the creation, prepare, ad event, error and audio change subscriptions; clear()
     * unsubscribes them but leaves the composite open, so a later add still works.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Set when a break starts; it supplies the break index for analytics, the bumper totals for
     * the countdown, the ad total for the counter and the sponsor URLs.
     */
    private var currentAdBreak: AdBreak? = null
    /**
     * Null until creation emits a player and again after releasePlayer, so every method guarded by
     * player?.let does nothing once the ad screen has closed.
     */
    private var player: MediaPlayer? = null
    /**
     * Kept apart from subscriptions so a new focus request can replace the old observer without
     * touching the others.
     */
    private var audioFocusSubscription: Subscription? = null
    /**
     * Changed only by pausePlayback and resumePlayback; togglePlayback reads this flag, not the
     * player's own state.
     */
    private var isAdPaused = false
    private var controlsFadeOutSubscription: Subscription? = null
    /**
     * One-based position of the current non-bumper ad in the break: reset to 0 when event
     * subscriptions are made and when a break completes, and raised for each interactive or
     * regular ad.
     */
    private var currentNonBumperAdIndex = 0
    /**
     * Running total of the durations of bumpers started in this break, added back when the
     * countdown is computed.
     */
    private var pastBumperDuration = 0
    /**
     * Set only by a transient focus loss and cleared when the next focus gain resumes playback.
     */
    internal var resumeAdAutomatically = false
    private var isFirstAd = true

    override fun onResume() {}
    override fun onPause() {}

    /**
     * Subscriptions are cleared before the player is released so no callback runs against a
     * stopped player.
     */
    override fun onDestroy() {
        Groot.debug(TAG, "onDestroy()")

        clearSubscriptions()
        releasePlayer()
    }

    /**
     * Initialize ad player.
     */
    override fun initialize() {
        Groot.debug(TAG, "initialize()")

        view.hideStatusBar()
    }

    override fun createAdsPlayer(webView: WebView) {
        // The creation subscription goes into subscriptions, so onDestroy or closeAdPlayer cancels
        // a creation still in flight.
        game.let { game ->
            val gamePlayerSubscription = GamePlayerCreation.adsPlayer(
                context,
                game.toMedia(),
                AdaptiveStreamingExoPlayer(context, UplynkId3FrameSource()),
                webView,
                NonLbsGeoWorkflow,
                AccessEnablerAuthenticationWorkflow,
                authenticationManager.isAuthenticated()
            )
                // No ads is an empty result, read as the null player that closes the ad screen.
                .toObservable().toV1().defaultIfEmpty(null)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ mediaPlayer ->
                    Groot.debug(TAG, "createAdsPlayer()")

                    when (mediaPlayer) {
                        null -> closeAdPlayer()
                        else -> {
                            setupAdsPlayer(mediaPlayer)
                            // Both audio hooks bind to the player field, which setupAdsPlayer has
                            // just assigned.
                            setupAudioChangeDetector()
                            requestAudioFocus()
                        }
                    }
                }, { error ->
                    Groot.error(TAG, "Error loading game", error)
                    handleError(error)
                })

            subscriptions.add(gamePlayerSubscription)
        }
    }

    /**
     * Restarts the fade-out only while playing; when paused the timer is cancelled so the controls
     * stay on screen.
     */
    override fun scheduleControlsFadeOut() {
        player?.let { mediaPlayer ->
            if (mediaPlayer.isPlaying()) {
                restartControlsFadeOutTimer()
            } else {
                clearControlsFadeOutTimer()
            }
        }
    }

    /**
     * Unsubscribing an already finished or cancelled timer has no effect, so this is safe to call
     * repeatedly.
     */
    override fun clearControlsFadeOutTimer() {
        controlsFadeOutSubscription?.unsubscribe()
    }

    override fun restartControlsFadeOutTimer() {
        // The old timer is cancelled first so two timers never hide the controls at different
        // times.
        controlsFadeOutSubscription?.unsubscribe()
        controlsFadeOutSubscription = startControlsFadeOutTimer()
    }

    override fun toggleControlsVisibility() {
        Groot.debug(TAG, "Toggle controls visibility, currently visible ${view.showingAdsControls()}")

        // Hiding the controls also hides the status bar; showing them starts the countdown that
        // hides them again.
        if (view.showingAdsControls()) {
            view.setAdsControlsVisibility(false)
            view.hideStatusBar()
        } else {
            view.setAdsControlsVisibility(true)
            restartControlsFadeOutTimer()
        }
    }

    override fun togglePlayback() {
        if (isAdPaused) {
            resumePlayback()
        } else {
            pausePlayback()
        }
    }

    override fun pausePlayback() {
        player?.let { mediaPlayer ->
            Groot.debug(TAG, "pause ad playback")

            // When the player cannot pause nothing changes, isAdPaused stays false, and the next
            // toggle tries to pause again.
            if (mediaPlayer.canPause()) {
                mediaPlayer.pause()
                isAdPaused = true
                // false marks the button as not playing; resumePlayback passes true.
                view.updatePlayPauseButton(false)
                clearControlsFadeOutTimer()
            }
        }
    }

    override fun resumePlayback() {
        Groot.debug(TAG, "resume ad playback")

        // Unlike pause there is no capability check; start is called directly and
        // scheduleControlsFadeOut then starts the timer only if the player reports it is playing.
        player?.let { mediaPlayer ->
            mediaPlayer.start()
            isAdPaused = false
            view.updatePlayPauseButton(true)

            scheduleControlsFadeOut()
        }
    }

    override fun updateSurface(newSurfaceHolder: SurfaceHolder) {
        // Both calls do nothing when no player exists yet, so a surface change before creation is
        // ignored.
        player?.setDisplay(newSurfaceHolder)
        player?.setScreenOnWhilePlaying(true)
    }

    override fun goToSponsorSite(sponsorUrl: String) {
        Groot.debug(TAG, "goToSponsorSite()")

        navigator.goToWebView(sponsorUrl)
    }

    override fun trackAdPlayerError(message: String) {
        // The message is prefixed, so "timeout" is tracked as "GameAdPlayerPresenter game error
        // timeout".
        analyticsTracker.trackGameError(Throwable("$ERROR_TAG $message"), game, "")
    }

    override fun closeGame() {
        Groot.debug(TAG, "closeGame()")

        // Playback is paused before the view exits; the player itself is released later by
        // onDestroy.
        pausePlayback()
        view.exitGame()
    }

    /*
     * PRIVATE
     */

    private fun setupAdsPlayer(mediaPlayer: MediaPlayer) {
        // The field is set first because start and the subscription helpers read the player
        // through it.
        player = mediaPlayer

        player?.let { mediaPlayer ->
            mediaPlayer.setDisplay(view.surfaceHolder)

            // Playback starts only after prepare emits; a prepare failure goes through the same
            // error handling as creation.
            val mediaPlayerSubscription = mediaPlayer.prepare().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    Groot.debug(TAG, "mediaPlayer.prepare onNext()")
                    start()
                }, {
                    Groot.error(TAG, "mediaPlayer.prepare onError()")
                    handleError(it)
                })

            subscriptions.add(mediaPlayerSubscription)
        }
    }

    private fun start() {
        Groot.debug(TAG, "start Player")

        player?.let { mediaPlayer ->
            setupAdEventSubscriptions()
            mediaPlayer.start()

            Groot.debug(TAG, "started media player")

            addErrorObserver()
        }
    }

    /**
     * Only geo failures show an error to the user: an out-of-country code gets that message and
     * any other geo code the proxy message, both tracked. Any other creation type, any other
     * throwable and a null error close the ad screen silently.
     */
    private fun handleError(error: Throwable? = null) {
        Groot.error(TAG, "error during media player creation", error)

        when (error) {
            is PlayerCreationException -> {
                when (error.type) {
                    PlayerCreationException.Type.GEO_ERROR -> {
                        val adPlayerErrorMessage = when (error.errorCode) {
                            ErrorCode.GEO_OUT_OF_COUNTRY -> messagesManager.getGameGeoOutOfCountryErrorMessage()
                            else -> messagesManager.getGameGeoProxyErrorMessage()
                        }
                        view.onError(adPlayerErrorMessage, messagesManager.getGameGeoErrorHeader(), error.instrumentationCode())
                        trackAdPlayerError(adPlayerErrorMessage)
                    }
                    else -> {
                        closeAdPlayer()
                    }
                }
            }
            else -> {
                closeAdPlayer()
            }
        }
    }

    private fun addErrorObserver() {
        // Every error emission closes the ad screen; only server errors and I/O errors are also
        // tracked.
        player?.let { mediaPlayer ->
            val mediaPlayerErrorSubscription = mediaPlayer.errorObservable().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // -1004 is the media player's I/O error code
                    if (it.errorCode == ErrorCode.INTERNAL_SERVER_ERROR || it.what == Walkman.MEDIA_ERROR_IO) {
                        Groot.error(TAG, "Error while playing ad", it)
                        trackAdPlayerError("${it.message}")
                    }
                    closeAdPlayer()
                }, {
                    Groot.error(TAG, "Error during ad playback, close ad player", it)
                    closeAdPlayer()
                })

            subscriptions.add(mediaPlayerErrorSubscription)
        }
    }

    /**
     * Fires once after INTERVAL_DELAY seconds and hides the controls; with no subscribeOn the
     * timer runs on RxJava's default computation scheduler.
     */
    private fun startControlsFadeOutTimer(): Subscription =
        Observable
            .timer(INTERVAL_DELAY, TimeUnit.SECONDS)
            .observeOn(observeOn)
            .subscribe({
                view.setAdsControlsVisibility(false)
            }, { error ->
                Groot.error(TAG, "controls observable error")
            })

    private fun setupAudioChangeDetector() {
        // The handler keeps the player it was set up with and pauses only if it is still playing,
        // so repeated audio changes do not pause twice.
        player?.let { mediaPlayer ->
            val headsetDisconnectSubscription = audioChangeDetector.audioChangeObserver().toV1().subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    Groot.debug(TAG, "audio change detected, pause playback")

                    if (mediaPlayer.isPlaying()) {
                        pausePlayback()
                    }
                }, {
                    Groot.error(TAG, "error during audio change", it)
                })

            subscriptions.add(headsetDisconnectSubscription)
        }
    }

    private fun requestAudioFocus() {
        // Any earlier focus observer is dropped so only one reacts to focus changes.
        audioFocusSubscription?.unsubscribe()

        player?.let { mediaPlayer ->
            Groot.debug(TAG, "requesting audio focus")

            audioFocusSubscription = audioChangeDetector.audioFocusObserver().toV1().subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ changeType ->
                    Groot.debug(TAG, "audio focus changed $changeType")

                    when {
                        // Focus changes are ignored while paused, except a GAIN after a transient
                        // loss, which resumes playback.
                        !mediaPlayer.isPlaying() && resumeAdAutomatically && changeType == AudioManager.AUDIOFOCUS_GAIN -> {
                            // Trace: while playing, LOSS_TRANSIENT pauses and sets the flag; a
                            // later GAIN lands here, clears it, resumes and restores full volume.
                            // After a plain LOSS the flag stays false, so a later GAIN leaves the
                            // ad paused.
                            resumeAdAutomatically = false
                            resumePlayback()
                            mediaPlayer.setVolume(1.0f, 1.0f)
                        }
                        mediaPlayer.isPlaying() -> {
                            when (changeType) {
                                AudioManager.AUDIOFOCUS_LOSS -> pausePlayback()
                                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                                    pausePlayback()
                                    // Set after pausePlayback; the flag is read on the next focus
                                    // gain to resume playback.
                                    resumeAdAutomatically = true
                                }
                                // Ducking lowers the volume to 0.7 without pausing; a later GAIN
                                // while playing puts it back to 1.0.
                                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> mediaPlayer.setVolume(0.7f, 0.7f)
                                AudioManager.AUDIOFOCUS_GAIN -> {
                                    resumePlayback()
                                    mediaPlayer.setVolume(1.0f, 1.0f)
                                }
                            }
                        }
                    }
                }, {
                    Groot.error(TAG, "Error requesting audio focus", it)
                })
        }
    }

    private fun setupAdEventSubscriptions() {
        player?.let { mediaPlayer ->
            currentNonBumperAdIndex = 0

            val adBreakCompletedSubscription = mediaPlayer.getAds().adBreakCompletedObservable().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ adBreak ->
                    Groot.debug(TAG, "ad break completed")

                    // Tracked before the index is reset, so the end event reports the last ad
                    // position reached in the break.
                    analyticsTracker.trackGameAdEnd(
                        game,
                        adBreak,
                        currentAdBreak?.index,
                        currentNonBumperAdIndex,
                        adBreak.transactionId
                    )

                    view.setAdsControlsVisibility(false)
                    currentNonBumperAdIndex = 0
                    pastBumperDuration = 0

                    closeAdPlayer()
                }, {
                    Groot.error(TAG, "error on adBreakCompleted", it)
                })

            subscriptions.add(adBreakCompletedSubscription)

            // Every break start replaces currentAdBreak before the empty check, so later handlers
            // see this break.
            val adBreakStartedSubscription = mediaPlayer.getAds().adBreakStartedObservable().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ adBreak ->
                    Groot.debug(TAG, "ad break started")
                    currentAdBreak = adBreak

                    when {
                        // A break with no ads ends the ad screen at once instead of waiting for a
                        // completion event.
                        adBreak.isEmpty() || adBreak.adCount() == 0 -> {
                            Groot.debug(TAG, "ad break is empty, close player")
                            closeAdPlayer()
                        }
                    }
                }, {
                    Groot.error(TAG, "error on adBreakStartedObserver", it)
                })

            subscriptions.add(adBreakStartedSubscription)

            val adBreakProgressSubscription = mediaPlayer.getAds().adBreakProgressObservable().toV1()
                .onBackpressureDrop()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ progress ->
                    currentAdBreak?.let {
                        // Bumper time is removed from the countdown: with second 40, a 10 total
                        // bumper duration and nothing played it shows 30; once a 10 bumper has
                        // started, second 25 gives 25 - 10 + 10 = 25. Negative results are not
                        // shown.
                        val remainingTime = progress.second - it.totalBumperDuration + pastBumperDuration
                        if (remainingTime >= 0) {
                            view.updateAdProgress(progress.first to remainingTime)
                        }
                    }
                }, {
                    Groot.error(TAG, "error on adBreakProgressObserver", it)
                })

            subscriptions.add(adBreakProgressSubscription)

            val adStarted = mediaPlayer.getAds().adStartedObservable().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // The overlay runs first because it raises currentNonBumperAdIndex, so
                    // analytics gets the index of the ad that just started.
                    updateAdOverlay(it)

                    analyticsTracker.trackGameAdStart(game, it, currentAdBreak?.index, currentNonBumperAdIndex)
                }, {
                    Groot.error(TAG, "error on adStartedObserver", it)
                })

            subscriptions.add(adStarted)
        }
    }

    private fun updateAdOverlay(adInfo: AdInfo) {
        Groot.debug(TAG, "ad started. update ad overlay")

        // The ad's index is reduced by one for the lookup, so ad 1 reads the sponsor entry at
        // position 0; no URL leaves the button as it was.
        val sponsorUrl: String? = currentAdBreak?.sponsorUrlFor(adInfo.index - 1)
        sponsorUrl?.let {
            view.updateSponsorSiteButton(sponsorUrl)
        }

        when {
            // Interactive ads show the web view and hide the controls; TrueX ads hide the counter,
            // others show it.
            adInfo.ad.isInteractive() -> {
                Groot.debug(TAG, "ad started is interactive")
                view.setWebViewVisibility(true)
                view.setAdsControlsVisibility(false)
                // Interactive ads count toward the ad counter, so the index is bumped before
                // updateAdCounter shows it.
                currentNonBumperAdIndex++
                when {
                    adInfo.ad.isTrueXAd() -> {
                        Groot.debug(TAG, "ad started is TrueX interactive ad")
                        view.hideAdCounterAndTimer()
                    }
                    else -> {
                        updateAdCounter()
                        view.showAdCounterAndTimer()
                    }
                }
            }
            // Bumpers are not counted; their duration is added for the countdown and the counter
            // and timer are hidden.
            adInfo.ad.isBumper() -> {
                Groot.debug(TAG, "ad started is bumper")
                pastBumperDuration += adInfo.ad.duration
                view.setWebViewVisibility(false)
                view.hideAdCounterAndTimer()
            }
            else -> {
                // Regular ads show the counter, timer and controls and start the timer that fades
                // the controls out.
                Groot.debug(TAG, "ad started is not interactive or bumper. update ad overlay")
                currentNonBumperAdIndex++
                view.setWebViewVisibility(false)
                updateAdCounter()
                view.showAdCounterAndTimer()
                view.setAdsControlsVisibility(true)
                when {
                    // Every regular ad shows the controls and starts the fade-out timer.
                    isFirstAd -> {
                        isFirstAd = false
                        restartControlsFadeOutTimer()
                    }
                    else -> restartControlsFadeOutTimer()
                }
            }
        }
    }

    private fun updateAdCounter() {
        // Shows the position against the break's ad count without bumpers, so the second of three
        // regular ads in a break with one bumper reads 2 of 3.
        view.updateAdCounter(currentNonBumperAdIndex to currentAdBreak.sizeExcludingBumper)
    }

    private fun releasePlayer() {
        // Stopped before release; the field is cleared afterwards even when there was no player.
        player?.let { mediaPlayer ->
            mediaPlayer.stop()
            mediaPlayer.release()
        }

        player = null
    }

    private fun closeAdPlayer() {
        // Subscriptions are cleared before release so no event handler touches the released
        // player; a second call only repeats the clear and the view close.
        clearSubscriptions()
        releasePlayer()
        view.closeAdPlayer()
    }

    private fun clearSubscriptions() {
        // The audio focus and fade-out timer subscriptions are held outside the composite, so they
        // are cancelled here one by one.
        subscriptions.clear()

        audioFocusSubscription?.unsubscribe()
        controlsFadeOutSubscription?.unsubscribe()
    }
}

/*
 * Drives one game session for its view. Constructing it subscribes to audio-change events, which
 * pause the game. initialize() takes the URL from the layout's game module, starts a
 * duration-tracking timer and a status-bar-hiding timer, records the start time and loads the URL.
 * Every subscription goes into one CompositeSubscription, which onDestroy() clears. Each error
 * handler logs the error, reports it to analytics and shows a dialog whose text comes from the
 * messages manager.
 */
package com.evtetec.datg.android.disneynow.game

import com.evtetec.datg.android.disneynow.common.extension.toV1
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.gameModule
import com.evtetec.datg.android.starlord.common.extensions.gameUrl
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Game
import com.evtetec.datg.nebula.pluto.model.Layout
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GameCocoonPlayerPresenter(
    private val view: GameCocoonPlayer.View,
    layout: Layout,
    authenticationManager: AuthenticationManager,
    private val audioChangeDetector: AudioChangeDetector,
    private val messagesManager: DisneyMessages.Manager,
    private val analyticsTracker: AnalyticsTracker,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : GameCocoonPlayer.Presenter {

    /**
     * Null when the layout has no game module; initialize() then does nothing, and analytics calls
     * receive a null game.
     */
    private val gameModule: com.evtetec.datg.nebula.pluto.model.module.GamePlayer? = layout.gameModule()
    private val game: Game? = gameModule?.game

    private val subscriptions = CompositeSubscription()

    /**
     * Epoch milliseconds set just before the game loads; stays 0 if initialize() never finds a
     * URL.
     */
    private var startTime: Long = 0

    init {
        setupSubscriptions()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        Groot.debug(TAG, "onDestroy()")
        // clear() unsubscribes the audio and timer subscriptions but leaves the composite usable,
        // so anything added later is still tracked.
        subscriptions.clear()
    }

    override fun initialize() {
        gameModule?.let {
            val url = it.gameUrl()
            // Without a URL nothing is subscribed, startTime stays 0 and no game loads.
            if (url != null) {

                // Ticks every 30 seconds on interval's default computation scheduler, not on the
                // injected schedulers. The paused check therefore runs off the main thread, and no
                // ping is sent while the view reports the game as paused.
                val durationSubscription = Observable.interval(TRACK_GAME_DURATION_INTERVAL, TimeUnit.SECONDS)
                    .subscribe({
                        if (!view.isGamePaused()) {
                            trackGameDuration()
                        }
                    })

                // interval still ticks on its own scheduler; observeOn moves each 3-second tick to
                // the observe scheduler (the main thread by default) before the view is touched.
                val statusBarSubscription = Observable.interval(INTERVAL_DELAY, TimeUnit.SECONDS)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({
                        view.hideStatusBar()
                    }, {
                        Groot.error(TAG, "Error hiding status bar", it)
                    })

                subscriptions.add(durationSubscription)
                subscriptions.add(statusBarSubscription)

                // Set after both timers start and just before loading. A ping on the first
                // 30-second tick therefore reports about 30000 ms.
                startTime = System.currentTimeMillis()
                view.loadGame(url)
            }
        }
    }

    override fun closeGame() {
        Groot.debug(TAG, "closeGame()")
        view.exitGame()
    }

    override fun handleNativeGameError() {
        Groot.error(TAG, "error during game play")
        trackGameError(messagesManager.getGameNativeErrorMessage())
        view.showErrorDialog(messagesManager.getGameNativeErrorHeader(), messagesManager.getGameNativeErrorMessage(),
            messagesManager.getGameNativeErrorButton())
    }

    override fun handleGameLaunchError() {
        Groot.error(TAG, "error during game play")
        trackGameError(messagesManager.getGameLaunchGenericErrorMessage())
        view.showErrorDialog(messagesManager.getGameLaunchGenericErrorHeader(),
            messagesManager.getGameLaunchGenericErrorMessage(), messagesManager.getGameLaunchGenericErrorButton())
    }

    override fun trackGameDuration() {
        // Elapsed milliseconds since startTime; a ping 90 seconds after load sends roughly 90000.
        val pingTime = System.currentTimeMillis() - startTime
        analyticsTracker.trackGameDuration(game, pingTime, "")
    }

    override fun handleTrackGameStart() {
        trackGameStart()
    }

    override fun trackGameStart() {
        analyticsTracker.trackGameStart(game, "")
    }

    override fun trackGameError(message: String) {
        // Wraps the message in a Throwable prefixed with ERROR_TAG. For example, "oops" is sent as
        // "GameCocoonPlayerPresenter game error oops".
        analyticsTracker.trackGameError(Throwable("$ERROR_TAG $message"), game, "")
    }

    /**
     * Called from init, so audio changes can pause the game even before initialize() loads it.
     */
    private fun setupSubscriptions() {
        subscriptions.add(
            audioChangeDetector.audioChangeObserver().toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    Groot.debug(TAG, "audio change detected, pause game play")
                    view.pauseGame()
                }, {
                    Groot.error(TAG, "error during audio change", it)
                })
        )
    }

    companion object {
        /**
         * Seconds between duration pings.
         */
        private const val TRACK_GAME_DURATION_INTERVAL: Long = 30
        /**
         * Seconds between attempts to hide the status bar.
         */
        private const val INTERVAL_DELAY: Long = 3
        private const val TAG = "GameCocoonPlayerPresenter"

        private const val ERROR_TAG = "GameCocoonPlayerPresenter game error";
    }
}

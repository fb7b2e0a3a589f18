/*
 * Builds analytics bundles for game start, inner start, duration, exit and error, and broadcasts
 * them within the app for UnityBroadcastReceiver to forward. initialize must run first, since
 * every game-level event reads the lateinit gameName. onGameResume starts a 10-second heartbeat,
 * and onGamePause or onDestroy disposes it. On exit the presenter reports whether the accumulated
 * heartbeat seconds reached the target, then sends FINISH_EVENT to unregister the receiver.
 */
package com.evtetec.datg.android.grandmaster

import android.content.Intent
import android.os.Bundle

import com.evtetec.datg.groot.Groot

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

/**
 * Turns Unity game events into analytics broadcasts.
 */
class UnityContainerPresenter(
    private val view: UnityContainer.View
) : UnityContainer.Presenter {

    companion object {
        private const val TAG = "UnityContainerPresenter"

        // Heartbeat interval in seconds
        private const val TRACK_GAME_DURATION_INTERVAL = 10L
    }

    private lateinit var gameName: String
    /**
     * Seconds of unpaused play counted by the heartbeat, compared against heartbeatTarget on exit.
     */
    private var heartbeatCount: Long = 0L
    private var heartbeatTarget: Long = 0L
    private var heartbeatDisposable: Disposable? = null

    override fun initialize(gameName: String, heartbeatTarget: Long) {
        this.gameName = gameName
        this.heartbeatTarget = heartbeatTarget
    }

    override fun onGameResume() {
        setupHeartbeat()
    }

    override fun onGamePause() {
        heartbeatDisposable?.dispose()
    }

    override fun onDestroy() {
        heartbeatDisposable?.dispose()
    }

    override fun handleUnityEvent(event: UnityEvent) {
        when (event.type) {
            // Only inner-start events are handled, and the game name must be in args or nothing is
            // sent.
            UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE_INNER_GAME_START -> {
                val name = event.args[UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_NAME]
                if (name != null) {
                    trackInnerGameStart(name)
                } else {
                    Groot.error(TAG, "game name is null ($event)")
                }
            }
            else -> Groot.error(TAG, "event type is unknown $event")

        }
    }

    override fun handleGameStart() {
        trackGameStart()
    }

    override fun handleGameExit() {
        // E.g. a target of 60 is reached after six unpaused ticks: 6 × 10 = 60, and 60 ≥ 60 gives
        // true.
        trackGameExit(heartbeatCount >= heartbeatTarget)
    }

    override fun handleGameError(message: String) {
        trackGameError(message)
    }

    private fun setupHeartbeat() {
        // Observable.interval emits on RxJava's computation scheduler, so the counter update and
        // the broadcast run off the main thread; the first tick comes after 10 seconds, not at
        // once.
        heartbeatDisposable = Observable
            .interval(
                TRACK_GAME_DURATION_INTERVAL,
                TimeUnit.SECONDS
            )
            .subscribe {
                // Ticks that arrive while the view reports the game paused are skipped, so they
                // add no time and send no event.
                if (!view.isGamePaused()) {
                    heartbeatCount += TRACK_GAME_DURATION_INTERVAL
                    trackGameDuration()
                }
            }
    }

    private fun createAnalyticsIntent(bundle: Bundle): Intent {
        val intent = Intent(UnityBroadcastReceiver.ANALYTICS_EVENT)
        intent.putExtras(bundle)
        return intent
    }

    private fun sendIntent(intent: Intent) {
        // Intents are sent only when the view is a UnityContainerActivity with an application
        // context; for any other view the event is dropped.
        when (view) {
            is UnityContainerActivity -> {
                view.applicationContext?.let {
                    // Setting the package limits delivery to this app, matching the receiver's
                    // not-exported registration.
                    intent.setPackage(it.packageName)
                    it.sendBroadcast(intent)
                }
            }
        }
    }

    private fun trackGameStart() {
        val bundle = Bundle().apply {
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE, UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE_GAME_START)
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_NAME, gameName)

        }
        sendIntent(createAnalyticsIntent(bundle))
    }

    private fun trackInnerGameStart(name: String) {
        val bundle = Bundle().apply {
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE, UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE_INNER_GAME_START)
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_NAME, name)

        }
        sendIntent(createAnalyticsIntent(bundle))
    }

    private fun trackGameDuration() {
        val bundle = Bundle().apply {
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE, UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE_GAME_DURATION)
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_NAME, gameName)
            // Each tick sends the running total, not the interval, so the third tick sends 30.
            putInt(UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_DURATION, heartbeatCount.toInt())
        }
        sendIntent(createAnalyticsIntent(bundle))
    }

    private fun trackGameExit(exceeded: Boolean) {
        val bundle = Bundle().apply {
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE, UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE_GAME_EXIT)
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_NAME, gameName)
            putBoolean(UnityBroadcastReceiver.ANALYTICS_EVENT_HEARTBEAT_EXCEEDED, exceeded)
        }
        sendIntent(createAnalyticsIntent(bundle))
        // The finish broadcast goes after the exit event because handling it unregisters the
        // receiver.
        sendIntent(Intent(UnityBroadcastReceiver.FINISH_EVENT))
    }

    private fun trackGameError(message: String) {
        val bundle = Bundle().apply {
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE, UnityBroadcastReceiver.ANALYTICS_EVENT_TYPE_GAME_ERROR)
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_NAME, gameName)
            putString(UnityBroadcastReceiver.ANALYTICS_EVENT_GAME_ERROR_MESSAGE, message)
        }
        sendIntent(createAnalyticsIntent(bundle))
    }

}

/*
 * Wraps a MediaPlayer so that playback holds a concurrency monitoring session. create sends a
 * first heartbeat and, if it succeeds, returns the wrapper with periodic heartbeats already
 * running. Each heartbeat sends the token from the previous response, kept in responseToken.
 * release sends a session stop with the latest token and releases the wrapped player, and the
 * heartbeat subscription is disposed once that stop call ends.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.DecoratorMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.PlayerIdManager
import com.evtetec.datg.novacorps.player.event.trackVideoError
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException
import com.evtetec.datg.walkman.WalkmanException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Upper bound on the session stop call in release: 200000 ms, which is 200 seconds.
 */
private const val DEFAULT_TIMEOUT_MILLIS = 200000L

class ToolboxConcurrencyMonitoringMediaPlayer private constructor(
    player: MediaPlayer,
    private val playerId: String,
    private val authorizationToken: String,
    private val concurrencyId: String,
    private val contentId: String
) : DecoratorMediaPlayer(player) {

    companion object {
        private const val TAG = "ToolboxConcurrencyMonitoringMediaPlayer"

        /**
         * Used when the configured interval is missing or not above zero; 20000 ms gives one
         * heartbeat every 20 seconds.
         */
        const val DEFAULT_HEARTBEAT_INTERVAL_MILLIS = 20000L

        @JvmStatic
        fun create(mediaPlayer: MediaPlayer, context: Context, scheduler: Scheduler = Schedulers.computation()): Single<MediaPlayer> {
            // A missing player id becomes an empty string and is still sent; only the three
            // session fields are checked.
            val playerId = PlayerIdManager.INSTANCE.getPlayerId(context) ?: ""
            val authorizationToken = mediaPlayer.getConcurrencyMonitoringData().token
            val concurrencyId = mediaPlayer.getConcurrencyMonitoringData().concurrencyId
            val contentId = mediaPlayer.getConcurrencyMonitoringData().contentId
            // If any of the three values is empty, no heartbeat is sent and the original player is
            // returned unwrapped.
            return if (authorizationToken.isNotEmpty() && concurrencyId.isNotEmpty() && contentId.isNotEmpty()) {
                // The first heartbeat carries no response token, and its returned token seeds the
                // periodic heartbeats. If it fails, the returned Single fails and no wrapper is
                // built.
                ToolboxConcurrencyMonitor
                        .heartbeat(playerId, authorizationToken, concurrencyId, contentId)
                        .map { ToolboxConcurrencyMonitoringMediaPlayer(
                                mediaPlayer, playerId, authorizationToken, concurrencyId, contentId)
                                .startHeartbeat(authorizationToken, concurrencyId, contentId,
                                        it.token, scheduler) }
            } else {
                Groot.error(TAG, "Unable to start session due to missing concurrency monitoring data.")
                Single.just(mediaPlayer)
            }
        }
    }

    /**
     * The elvis binds tighter than the comparison, so a null or non-positive configured value,
     * such as 0, selects the 20000 ms default.
     */
    private val heartbeatInterval = if (Guardians.videoPlayer?.concurrencyMonitoringHeartbeatInterval ?: 0L > 0L) {
        Guardians.videoPlayer?.concurrencyMonitoringHeartbeatInterval ?: 0L
    } else {
        DEFAULT_HEARTBEAT_INTERVAL_MILLIS
    }

    private val errorSubject = PublishSubject.create<WalkmanException>()

    /**
     * Replaced after each successful heartbeat and sent with the next heartbeat and with the
     * session stop.
     */
    private var responseToken: String? = null

    private val compositeDisposable = CompositeDisposable()

    private fun startHeartbeat(authorizationToken: String, concurrencyId: String, contentId: String,
                               responseToken: String, scheduler: Scheduler): MediaPlayer {
        this.responseToken = responseToken

        // The first periodic heartbeat fires one interval after start. flatMapSingle does not wait
        // for a slow request before starting the next one.
        compositeDisposable.add(
                Observable.interval(heartbeatInterval, TimeUnit.MILLISECONDS, scheduler)
                        .flatMapSingle {
                            return@flatMapSingle ToolboxConcurrencyMonitor.heartbeat(
                                    playerId, authorizationToken, concurrencyId, contentId, this.responseToken)
                        }
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                {
                                    this.responseToken = it.token
                                },
                                {
                                    // Any error ends the interval stream, so heartbeats stop after
                                    // the first failure. Only ConcurrencyMonitorException reaches
                                    // error listeners, but every error is tracked and logged.
                                    if (it is ConcurrencyMonitorException) {
                                        errorSubject.onNext(it)
                                    }
                                    val code = (it as? Oops)?.instrumentationCode() ?: ""
                                    val msg = it.message ?: ""
                                    trackVideoError(code, msg, it)
                                    Groot.error("ToolboxConcurrencyMonitoringMediaPlayer", "Toolbox Concurrency Monitoring Session Heartbeat Failed.")
                                }
                        )
        )

        return this
    }

    override fun release() {

        // super.release below does not wait for this request. doFinally disposes the whole
        // composite, which cancels the heartbeat stream, once the stop call completes, fails or
        // times out.
        compositeDisposable.add(
                ToolboxConcurrencyMonitor.sessionStop(playerId, authorizationToken,
                        concurrencyId, contentId, responseToken)
                        .timeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                        .doFinally{compositeDisposable.dispose()}
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, {
                            Groot.error(TAG, "Toolbox Concurrency Monitoring Session Termination Failed.")
                        }))

        super.release()
    }

    /**
     * Adds concurrency errors from the heartbeat to the wrapped player's errors.
     */
    override fun errorObservable(): Observable<WalkmanException> {
        return Observable.merge(super.errorObservable(), errorSubject)
    }
}

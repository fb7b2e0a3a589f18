/*
 * Wraps a media player so playback keeps a concurrency-monitoring session alive. create opens a
 * session only when the metadata has both an MVPD and an MVPD session id. It then builds the
 * decorator, using the session's location URL as its session id, and starts a heartbeat loop that
 * waits out each session's expiry before renewing it. Heartbeat failures other than NOT_FOUND go
 * into errorSubject, which errorObservable merges with the wrapped player's errors. release
 * disposes the loop, and that disposal sends a session terminate call.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.player.DecoratorMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.event.trackVideoError
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.walkman.WalkmanException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit

class ConcurrencyMonitoringMediaPlayer private constructor(
    player: MediaPlayer,
    private val applicationId: String,
    private val applicationPlatform: ApplicationPlatform,
    private val sessionId: String,
    private val metadata: Metadata,
    private val homeBrand: Brand?,
    private val isLive: Boolean
) : DecoratorMediaPlayer(player) {

    /**
     * A PublishSubject replays nothing, so heartbeat errors raised before anyone subscribes to
     * errorObservable are lost.
     */
    private val errorSubject: PublishSubject<WalkmanException> = PublishSubject.create()
    /**
     * Holds the heartbeat subscription; disposing it in release is what fires the doOnDispose
     * termination below.
     */
    private val compositeDisposable = CompositeDisposable()

    // Sends a heartbeat once the session expires and schedules the next one from the returned session.
    private fun heartbeat(expireTime: Long): Observable<ConcurrencySession> {
        // Each heartbeat waits out the current session's expiry, then repeats with the expiry the
        // server returns, so the chain runs until error or disposal.
        var nextExpireTime = expireTime
        // defer re-reads nextExpireTime on every repeat; a plain timer would keep the first delay.
        // For example, an initial 60000 followed by a returned expireTime of 120000 makes the
        // second wait 120000 ms.
        return Observable.defer { Observable.timer(nextExpireTime, TimeUnit.MILLISECONDS) }
                .flatMapSingle {
                    // Each renewal's session supplies the next delay through doOnNext; a failing
                    // call ends the whole repeat chain.
                    ConcurrencyMonitor.sessionHeartbeat(
                        applicationId, sessionId, metadata, applicationPlatform, homeBrand, isLive
                    )
                }.doOnNext { session ->
                    nextExpireTime = session.expireTime
                }
                .repeat()
                .doOnError {
                    // The instrumentation code is empty unless the error is an Oops that carries
                    // one.
                    val instrumentationCode = when (it) {
                        is Oops -> it.instrumentationCode() ?: ""
                        else -> ""
                    }
                    trackVideoError(instrumentationCode, it.message ?: "", it)
                }
    }

    /**
     * Returns this so create can build and start the player in one map step.
     */
    private fun startHeartbeat(expireTime: Long): MediaPlayer {
        // Only one subscription is added per player, since create calls this once on each new
        // instance.
        compositeDisposable.add(
            heartbeat(expireTime)
                .subscribeOn(Schedulers.io())
                .doOnError { exception ->
                    (exception as? ConcurrencyMonitorException)?.let { ex ->
                        if(ex.errorCode != ErrorCode.NOT_FOUND) {
                            // Only ConcurrencyMonitorException errors reach listeners, and
                            // NOT_FOUND ones are dropped; any other throwable is only tracked and
                            // logged.
                            errorSubject.onNext(ex)
                        }
                    }
                }
                .doOnDispose {
                    // In RxJava 2, doOnDispose runs on disposal but not when the chain ends with
                    // an error, so a failed heartbeat loop sends no terminate call.
                    ConcurrencyMonitor.sessionTerminate(applicationId, sessionId, metadata)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            {},
                            {
                                // The terminate subscription is not added to compositeDisposable,
                                // so the dispose that triggered it cannot cancel it.
                                Groot.error(
                                    TAG,
                                    "Adobe Concurrency Monitoring Session Termination Failed."
                                )
                            }
                        )
                }
                .subscribe(
                    {},
                    {
                        // An error consumer is required so the failure is not rethrown as an
                        // unhandled error; it has already been tracked and forwarded by this
                        // point.
                        Groot.error(
                            TAG,
                            "Adobe Concurrency Monitoring Session Heartbeat Failed."
                        )
                    }
                )
        )
        return this
    }

    override fun release() {
        super.release()
        // Disposing stops the timer and sends the terminate request after the wrapped player has
        // been released.
        compositeDisposable.dispose()
    }

    override fun errorObservable(): Observable<WalkmanException> =
        Observable.merge(super.errorObservable(), errorSubject)

    companion object {

        private const val TAG = "ConcurrencyMonitoringMediaPlayer"

        // @JvmOverloads gives Java callers an overload without terminationCode, which then
        // defaults to empty.
        @JvmStatic
        @JvmOverloads
        @Throws(UnsupportedEncodingException::class)
        fun create(
            mediaPlayer: MediaPlayer,
            applicationId: String,
            applicationPlatform: ApplicationPlatform,
            metadata: Metadata,
            brand: Brand?,
            isLive: Boolean,
            terminationCode: String = ""
        ): Single<MediaPlayer> {
            // with(ConcurrencyMonitor) brings mvpdSessionId into scope; if either value is null or
            // empty, monitoring is skipped.
            return if (!metadata.mvpd.isNullOrEmpty() && !with(ConcurrencyMonitor) { metadata.mvpdSessionId() }.isNullOrEmpty()) {
                ConcurrencyMonitor.sessionInit(
                    applicationId,
                    metadata,
                    applicationPlatform,
                    brand,
                    isLive,
                    terminationCode
                )
                    .subscribeOn(Schedulers.io())
                    .map { session ->
                        ConcurrencyMonitoringMediaPlayer(
                            mediaPlayer,
                            applicationId,
                            applicationPlatform,
                            session.locationUrl,
                            metadata,
                            brand,
                            isLive
                        ).startHeartbeat(session.expireTime)
                    }
                    .doOnError {
                        // This runs for every init failure, including NOT_FOUND, before the
                        // fallback below is chosen.
                        val instrumentationCode = when (it) {
                            is Oops -> it.instrumentationCode() ?: ""
                            else -> ""
                        }
                        trackVideoError(instrumentationCode, it.message ?: "", it)
                    }
                    // A missing session falls back to the undecorated player.
                    .onErrorResumeNext { t: Throwable ->
                        if (t is ConcurrencyMonitorException
                            && t.errorCode == ErrorCode.NOT_FOUND
                        ) {
                            // NOT_FOUND yields the plain player, so playback goes on without
                            // monitoring.
                            Single.just<MediaPlayer>(mediaPlayer)
                        } else {
                            // Any other failure reaches the caller's Single.
                            Single.error(t)
                        }
                    }
            } else {
                Groot.warn(
                    TAG,
                    "Adobe concurrency monitoring skipped."
                )
                // The skipped case returns the undecorated player, with no session and no
                // heartbeat.
                Single.just(mediaPlayer)
            }
        }
    }
}

/*
 * Drives one VPAID interactive ad through a VpaidClient and turns the VpaidCallback streams into
 * this class's own subjects. The constructor subscribes to every callback stream, loads the page,
 * does the version handshake and then calls initAd. The loaded callback starts the ad. The stopped
 * callback stops the page, emits the completion result and disposes every subscription. Client
 * calls that expect a callback reply go through executeWithTimeout, which shares one timer and
 * latch with stopTimeout. Failures are published on errorObservable and also sent to trackAdError.
 */
package com.evtetec.datg.novacorps.player.ad.interactive

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.ad.model.AdResult
import com.evtetec.datg.novacorps.player.event.trackAdError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

open class VpaidManager(
    domain: String,
    assetUrl: String,
    parameters: String,
    private val vpaidCallback: VpaidCallback,
    private val vpaidClient: VpaidClient,
    private val videoId: String?
) {
    companion object {
        private const val TAG = "VpaidManager"
        // Known supported VPAID versions.
        private const val supportedVpaidVersion = "2.0.0"
    }

    /**
     * Open so a subclass can replace skip handling. The base version reports SKIP and sets the
     * result that the stopped callback later emits.
     */
    protected open val adSkippedSubscription: () -> Unit = {
        vpaidAdEventObservable.onNext(VpaidEvent.SKIP)
        adCompletedResult = AdResult.VPAID_COMPLETED
    }

    protected open val adImpressionSubscription: () -> Unit = {
        vpaidAdEventObservable.onNext(VpaidEvent.IMPRESSION)
    }

    /**
     * The interaction type is ignored here; only INTERACTION is emitted.
     */
    protected open val adInteractionSubscription: (interactionType: String) -> Unit = { vpaidAdEventObservable.onNext(VpaidEvent.INTERACTION) }

    /**
     * Falls back to 10000 ms when the configuration, its ads section or its timeout is absent.
     */
    private val configurationTimeout : Long = Guardians.videoPlayer?.ads?.timeout ?: 10000
    /**
     * A configured 0 counts as unset, so 0 becomes 10000 while 5000 stays 5000.
     */
    private val defaultTimeout : Long = if (configurationTimeout == 0L) 10000 else configurationTimeout
    private var timeoutSubscription: Disposable? = null
    /**
     * Starts at count 0 so stopTimeout can run before any guarded call. Each executeWithTimeout
     * replaces it with a new latch of count 1.
     */
    private var timeout: CountDownLatch = CountDownLatch(0)
    
    protected val compositeDisposable = CompositeDisposable()
    /**
     * Emitted when the ad reports stopped. forceComplete ignores it and emits VPAID_COMPLETED
     * directly.
     */
    protected open var adCompletedResult = AdResult.VPAID_COMPLETED

    enum class State {
        RESUME,
        PAUSE,
        STOP
    }

    /**
     * These are PublishSubjects, so a subscriber only sees events emitted after it subscribes.
     */
    internal val adCompletedObservable: PublishSubject<AdResult> = PublishSubject.create()

    /**
     * Observable fired for [VpaidEvent].
     */
    internal val vpaidAdEventObservable = PublishSubject.create<VpaidEvent>()

    /**
     * Observable fired for ClickThrough URL.
     */
    internal val clickThruUrlObservable = PublishSubject.create<String>()

    /**
     * Observable fired for VPAID errors.
     */
    internal val errorObservable = PublishSubject.create<Oops>()

    /**
     * Subscribe to get the current time for the VPAID ad.
     */
    internal val positionUpdatedObservable = Observable.interval(500, TimeUnit.MILLISECONDS).skipUntil(vpaidCallback.adLoadedObservable)
            .flatMapSingle {
                // Elapsed time is duration minus remaining, floored at 0: duration 30 and
                // remaining 12 gives 18, and a negative remaining gives 0. skipUntil drops ticks
                // before the first loaded event, and share() lets all subscribers use one
                // interval.
                Single.zip(
                    vpaidClient.adRemainingTime,
                    vpaidClient.adDuration) { timeRemaining, duration ->
                    if (timeRemaining < 0) 0 else Math.max(0, duration - timeRemaining)
                }
            }.share()

    init {
        // Observe ad load success.
        compositeDisposable.add(vpaidCallback.adLoadedObservable
            .subscribe({
                // The loaded callback answers initAd, so the init timer is disarmed before the ad
                // is started.
                stopTimeout()
                vpaidClient.startAd()
            }))

        // Observe ad start.
        compositeDisposable.add(vpaidCallback.adStartedObservable
            .subscribe {
                stopTimeout()
            })

        // Observe ad stop.
        compositeDisposable.add(vpaidCallback.adStoppedObservable
            .subscribe({
                stopTimeout()
                // Stop the page and emit the result before disposing. Disposal ends this
                // subscription and every other callback subscription.
                vpaidClient.forceStopPage()
                adCompletedObservable.onNext(adCompletedResult)
                compositeDisposable.dispose()
            }))

        // Observe ad pause.
        compositeDisposable.add(vpaidCallback.adPausedObservable
            .subscribe({ vpaidAdEventObservable.onNext(VpaidEvent.PAUSE) }))

        // Observe ad resume.
        compositeDisposable.add(vpaidCallback.adPlayingObservable
            .subscribe({ vpaidAdEventObservable.onNext(VpaidEvent.RESUME) }))

        // Observe ad skip.
        compositeDisposable.add(vpaidCallback.adSkippedObservable
            .subscribe {
                adSkippedSubscription()
            })

        // Observe video start.
        compositeDisposable.add(vpaidCallback.adVideoStartObservable
            .subscribe({ vpaidAdEventObservable.onNext(VpaidEvent.VIDEO_START) }))

        // Observe first quartile.
        compositeDisposable.add(vpaidCallback.adVideoFirstQuartileObservable
            .subscribe({ vpaidAdEventObservable.onNext(VpaidEvent.VIDEO_FIRST_QUARTILE) }))

        // Observe midpoint.
        compositeDisposable.add(vpaidCallback.adVideoMidpointObservable
            .subscribe({ vpaidAdEventObservable.onNext(VpaidEvent.VIDEO_MIDPOINT) }))

        // Observe video third quartile.
        compositeDisposable.add(vpaidCallback.adVideoThirdQuartileObservable
            .subscribe({ vpaidAdEventObservable.onNext(VpaidEvent.VIDEO_THIRD_QUARTILE) }))

        // Observe video complete.
        compositeDisposable.add(vpaidCallback.adVideoCompleteObservable
            .subscribe({ vpaidAdEventObservable.onNext(VpaidEvent.VIDEO_COMPLETE) }))

        // Observe click through.
        compositeDisposable.add(vpaidCallback.adClickThruObservable
            .subscribe { clickThru ->
                vpaidAdEventObservable.onNext(VpaidEvent.CLICK_THRU)
                // CLICK_THRU is sent even without a URL; the URL subject fires only when one is
                // present.
                clickThru.url?.let {
                    clickThruUrlObservable.onNext(it)
                }
            })

        // Observe impression.
        compositeDisposable.add(vpaidCallback.adImpressionObservable
            .subscribe {
                adImpressionSubscription()
            })

        // Observe ad interation.
        compositeDisposable.add(vpaidCallback.adInteractionObservable
            .subscribe { adInteractionSubscription(it) })

        // Observe javascript errors and stop the ad if an error occurs.
        compositeDisposable.add(vpaidCallback.adErrorObservable
            .subscribe { errorMessage ->
                val oops = Oops(
                    errorMessage,
                    null,
                    Component.NOVA_CORPS_PLAYER,
                    Element.INTERACTIVE_ADS,
                    ErrorCode.JAVASCRIPT_ERROR)
                errorObservable.onNext(oops)
                trackAdError(
                    instrumentationCode = oops.instrumentationCode(),
                    message = oops.message ?: "",
                    error = oops,
                    videoId = videoId
                )
                // Completion is not emitted here; it follows only if the stopped callback arrives.
                vpaidClient.stopAd()
            })

        val vpaidLoadObservable = vpaidClient.loadPage(domain, assetUrl, parameters, vpaidCallback)

        // Load VPAID page and init once.
        compositeDisposable.add(vpaidLoadObservable
            .flatMap {
                // The handshake call's return value is unused. The version arrives on
                // onHandshakeObservable, and firstOrError with timeout fails unless a first value
                // arrives within defaultTimeout.
                vpaidClient.handshakeVersion(supportedVpaidVersion)
                // Hand off to the onHandshakeObservable from vpaidCallback.
                vpaidCallback.onHandshakeObservable
            }
            .firstOrError()
            .timeout(defaultTimeout, TimeUnit.MILLISECONDS)
            .subscribe({ version: String ->
                    if (isVersionSupported(version)) {
                        // If no loaded or started callback disarms the timer within
                        // defaultTimeout, the ad is stopped and a timeout error is reported.
                        executeWithTimeout(true, "init", defaultTimeout) {
                            vpaidClient.initAd("screen.width", "screen.height", "normal", "512", "creativeData", "env")
                        }
                    } else {
                        // An unsupported version stops the ad, guarded by the same timeout.
                        executeWithTimeout(true, "stop", defaultTimeout) {
                            vpaidClient.stopAd()
                        }
                    }
                },
                {
                    // Force ad finish in case an error occurs.
                    forceComplete("version check")
                }))
    }

    /**
     * Not timed; the outcome arrives later as a PAUSE event from the callback stream.
     */
    internal fun pause() {
        vpaidClient.pauseAd()
    }

    /**
     * Not timed; the outcome arrives later as a RESUME event.
     */
    internal fun resume() {
        vpaidClient.resumeAd()
    }

    internal fun stop() {
        // Stop uses a fixed 2000 ms window instead of defaultTimeout; the stopped callback disarms
        // it.
        executeWithTimeout(true, "stop", 2000) {
            vpaidClient.stopAd()
        }
    }

    /**
     * Runs method, then arms a timer that reports a timeout unless stopTimeout counts the latch
     * down first. The latch is created before method runs. So a callback that arrives during
     * method still counts it down, and the timer armed afterwards finds count 0 and does nothing.
     * Only one guarded call is tracked at a time: each call disposes the previous timer and
     * replaces the latch.
     */
    private fun executeWithTimeout(stopAdOnTimeout: Boolean, methodName: String, timeoutMillis: Long, method: () -> Unit) {
        timeout = CountDownLatch(1)
        method()

        timeoutSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        timeoutSubscription = Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
            .subscribe {
                if (timeout.count > 0) {
                    Groot.warn(TAG, "VPAID ad timeout occurred, stopping ad.")
                    if (stopAdOnTimeout) {
                        vpaidClient.stopAd()
                        // The ad is stopped and reported but not completed here; completion still
                        // depends on the stopped callback.
                        handleError(methodName)
                    } else {
                        stopTimeout()
                        forceComplete(methodName)
                    }
                }
            }
    }

    /**
     * Ends the ad without waiting for the client. It reports the error, drops all subscriptions,
     * stops the page and emits VPAID_COMPLETED, in that order.
     */
    private fun forceComplete(methodName: String) {
        handleError(methodName)
        compositeDisposable.dispose()
        vpaidClient.forceStopPage()
        adCompletedObservable.onNext(AdResult.VPAID_COMPLETED)
    }

    /**
     * The error is always coded TIMEOUT with a TimeoutException cause. methodName changes only the
     * message, so "init" gives "Vpaid ad timed out calling init."
     */
    private fun handleError(methodName: String) {
        val oops = Oops(
            "Vpaid ad timed out calling $methodName.",
            TimeoutException(),
            Component.NOVA_CORPS_PLAYER,
            Element.INTERACTIVE_ADS,
            ErrorCode.TIMEOUT)
        trackAdError(
            instrumentationCode = oops.instrumentationCode(),
            message = oops.message ?: "",
            error = oops,
            videoId = videoId
        )
        errorObservable.onNext(oops)
    }

    private fun isVersionSupported(version: String): Boolean {
        val versionArray = version.split(".")
        val supportedVersionArray = supportedVpaidVersion.split(".")
        for (i in versionArray.indices) {
            val supportedVersionPart = if (i < supportedVersionArray.size) Integer.parseInt(supportedVersionArray[i]) else 0
            if (Integer.parseInt(versionArray[i]) > supportedVersionPart) return false
            if (Integer.parseInt(versionArray[i]) < supportedVersionPart) return true
        }
        return true
    }

    private fun stopTimeout() {
        // Counting down before disposing means a timer that fires meanwhile sees count 0 and skips
        // its timeout handling.
        timeout.countDown()
        timeoutSubscription?.dispose()
    }
}

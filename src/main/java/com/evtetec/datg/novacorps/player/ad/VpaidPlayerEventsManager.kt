/*
 * Connects interactive ads (TrueX and VPAID) running in a WebView to the player's reactive
 * streams. Each start method creates a receiver, a client player and a manager around the given
 * WebView. It then subscribes to the manager's event streams and republishes them through private
 * PublishSubjects, which callers see only as read-only observables. The returned Single emits the
 * manager's first completion result, and disposing it clears the forwarding subscriptions. The
 * latest manager is kept in a shared field, so pause, resume and stop act on whichever ad was
 * started last.
 */
package com.evtetec.datg.novacorps.player.ad

import android.webkit.WebView
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.ad.interactive.InteractiveAdReceiver
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXClientPlayer
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXEvent
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXManager
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidClientPlayer
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidManager
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import com.evtetec.datg.novacorps.player.ad.model.AdResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair

class VpaidPlayerEventsManager {

    /**
     * These are hidden views of the subjects below, so collectors can observe but not push events.
     * Because PublishSubjects back them, a subscriber only sees events emitted after it
     * subscribes.
     */
    internal val adFirstQuartileObservable: Observable<AdInfo>
    internal val adMidPointObservable: Observable<AdInfo>
    internal val adThirdQuartileObservable: Observable<AdInfo>
    internal val trueXEventObservable: Observable<Pair<Ad, TrueXEvent>>
    internal val vpaidEventObservable: Observable<Pair<Ad, VpaidEvent>>
    internal val clickThruEventObservable: Observable<String>
    internal val adPositionObservable: Observable<Int>
    internal val vastErrorBeaconObservable: Observable<Oops>

    private lateinit var interactiveAdReceiver: InteractiveAdReceiver
    /**
     * Replaced on every start call and null until the first one, so before any start pause, resume
     * and stop do nothing.
     */
    private var vpaidManager: VpaidManager? = null

    private val adFirstQuartileSubject = PublishSubject.create<AdInfo>()
    private val adMidpointSubject = PublishSubject.create<AdInfo>()
    private val adThirdQuartileSubject = PublishSubject.create<AdInfo>()
    private val trueXEventSubject = PublishSubject.create<Pair<Ad, TrueXEvent>>()
    private val vpaidEventSubject = PublishSubject.create<Pair<Ad, VpaidEvent>>()
    private val clickThruEventSubject = PublishSubject.create<String>()
    private val adPositionSubject = PublishSubject.create<Int>()
    private val vastErrorBeaconSubject = PublishSubject.create<Oops>()

    init {
        adFirstQuartileObservable = adFirstQuartileSubject.hide()
        adMidPointObservable = adMidpointSubject.hide()
        adThirdQuartileObservable = adThirdQuartileSubject.hide()
        trueXEventObservable = trueXEventSubject.hide()
        vpaidEventObservable = vpaidEventSubject.hide()
        clickThruEventObservable = clickThruEventSubject.hide()
        adPositionObservable = adPositionSubject.hide()
        vastErrorBeaconObservable = vastErrorBeaconSubject.hide()
    }

    /**
     * Plays a TrueX ad. Without a WebView it returns TRUE_X_SKIPPED at once and sets up nothing.
     */
    internal fun startTrueXAd(
            ad: Ad,
            currentAdInfo: AdInfo,
            webView: WebView?,
            videoId: String,
            adBreak: AdBreak?,
            streamId: String
    ): Single<AdResult> {

        webView ?: return Single.just(AdResult.TRUE_X_SKIPPED)

        // Replaces any receiver from an earlier start; the manager created below takes it as its
        // protocol receiver.
        this.interactiveAdReceiver = InteractiveAdReceiver(webView)

        // A missing domain, asset URL or parameter string falls back to an empty string instead of
        // failing.
        val domain = ad.domain ?: ""
        val assetUrl = ad.assetUrl ?: ""
        val parameters = ad.parameters ?: ""
        val protocolReceiver = interactiveAdReceiver
        val client = TrueXClientPlayer(webView, "NativeInterface")
        // True only when an ad break is given and starts at 0: a break with start 0 gives true,
        // start 30 gives false, and a null break gives false.
        val startTime = adBreak?.start == 0

        vpaidManager = TrueXManager(domain, assetUrl, parameters, protocolReceiver, client, videoId, streamId, startTime)

        // Collects every forwarding subscription for this ad so they can be cleared together when
        // the returned Single is disposed.
        val disposable = CompositeDisposable()

        (vpaidManager as TrueXManager).let { vpaidManager ->
            disposable.add(vpaidManager.vpaidAdEventObservable.map { vpaidEvent ->
                when (vpaidEvent) {
                    // Quartile events also push the current ad's info to the matching quartile
                    // stream. Every event, quartile or not, is then forwarded below paired with
                    // the ad.
                    VpaidEvent.VIDEO_FIRST_QUARTILE -> {
                        adFirstQuartileSubject.onNext(currentAdInfo)
                    }
                    VpaidEvent.VIDEO_MIDPOINT -> {
                        adMidpointSubject.onNext(currentAdInfo)
                    }
                    VpaidEvent.VIDEO_THIRD_QUARTILE -> {
                        adThirdQuartileSubject.onNext(currentAdInfo)
                    }
                    else -> {
                    }
                }
                vpaidEventSubject.onNext(ad to vpaidEvent)
            }.subscribe())

            // TrueX-specific events are forwarded paired with the ad; only this path subscribes to
            // this stream.
            disposable.add(vpaidManager.trueXAdEventObservable.map {
                trueXEventSubject.onNext(ad to it)
            }.subscribe())

            disposable.add(vpaidManager.clickThruUrlObservable.map { link ->
                clickThruEventSubject.onNext(link)
            }.subscribe())

            // Position updates stop being forwarded once the manager signals completion.
            disposable.add(vpaidManager.positionUpdatedObservable.map { position ->
                adPositionSubject.onNext(position)
            }.takeUntil(vpaidManager.adCompletedObservable).subscribe())

            disposable.add(vpaidManager.errorObservable.subscribe {
                vastErrorBeaconSubject.onNext(it)
            })

            // The cast holds because the field was just assigned a TrueXManager. Only the first
            // completion value counts, and if the completion stream ends without a value the
            // Single fails with an error.
            return vpaidManager.adCompletedObservable.firstOrError().doOnDispose { disposable.clear() }
        }
    }

    /**
     * Plays a plain VPAID ad the same way as the TrueX path, but without the start-time flag or
     * the TrueX event stream. A missing WebView yields VPAID_IGNORED.
     */
    internal fun startVpaidAd(
            ad: Ad,
            currentAdInfo: AdInfo,
            webView: WebView?,
            videoId: String
    ): Single<AdResult> {

        webView ?: return Single.just(AdResult.VPAID_IGNORED)

        this.interactiveAdReceiver = InteractiveAdReceiver(webView)

        val domain = ad.domain ?: ""
        val assetUrl = ad.assetUrl ?: ""
        val parameters = ad.parameters ?: ""
        val protocolReceiver = interactiveAdReceiver
        val client = VpaidClientPlayer(webView, "NativeInterface")

        vpaidManager = VpaidManager(domain, assetUrl, parameters, protocolReceiver, client, videoId)

        val disposable = CompositeDisposable()

        vpaidManager?.let { vpaidManager ->
            disposable.add(vpaidManager.vpaidAdEventObservable.map { vpaidEvent ->
                when (vpaidEvent) {
                    VpaidEvent.VIDEO_FIRST_QUARTILE -> {
                        adFirstQuartileSubject.onNext(currentAdInfo)
                    }
                    VpaidEvent.VIDEO_MIDPOINT -> {
                        adMidpointSubject.onNext(currentAdInfo)
                    }
                    VpaidEvent.VIDEO_THIRD_QUARTILE -> {
                        adThirdQuartileSubject.onNext(currentAdInfo)
                    }
                    else -> {
                    }
                }
                vpaidEventSubject.onNext(ad to vpaidEvent)
            }.subscribe())

            disposable.add(vpaidManager.clickThruUrlObservable.map { link ->
                clickThruEventSubject.onNext(link)
            }.subscribe())

            disposable.add(vpaidManager.positionUpdatedObservable.map { position ->
                adPositionSubject.onNext(position)
            }.takeUntil(vpaidManager.adCompletedObservable).subscribe())

            disposable.add(vpaidManager.errorObservable.subscribe {
                vastErrorBeaconSubject.onNext(it)
            })
        }

        // Falls back to VPAID_IGNORED when no manager is set. The field was assigned just above,
        // so the chained safe calls only satisfy its nullable type.
        val adCompleted = vpaidManager?.adCompletedObservable?.firstOrError()?.doOnDispose { disposable.clear() }
        return adCompleted ?: Single.just(AdResult.VPAID_IGNORED)
    }

    /**
     * Forwards to the most recently started manager, whichever ad type it plays.
     */
    internal fun pause() {
        vpaidManager?.pause()
    }

    internal fun resume() {
        vpaidManager?.resume()
    }

    internal fun stop() {
        vpaidManager?.stop()
    }

    private companion object {
        @Deprecated("There is no such protocol as 'native'. Change this to the correct URI scheme after 30/12/2018.")
        private const val NATIVE_INTERFACE = "NativeInterface"
    }
}

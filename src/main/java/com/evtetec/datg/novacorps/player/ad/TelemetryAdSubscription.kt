/*
 * Turns ad playback signals into telemetry. subscribe() builds one stream per signal: ad start and
 * completion, quartiles, ad break start and end, ad player errors, stalling, metadata, and a
 * half-second progress tick. Each stream calls AdEvent or ErrorEvent and logs failures through
 * Groot.error. All streams live in one CompositeSubscription, and the class is itself a
 * Subscription that delegates to it, so unsubscribe() stops everything at once. currentAdBreak is
 * written on break start and read by the per-ad events and beacons. Beacon helpers send each
 * tracker URL through Rocket and also report it as a telemetry beacon.
 */
package com.evtetec.datg.novacorps.player.ad

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.groot.telemetry.ErrorEvent
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.StallingEvent
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * contentPlayer may be null; every parentOffset then falls back to 0. adPlayer supplies ad
 * positions, quality, metadata, errors and stalling.
 */
class TelemetryAdSubscription(
        private val ads: Ads,
        private val adEvent: AdEvent,
        private val contentPlayer: Walkman?,
        private val adPlayer: Walkman) : Subscription {

    /**
     * Holds every stream created by subscribe(). Its hasSubscriptions() check doubles as the
     * "already subscribed" flag.
     */
    private val compositeSubscription = CompositeSubscription()

    /**
     * Stays null until the first break starts, and adBreakIndex is -1 until then. It is only
     * replaced when the next break starts, so events between breaks carry the last break's index.
     */
    private var currentAdBreak: AdBreak? = null

    /**
     * Returns this so the caller can keep the result as a plain Subscription and stop it later
     * through unsubscribe().
     */
    fun subscribe(): Subscription {
        // A second call returns early instead of adding a duplicate set of streams, which would
        // double every telemetry event.
        if (compositeSubscription.hasSubscriptions()) {
            return this
        }

        // For each ad start, a 500 ms tick re-emits that ad's info until the ad completes. Ticks
        // pass only while the player is playing or the ad is interactive, and are then paired with
        // the position in whole seconds. Zero is dropped, and repeated seconds are collapsed, so
        // ticks reading 0, 1, 1, 2 fire progress only for 1 and 2. adIndex is info.index minus
        // one, so 1 becomes 0. Interactive ads send a null adOffset.
        compositeSubscription.add(
                ads.adStartedObserver().flatMap { info ->
                    Observable.interval(500, TimeUnit.MILLISECONDS)
                                    .map { info }
                                    .takeUntil(ads.adCompletedObserver())
        }
                .filter { adPlayer.isPlaying || it.ad.isInteractive }
                .map { it to adPlayer.getCurrentPosition(TimeUnit.SECONDS) }
                .filter { (_, position) -> position > 0 }
                .distinctUntilChanged { (_, position) -> position }
                .map { (info, position) ->
                    adEvent.adProgress(
                            adBreakIndex = currentAdBreak?.index ?: -1,
                            adIndex = info.index - 1,
                            adInstanceId = info.ad.id,
                            adType = getAdType(info.ad),
                            adFormat = info.ad.format?.value,
                            renditionId = info.ad.renditionId,
                            adQuality = adPlayer.streamQuality,
                            parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0,
                            adOffset = if (!info.ad.isInteractive) position else null)
                }.subscribe({}, {
                    // In Rx, an error ends this stream, so after logging no further progress
                    // events come from it.
                    Groot.error("Failed to fire Telemetry ad progress $it")
                }))
        // only want to fire a bitrate update for each bitrate change
        compositeSubscription.add(
                ads.adStartedObserver()
                        .filter { !it.ad.isInteractive }
                        .flatMap {
                            // Only non-interactive ads report bitrate. startWith seeds the quality
                            // at ad start, metadata while playing adds a value whenever ray
                            // changes, and the final distinctUntilChanged drops repeats. For
                            // example, quality A at start, then a ray change still at A, then B
                            // fires only A and B.
                            adPlayer.metadataObserver()
                                    .filter { adPlayer.isPlaying }
                                    .takeUntil(ads.adCompletedObserver())
                                    .distinctUntilChanged { it.ray }
                                    .map { adPlayer.streamQuality }
                                    .startWith(adPlayer.streamQuality)
                                    .distinctUntilChanged()
                        }
                        .map { adEvent.adBitrateUpdate(contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0, it) }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry ad bitrate update $it")
                        }))


        // map is used only for its side effect of firing the start beacons; the emitted Unit is
        // ignored.
        compositeSubscription.add(
                ads.adStartedObserver().map { fireAdStartBeacons(it) }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry starts ad beacons: $it")
                        }))

        compositeSubscription.add(
                ads.adStartedObserver().map {
                    // adQuality is sent as null here, while progress events send
                    // adPlayer.streamQuality. The duration is sent divided by 1000.
                    adEvent.adStart(
                            adBreakIndex = currentAdBreak?.index ?: -1,
                            adIndex = it.index - 1,
                            adInstanceId = it.ad.id,
                            adType = getAdType(it.ad),
                            adFormat = it.ad.format?.value,
                            renditionId = it.ad.renditionId,
                            adUrl = it.ad.assetUrl,
                            duration = (it.ad.duration / 1000),
                            adQuality = null,
                            parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0)
                }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry ad_start event: $it")
                        }))

        // Completion beacons fire from the same completion signal that ends the progress and
        // bitrate streams for this ad.
        compositeSubscription.add(
                ads.adCompletedObserver().map { fireAdCompleteBeacons(it) }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry completes ad beacons: $it")
                        }))

        compositeSubscription.add(
                ads.adCompletedObserver().map {
                    // Same fields as adStart, except that no duration is sent.
                    adEvent.adEnd(
                            adBreakIndex = currentAdBreak?.index ?: -1,
                            adIndex = it.index - 1,
                            adInstanceId = it.ad.id,
                            adType = getAdType(it.ad),
                            adFormat = it.ad.format?.value,
                            renditionId = it.ad.renditionId,
                            adUrl = it.ad.assetUrl,
                            adQuality = null,
                            parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0)
                }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry ad_end event: $it")
                        }))

        // The three quartile streams below each fire only the beacons of their own list for the
        // ad.
        compositeSubscription.add(
                ads.adFirstQuartileObserver().map { fireAdFirstQuartileBeacons(it) }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry first quartile ad beacons: $it")
                        }))

        compositeSubscription.add(
                ads.adMidpointObserver().map { fireAdMidpointBeacons(it) }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry midpoint ad beacons: $it")
                        }))

        compositeSubscription.add(
                ads.adThirdQuartileObserver().map { fireAdThirdQuartileBeacons(it) }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry third quartile ad beacons: $it")
                        }))

        compositeSubscription.add(
                ads.adBreakStartedObserver().map {
                    // Set before the pod event so that later ad events in this break carry its
                    // index. The break value may be null here, hence the safe calls.
                    currentAdBreak = it
                    // A break containing a TrueX Ad reports no ad count; otherwise the Ads in the break are counted.
                    var containsTrueXAd = false
                    // One TrueX ad in any group is enough to set the flag. A null break, null
                    // groups or null ad lists leave it false, and the count then comes from
                    // adCount(it).
                    it?.adGroups?.forEach { adGroup -> adGroup.ads?.forEach { ad -> if (ad.isTrueXAd()) containsTrueXAd = true } }
                    val adCount: Int? = if (containsTrueXAd) null else adCount(it)
                    adEvent.adPodStart(
                            adBreakIndex = it?.index ?: -1,
                            adCount = adCount,
                            adBreakType = it?.type,
                            parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0)
                }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry ad_pod_start event: $it")
                        }))

        compositeSubscription.add(
                ads.adBreakCompletedObserver().map {
                    // Uses the completed break's own index rather than currentAdBreak.
                    adEvent.adPodEnd(
                            adBreakIndex = it.index,
                            parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0)
                }
                        .subscribe({}, {
                            Groot.error("Failed to fire Telemetry ad_pod_send event: $it")
                        }))

        compositeSubscription.add(adPlayer.errorObserver()
                .map {
                    // Builds a new ErrorEvent for each ad player error. A null message is sent as
                    // an empty string, and the error itself is passed as serverException.
                    ErrorEvent().adError(
                            errorCode = it.instrumentationCode(),
                            errorMessage = it.message ?: "",
                            serverException = it)
                }.subscribe({}, {
                    Groot.error("Failed to fire Telemetry error event: $it")
                }))

        // Only STARTED and ENDED produce events; other stalling states are ignored. Errors in
        // this subscription are logged.
        compositeSubscription.add(adPlayer.stallingObserver().subscribe({
            // Both positions are read when the stalling state arrives, so adOffset is the ad
            // player's position at the start or end of the stall.
            when (it) {
                StallingEvent.STARTED -> adEvent.adStallingStart(parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0,
                        adOffset = adPlayer.getCurrentPosition(TimeUnit.SECONDS))
                StallingEvent.ENDED -> adEvent.adStallingEnd(parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0,
                        adOffset = adPlayer.getCurrentPosition(TimeUnit.SECONDS))
                else -> {}
            }
        }, {
            Groot.error("Failed to fire Telemetry ad stalling event: $it")
        }))

        // Returned both on first setup and on the early exit above.
        return this
    }

    /**
     * For each tracker and each start URL, the Rocket request is subscribed on the io scheduler
     * without waiting for it. The telemetry beacon is then reported at once on the calling thread,
     * whether or not the request succeeds. Null tracker or beacon lists fire nothing.
     */
    private fun fireAdStartBeacons(info: AdInfo) {
        info.ad.analyticsTrackers?.forEach {
            it.startBeacons?.forEach { url ->
                val rocket = Rocket.get(url).create()

                rocket.subscribeOn(Schedulers.io())
                        .subscribe({
                        }, {
                            Groot.error("Failed to fire start beacons: $it")
                        })
                fireTelemetryAdBeacon(info, url, AdQuartile.Type.START)
            }
        }
    }

    /**
     * Same pattern as the start beacons, using each tracker's firstQuartileBeacons.
     */
    private fun fireAdFirstQuartileBeacons(info: AdInfo) {
        info.ad.analyticsTrackers?.forEach {
            it.firstQuartileBeacons?.forEach { url ->
                val rocket = Rocket.get(url).create()
                rocket.subscribeOn(Schedulers.io())
                        .subscribe({
                        }, {
                            Groot.error("Failed to fire first quartile beacons: $it")
                        })
                fireTelemetryAdBeacon(info, url, AdQuartile.Type.FIRST_QUARTILE)
            }
        }
    }

    /**
     * Same pattern as the start beacons, using each tracker's midPointBeacons.
     */
    private fun fireAdMidpointBeacons(info: AdInfo) {
        info.ad.analyticsTrackers?.forEach {
            it.midPointBeacons?.forEach { url ->
                val rocket = Rocket.get(url).create()
                rocket.subscribeOn(Schedulers.io())
                        .subscribe({
                        }, {
                            Groot.error("Failed to fire midpoint beacons: $it")
                        })
                fireTelemetryAdBeacon(info, url, AdQuartile.Type.MIDPOINT)
            }
        }
    }

    /**
     * Same pattern as the start beacons, using each tracker's thirdQuartileBeacons.
     */
    private fun fireAdThirdQuartileBeacons(info: AdInfo) {
        info.ad.analyticsTrackers?.forEach {
            it.thirdQuartileBeacons?.forEach { url ->
                val rocket = Rocket.get(url).create()
                rocket.subscribeOn(Schedulers.io())
                        .subscribe({
                        }, {
                            Groot.error("Failed to fire third quartile beacons: $it")
                        })
                fireTelemetryAdBeacon(info, url, AdQuartile.Type.THIRD_QUARTILE)
            }
        }
    }

    /**
     * Same pattern as the start beacons, using each tracker's completesBeacons.
     */
    private fun fireAdCompleteBeacons(info: AdInfo) {
        info.ad.analyticsTrackers?.forEach {
            it.completesBeacons?.forEach { url ->
                val rocket = Rocket.get(url).create()
                rocket.subscribeOn(Schedulers.io())
                        .subscribe({
                        }, {
                            Groot.error("Failed to fire complete beacons: $it")
                        })
                fireTelemetryAdBeacon(info, url, AdQuartile.Type.COMPLETE)
            }
        }
    }

    /**
     * Sends one telemetry record per beacon URL, with beaconType taken from the quartile type's
     * string. adOffset is the ad player position at the moment of the call, or null for
     * interactive ads.
     */
    private fun fireTelemetryAdBeacon(info: AdInfo, beaconUrl: String, type: AdQuartile.Type) {
        adEvent.adBeacon(
            adBreakIndex = currentAdBreak?.index ?: -1,
            adIndex = info.index - 1,
            adInstanceId = info.ad.id,
            adType = getAdType(info.ad),
            adFormat = info.ad.format?.value,
            renditionId = info.ad.renditionId,
            adUrl = info.ad.assetUrl,
            beaconUrl = beaconUrl,
            beaconType = type.toString(),
            parentOffset = contentPlayer?.getCurrentPosition(TimeUnit.SECONDS) ?: 0,
            adOffset = if (info.ad.isInteractive) null else adPlayer.getCurrentPosition(TimeUnit.SECONDS))
    }


    /**
     * Reflects the composite's state, so it is true only after unsubscribe().
     */
    override fun isUnsubscribed(): Boolean {
        return compositeSubscription.isUnsubscribed
    }

    override fun unsubscribe() {
        // Unsubscribes every stream added in subscribe(). It does not cancel Rocket requests that
        // were already started by the beacon helpers.
        compositeSubscription.unsubscribe()
    }
}

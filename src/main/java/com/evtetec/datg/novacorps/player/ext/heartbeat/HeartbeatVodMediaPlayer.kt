/*
 * Wraps a MediaPlayer and reports its playback lifecycle to a HeartbeatMeasurement. Calls such as
 * start, pause, seekTo and release go through to the wrapped player, with a measurement call
 * paired to each. When prepare succeeds, the session starts and the class subscribes to the
 * player's stalling, seek, ad, completion, position, quality and error streams. Those
 * subscriptions stay in one CompositeDisposable until release disposes of them. An optional
 * seek-state holder decides whether a pause or a seek call counts as the start of a seek.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.DecoratorMediaPlayer
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.extension.getAdBreakForAd
import com.evtetec.datg.novacorps.player.ad.extension.index
import com.evtetec.datg.walkman.model.StallingEvent
import com.evtetec.datg.walkman.util.BitrateUnit
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit

@Suppress("LongParameterList")
class HeartbeatVodMediaPlayer private constructor(
    player: MediaPlayer,
    private val heartbeatData: HeartbeatData,
    private val measurement : HeartbeatMeasurement = HeartbeatMeasurement(),
    private val seekStateHolder : HeartbeatVodSeekState? = null
) : DecoratorMediaPlayer(player) {
    /**
     * Supplied by the caller. While it reports a seek in progress, pause is tracked as a seek
     * start, and seekTo skips its own seek-start call.
     */
    interface HeartbeatVodSeekState {
        fun isSeeking(): Boolean
    }

    companion object {
        private const val API_FRAMEWORK_BRIGHTLINE = "brightline"

        /**
         * Uses a default HeartbeatMeasurement. createForTesting injects the measurement but leaves
         * the seek state null, so seekTo never tracks a seek start and pause always tracks a
         * pause.
         */
        @JvmStatic
        fun create(
            mediaPlayer: MediaPlayer,
            heartbeatData: HeartbeatData,
            state: HeartbeatVodSeekState? = null
        ): MediaPlayer = HeartbeatVodMediaPlayer(mediaPlayer, heartbeatData, seekStateHolder = state)

        internal fun createForTesting(
            mediaPlayer: MediaPlayer,
            heartbeatData: HeartbeatData,
            measurement: HeartbeatMeasurement
        ) = HeartbeatVodMediaPlayer(mediaPlayer, heartbeatData, measurement)
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Only the first companion is checked. The result is true when its apiFramework, lowercased
     * under Locale.US, contains the brightline marker, so "BrightLine-Interactive" matches. A null
     * or empty companion list, or a null apiFramework, gives false.
     */
    private fun isBrightlineInteractiveAd(ad: Ad) : Boolean {
        return ad.companions
            ?.firstOrNull()
            ?.takeIf { it.apiFramework?.lowercase(Locale.US)
                ?.contains(API_FRAMEWORK_BRIGHTLINE) == true }
            ?.let {
                return true
            }
            ?:  return false
    }

    override fun pause() {
        super.pause()
        // A pause that happens during a seek is reported as the start of that seek, not as a user
        // pause.
        if (seekStateHolder?.isSeeking() == true) {
            measurement.trackSeekStarted()
        } else {
            measurement.trackPause()
        }
    }

    override fun prepare(): Single<MediaPlayer> {
        return super.prepare()
            .doOnSuccess {
                // The session is only opened after prepare succeeds, using the player's position
                // in whole seconds at that moment.
                measurement.trackSessionStarted(heartbeatData, getCurrentPosition(TimeUnit.SECONDS))

                // Last ad break seen, so that each break start is tracked only once
                var previousAdBreak: AdBreak? = null

                // These subscriptions live until release disposes of the composite.
                compositeDisposable.addAll(
                    stallingObservable().subscribe {
                        if (it == StallingEvent.STARTED) {
                            measurement.trackBufferStarted()
                        } else {
                            measurement.trackBufferCompleted()
                        }
                    },
                    seekObservable().subscribe {
                        measurement.trackSeekCompleted()
                    },
                    getAds().adStartedObservable().subscribe { (ad) ->
                        val adBreak = ad.getAdBreakForAd(getAds())
                        // The break start reports index + 1, so the first break (index 0) is
                        // position 1. trackAdStarted below gets the raw adBreak.index. A missing
                        // start or duration becomes 0.0.
                        if (adBreak != previousAdBreak) {
                            previousAdBreak = adBreak
                            measurement.trackAdBreakStarted(
                                adBreak.name,
                                adBreak.index + 1,
                                adBreak.start.toSecondsAsDouble() ?: 0.0
                            )
                        }
                        measurement.trackAdStarted(
                            adBreak.name,
                            ad.id,
                            ad.index(getAds()),
                            ad.duration.toSecondsAsDouble() ?: 0.0,
                            ad.renditionId,
                            adBreak.index,
                            heartbeatData,
                            isBrightlineInteractiveAd(ad)
                        )
                    },
                    getAds().adCompletedObservable().subscribe {
                        measurement.trackAdCompleted()
                        // The break is completed when the finished ad's index equals the break
                        // size. For example, a break of 3 ads closes on the ad with index 3.
                        if (it.index == it.adBreakSize) {
                            measurement.trackAdBreakCompleted()
                        }
                    },
                    completionObservable().subscribe {
                        measurement.trackVideoCompleted()
                    },
                    positionUpdatedObservable().subscribe { position ->
                        measurement.updateCurrentPosition(TimeUnit.MILLISECONDS.toSeconds(position.toLong()).toDouble())
                    },
                    streamQualityObservable(BitrateUnit.Bps).subscribe {
                        measurement.updateQoSMediaObject(bitrate = it)
                    },
                    errorObservable().subscribe { error ->
                        measurement.trackError(error.instrumentationCode())
                    }
                )
            }
            .map { this }
    }

    override fun release() {
        super.release()
        // The session end is tracked after the wrapped player is released. Disposing afterwards
        // stops any further stream events reaching the measurement.
        measurement.trackSessionEnd()
        compositeDisposable.dispose()
    }

    override fun seekTo(position: Int) {
        // A seek start is tracked here only when a holder exists and is not already seeking. The
        // matching completion comes from seekObservable.
        if (seekStateHolder != null && !seekStateHolder.isSeeking()) {
            measurement.trackSeekStarted()
        }
        super.seekTo(position)
    }

    override fun start() {
        // Play is tracked before forwarding. Startup time is the position in seconds, read after
        // the wrapped start returns.
        measurement.trackPlay()
        super.start()
        measurement.updateQoSMediaObject(
            startupTime = getCurrentPosition(TimeUnit.SECONDS).toDouble()
        )
    }

    override fun startAt(position: Int, autoPlay: Boolean) {
        measurement.trackPlay()
        super.startAt(position, autoPlay)
        // Startup time is the requested position converted to seconds, not the position read back
        // from the player.
        measurement.updateQoSMediaObject(startupTime = position.toSecondsAsDouble())
    }
}

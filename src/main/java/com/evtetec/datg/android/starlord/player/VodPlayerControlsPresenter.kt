/*
 * Drives the on-screen controls for video-on-demand playback. It mirrors the player position onto
 * the seek bar, tracks ad breaks and single ads to drive the ad counter, progress and sponsor
 * button, and places ad markers on the timeline. The constructor subscribes to position updates
 * and to four ad observables, each subscribed on subscribeOn and delivered on observeOn. Break
 * start records the current break, each ad start advances the counters, and break completion
 * resets them. destroy disposes all subscriptions, and position updates can be paused and resumed
 * before that.
 */
package com.evtetec.datg.android.starlord.player

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.extensions.getClientSideVodRequired
import com.evtetec.datg.android.starlord.common.extensions.getSizeExcludingBumper
import com.evtetec.datg.android.starlord.common.extensions.getTotalBumperDuration
import com.evtetec.datg.android.starlord.common.extensions.indexOf
import com.evtetec.datg.android.starlord.common.extensions.isBumper
import com.evtetec.datg.android.starlord.common.extensions.isNotPreroll
import com.evtetec.datg.android.starlord.common.extensions.isTrueXAd
import com.evtetec.datg.android.starlord.common.extensions.sponsorUrlFor
import com.evtetec.datg.android.starlord.common.ui.player.PlayerControlsPresenter
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.model.AdInfo

import io.reactivex.Scheduler

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * calculateAdMarker receives the ad breaks, the player duration and isClientSideVodRequired, and
 * returns the marker positions handed to the view. The schedulers default to io for subscription
 * and the Android main thread for delivery.
 */
internal class VodPlayerControlsPresenter(
    private val playerData: PlayerData,
    mediaPlayer: MediaPlayer,
    override val view: VodPlayer.View,
    private var analyticsWatch: AnalyticsWatch,
    private val analyticsTracker: AnalyticsTracker,
    private val calculateAdMarker: (List<AdBreak>, Int, Boolean) -> List<Int>,
    private val isClientSideVodRequired: Boolean = Guardians.getClientSideVodRequired(),
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : PlayerControlsPresenter(mediaPlayer, view, subscribeOn, observeOn), VodPlayer.ControlsPresenter {

    /**
     * Holds the four ad subscriptions. destroy clears it, which disposes them while leaving the
     * container usable.
     */
    private var adDisposables = CompositeDisposable()
    /**
     * Kept apart from adDisposables so position updates can be stopped and restarted without
     * touching the ad subscriptions.
     */
    private var positionUpdatedDisposable: Disposable

    /**
     * Set on break start, or by updateAdOverlay when an ad starts first, and cleared on break
     * completion. It is passed to trackAdError even when null.
     */
    private var currentAdBreak: AdBreak? = null
    private var currentAdBreakNumber: Int? = null

    /**
     * Total duration of bumpers already started in the current break. It is added back when
     * normalizing break progress.
     */
    private var pastBumperDuration = 0
    /**
     * Count of interactive and regular ads started in the current break. Bumpers are not counted.
     */
    private var currentNonBumperAdIndex = 0

    // True until the first regular (non-interactive, non-bumper) ad has been shown.
    private var isFirstAd = true

    init {
        // The property has no initializer, so it must be assigned here.
        positionUpdatedDisposable = subscribeToPositionUpdate()
        view.setDuration(mediaPlayer.getDuration())
        subscribeToAdEvents()
        // Markers are computed once, from the ad breaks and duration known at construction.
        calculateAndSetAdMarkers()

        isFirstAd = true
    }

    private fun subscribeToPositionUpdate(): Disposable {
        // DROP discards position events the observer is not ready for instead of queuing them. An
        // error ends the subscription and is reported as a video error.
        return mediaPlayer.positionUpdatedObservable()
            .toFlowable(BackpressureStrategy.DROP)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ position ->
                updateSeekBar(position)
            },
            { error ->
                Groot.error(TAG, "Error on positionUpdatedObservable", error)
                analyticsTracker.trackVideoError(playerData, error, analyticsWatch.getElapsedSeconds())
            })
    }

    private fun subscribeToAdEvents() {
        adDisposables.add(mediaPlayer.getAds().adBreakCompletedObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                Groot.debug(TAG, "ad break completed")
                view.hideAdControls()
                // Resetting here keeps counts and bumper totals from carrying into the next break.
                pastBumperDuration = 0
                currentNonBumperAdIndex = 0
                currentAdBreak = null
                currentAdBreakNumber = null

                // The watch is stopped at break start and restarted here only for breaks whose
                // start is not 0, so a break at 0 neither stops nor starts it.
                if (it.start != 0) {
                    analyticsWatch.start()
                }
            }, { error ->
                Groot.error(TAG, "Error on adBreakCompletedObservable", error)
                analyticsTracker.trackAdError(
                    currentAdBreak,
                    currentAdBreakNumber,
                    playerData,
                    error,
                    analyticsWatch.getElapsedSeconds()
                )
            }))

        adDisposables.add(mediaPlayer.getAds().adBreakStartedObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                Groot.debug(TAG, "ad break started")
                currentAdBreak = it
                // Stored so later ad errors can report which break they belong to.
                currentAdBreakNumber = mediaPlayer.getAds().indexOf(it)

                if (it.start != 0) {
                    analyticsWatch.stop()
                }
            }, { error ->
                Groot.error(TAG, "Error on adBreakStartedObservable", error)
                analyticsTracker.trackAdError(
                    currentAdBreak,
                    currentAdBreakNumber,
                    playerData,
                    error,
                    analyticsWatch.getElapsedSeconds()
                )
            }))

        adDisposables.add(mediaPlayer.getAds().adBreakProgressObservable()
            .toFlowable(BackpressureStrategy.DROP)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({
                // Progress is ignored until a break is known.
                currentAdBreak?.let { adBreak ->
                    // Progress without the bumpers that have not been played yet
                    val normalizedPosition =
                        it.second - getTotalBumperDuration(adBreak) + pastBumperDuration
                    if (normalizedPosition >= 0) {
                        view.updateAdProgress(Pair(it.first, normalizedPosition))
                    }
                }
            }
            ) { error ->
                Groot.error(TAG, "Error on adBreakProgressObservable", error)
                analyticsTracker.trackAdError(
                    currentAdBreak,
                    currentAdBreakNumber,
                    playerData,
                    error,
                    analyticsWatch.getElapsedSeconds()
                )
            })

        adDisposables.add(
            mediaPlayer.getAds().adStartedObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    {
                        updateAdOverlay(it)
                    },
                    { error ->
                        Groot.error(TAG, "Error on adStartedObservable", error)
                        analyticsTracker.trackAdError(
                            currentAdBreak,
                            currentAdBreakNumber,
                            playerData,
                            error,
                            analyticsWatch.getElapsedSeconds()
                        )
                    })
        )
    }

    private fun updateAdOverlay(adInfo: AdInfo) {
        Groot.debug(TAG, "ad started is interactive: ${adInfo.ad.isInteractive()}")

        // Covers an ad start that arrives without a preceding break-start event.
        if (currentAdBreak == null) {
            currentAdBreak = adInfo.ad.getAdBreakForAd()
            currentAdBreakNumber = mediaPlayer.getAds().indexOf(currentAdBreak)
        }

        // The ad index is shifted down by one before the sponsor lookup.
        view.updateSponsorSiteButton(currentAdBreak?.sponsorUrlFor(adInfo.index - 1))

        if (adInfo.ad.isInteractive()) {
            view.hideAdControls()
            // Interactive ads advance the index but do not update the counter or show the ad
            // controls.
            currentNonBumperAdIndex++

            if (adInfo.ad.isTrueXAd()) {
                view.hideAdCounterAndTimer()
            } else {
                view.showAdCounterAndTimer()
            }
        } else if (adInfo.ad.isBumper()) {
            // The bumper's duration is added when it starts, so normalized progress stays negative
            // while it plays.
            pastBumperDuration += adInfo.ad.duration
            view.hideAdCounterAndTimer()
        } else {
            currentNonBumperAdIndex++
            view.updateAdCounter(currentNonBumperAdIndex to getSizeExcludingBumper(currentAdBreak))
            view.showAdControls()
            view.showAdCounterAndTimer()

            // Only the first regular ad for this presenter's lifetime toggles the controls. The
            // flag is set after the call, so toggleControlsVisibility still sees it as true.
            if (isFirstAd) {
                toggleControlsVisibility()
                isFirstAd = false
            }
        }
    }

    /**
     * Searches breaks, then groups, then ads by equality and returns the first break containing
     * this ad. Null lists are skipped, and it returns null when there is no match.
     */
    private fun Ad.getAdBreakForAd(): AdBreak? {
        val adBreaks = mediaPlayer.getAds().getAdBreaks()
        adBreaks?.forEach { adBreak ->
            adBreak.adGroups?.forEach { adGroup ->
                adGroup.ads?.forEach { ad ->
                    if (ad == this) return adBreak
                }
            }
        }
        return null
    }

    private fun calculateAndSetAdMarkers() {
        // The markers fall back to an empty list when there are no breaks. The second argument
        // holds only non-preroll breaks and is null in that case.
        view.setAdMarkers(
            mediaPlayer.getAds().getAdBreaks()?.let {
                calculateAdMarker(
                    it,
                    mediaPlayer.getDuration(),
                    isClientSideVodRequired
                )
            }.orEmpty(),
            mediaPlayer.getAds().getAdBreaks()?.filter { isNotPreroll(it) }
        )
    }

    override fun destroy() {
        Groot.debug(TAG, "destroy")
        positionUpdatedDisposable.dispose()
        adDisposables.clear()
    }

    override fun startAutoUpdatingVideoPosition() {
        // Resubscribes only when disposed, so repeated calls do not stack subscriptions.
        if (positionUpdatedDisposable.isDisposed) {
            positionUpdatedDisposable = subscribeToPositionUpdate()
        }
    }

    override fun stopAutoUpdatingVideoPosition() {
        positionUpdatedDisposable.dispose()
    }

    override fun updateSeekBar(position: Int) {
        view.updatePosition(position, mediaPlayer.getDuration())
    }

    override fun toggleControlsVisibility() {
        // Paused outside an ad, the controls and system bars are always shown instead of toggled.
        if (!mediaPlayer.isPlaying() && !mediaPlayer.isInAd()) {
            view.showSystemBarsAndControls()
            return
        }

        // While ads fill the regular screen, the system bar and fade timer are shown only before
        // the first regular ad. After that, everything is hidden.
        if (view.showingAdsInRegularScreen) {
            if (isFirstAd) {
                view.showSystemBar()
                restartControlsFadeOutTimer()
            } else {
                view.hideSystemBarsAndControls()
            }
            return
        }

        // In an ad, the base toggle runs and the ad controls are then forced visible.
        if (mediaPlayer.isInAd()) {
            super.toggleControlsVisibility()
            view.showAdControls()
        } else {
            super.toggleControlsVisibility()
        }
    }

    companion object {
        private const val TAG = "VodControlsPresenter"
    }
}

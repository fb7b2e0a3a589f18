/*
 * Extends the shared video analytics tracker with trueX ad events. After the parent's init, it
 * subscribes to the player's trueX event stream and works out the ad break's place among all
 * breaks and the ad's place within the current break. It passes these to trackTrueXAdEvent. The
 * subscription is added to the inherited disposables.
 */
package com.evtetec.datg.android.disneynow.player

import com.evtetec.datg.android.disney.extensions.indexOf
import com.evtetec.datg.android.starlord.common.extensions.indexOf
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.novacorps.player.MediaPlayer
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class MobileVideoAnalyticsTracker(
    data: PlayerData,
    analyticsTracker: AnalyticsTracker,
    analyticsWatch: AnalyticsWatch,
    subscribeOn: Scheduler = Schedulers.io()
) : VideoAnalyticsTracker(
    data,
    analyticsTracker,
    analyticsWatch,
    subscribeOn
) {
    companion object {
        private const val TAG = "MobileVideoAnalyticsTracker"
    }

    override fun init(
        mediaPlayer: MediaPlayer,
        userProfile: UserProfileElement?,
        data: PlayerData
    ) {
        // Parent setup runs before the extra subscription is added.
        super.init(
            mediaPlayer,
            userProfile,
            data
        )
        disposables.add(
            mediaPlayer.getAds().trueXAdEventObservable().toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(subscribeOn)
                .subscribe({ (ad, event) ->
                    Groot.debug(TAG, "trueX event $ad $event")
                    // Both indexes are computed as each event arrives, from whatever
                    // currentAdBreak holds at that moment.
                    val currentAdBreakNumber = mediaPlayer.getAds().indexOf(currentAdBreak)
                    val currentAdNumber = currentAdBreak.indexOf(ad)
                    // data here is the init parameter, which shadows the constructor's data.
                    analyticsTracker.trackTrueXAdEvent(
                        data,
                        currentAdBreakNumber,
                        ad,
                        currentAdNumber,
                        event
                    )
                }, { throwable ->
                    Groot.error(TAG, "error on trueX event", throwable)
                })
        )
    }
}

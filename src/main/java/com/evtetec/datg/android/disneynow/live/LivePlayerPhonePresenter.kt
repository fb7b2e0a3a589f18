/*
 * Phone variant of the live player presenter: it hands every dependency unchanged to
 * LivePlayerPresenter and overrides only the back and play actions. Back navigates away through
 * the view, and play switches the view straight into player mode. Whatever state and flow the base
 * class keeps stays untouched here, so phone-specific behavior changes belong in these two
 * overrides.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Background work defaults to the io scheduler and results to the Android main thread; callers can
 * pass other schedulers, such as a trampoline scheduler for synchronous runs, and both go to the
 * base class as given.
 */
class LivePlayerPhonePresenter constructor(
    context: Context,
    profileManager: Profile.Manager,
    livePlayerView: LivePlayer.View,
    metaDataView: MetaDataView,
    audioChangeDetector: AudioChangeDetector,
    captioningRepository: CaptioningRepository,
    userConfigRepository: UserConfigRepository,
    connectionManager: ConnectionManager,
    externalDisplayChecker: ExternalDisplayChecker,
    analyticsTracker: AnalyticsTracker,
    analyticsWatch: AnalyticsWatch,
    navigator: Navigator,
    data: LiveIntentData,
    authenticationWorkflow: AuthenticationWorkflow,
    authorizationWorkflow: AuthorizationWorkflow,
    liveChannelManager: LiveChannelManager,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    authenticationManager: Authentication.Manager,
    adobeConcurrencyId: String,
    adobeConcurrencyApplicationPlatform: ApplicationPlatform,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread())
    : LivePlayerPresenter(context, profileManager, livePlayerView, metaDataView, audioChangeDetector, captioningRepository, userConfigRepository, connectionManager, externalDisplayChecker, analyticsTracker, analyticsWatch, navigator, data, authenticationWorkflow, authorizationWorkflow, liveChannelManager, playerCreationErrorHandler, authenticationManager, adobeConcurrencyId, adobeConcurrencyApplicationPlatform, subscribeOn, observeOn) {

    /**
     * On phones, back always asks the view to navigate away; no presenter state is changed first.
     */
    override fun backPressed() {
        livePlayerView.navigateBack()
    }

    /**
     * Play only asks the view to show player mode; this override does nothing else.
     */
    override fun playPressed() {
        livePlayerView.showPlayerMode()
    }
}

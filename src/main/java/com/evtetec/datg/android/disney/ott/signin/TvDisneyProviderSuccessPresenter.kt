/*
 * Ends the TV provider sign-in flow after a successful sign-in, extending the shared success
 * presenter. The flow finishes either when the activity's video completes or when the timer from
 * setupPageTimer fires. Finishing ends the sign-in flow and calls onDestroy. It then either loads
 * a layout for the live resource and opens the live player, or opens the given player data, and in
 * both cases closes the view. By default, Rx work subscribes on the io scheduler and observes on
 * the main thread, and the scheduler parameters let callers replace both.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.content.Context
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessPresenter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getSuccessDuration
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Tag for log output from the presenter.
 */
private const val TAG = "TvDisneyProviderSuccessPresenter"

class TvDisneyProviderSuccessPresenter(
    provider: Distributor,
    override val view: DisneyProviderSuccess.View,
    override val navigator: Disney.Navigator,
    override val playerData: PlayerData?,
    private val isLive: Boolean,
    signInFlowManager: SignInFlowManager,
    analyticsTracker: AnalyticsTracker,
    authenticationManager: ClientAuthentication.Manager,
    profileManager: Profile.Manager,
    private val contentManager: Content.Manager,
    private val resource: String?,
    private val context: Context,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) :
    DisneyProviderSuccessPresenter(
        view,
        provider,
        playerData,
        isLive,
        signInFlowManager = signInFlowManager,
        authenticationManager = authenticationManager,
        navigator = navigator,
        analyticsTracker = analyticsTracker,
        profileManager = profileManager
    ),
    TvDisneyProviderSuccess.Presenter {

    private fun goToLivePlayer() {
        // The !! is only reached from finishAuthenticationFlow after its isNullOrEmpty check, so
        // resource is non-null here; any new caller must keep that check.
        val resource: String = resource!!

        // The layout loads on subscribeOn. On observeOn, the first item of goToLivePlayer's
        // Observable is turned into a Single with firstOrError. Success and failure are both only
        // logged, and the subscription is tied to disposables.
        contentManager.loadLayout(resource)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .flatMap { layout ->
                navigator.goToLivePlayer(LiveIntentData(layout, LivePlayerState.FULLSCREEN_PLAYER)).firstOrError()
            }
            .subscribe({
                Groot.debug(TAG, "Live player opened with the resource: $resource")
            }, { error ->
                Groot.debug(TAG, "Error opening live player with the resource: $resource", error)
            })
            .disposeWith(disposables)
    }

    override fun finishAuthenticationFlow() {
        endSignInFlow()

        onDestroy()

        // Both conditions are needed for live playback. For example, isLive true with an empty
        // resource falls to the else branch, which opens playerData if it is non-null; with no
        // playerData, only the view closes.
        if (isLive && !resource.isNullOrEmpty()) {
            goToLivePlayer()
            view.close()
        } else {
            playerData?.let { navigator.goToPlayer(it) }
            view.close()
        }
    }

    /**
     * Waits Guardians.getSuccessDuration() milliseconds, for example 3000 gives three seconds, then
     * finishes the flow; adding to disposables lets onDestroy cancel it.
     */
    override fun setupPageTimer() {
        disposables.add(
            Observable.timer(Guardians.getSuccessDuration(), TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe { finishAuthenticationFlow() }
        )
    }
}

/*
 * Sign-in presenter subclass that reuses the shared presenter's flow and changes only what happens
 * after a successful sign-in. It hands the parent a null resource and a false deep-link flag, and
 * it themes the view from the current profile group as soon as it is constructed. On the next step
 * it starts a background check of preauthorized resources and opens the success screen straight
 * away, without waiting for that check.
 */
package com.evtetec.datg.android.disneynow.signin

import android.util.Log
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSignInPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisneyProviderSignInPresenter(
    view: DisneyProviderSignIn.View,
    provider: Distributor,
    playerData: PlayerData?,
    isLive: Boolean,
    geoStatusRepository: GeoStatusRepository,
    signInFlowManager: SignInFlowManager,
    private val authenticationManager: ClientAuthentication.Manager,
    navigator: Navigator,
    userConfigRepository: UserConfigRepository,
    analyticsTracker: AnalyticsTracker,
    profileManager: Profile.Manager,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ProviderSignInPresenter(
    view,
    provider,
    playerData,
    isLive,
    null,
    false,
    geoStatusRepository,
    signInFlowManager,
    authenticationManager,
    navigator,
    userConfigRepository,
    analyticsTracker,
    subscribeOn,
    observeOn
) {

    /**
     * Narrows the parent's view to this package's contract so that setTheme can be called on it;
     * the value is assigned in init.
     */
    override val view: DisneyProviderSignIn.View

    init {
        this.view = view
        view.setTheme(profileManager.currentGroup)
    }

    /**
     * The check runs on subscribeOn and reports on observeOn. Its result is ignored and errors are
     * only logged, so the navigation below neither waits for the check nor depends on it.
     */
    override fun navigateToNextStep() {
        authenticationManager
            .checkPreauthorizedResources()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({}, { error ->
                Log.e(TAG, "Error on navigateToNextStep", error)
            })

        // Only a navigator of the app's own type can open the success screen; with any other
        // navigator, this step does nothing beyond starting the check.
        if (navigator is DisneyNavigator) {
            navigator
                .goToProviderSuccess(provider, playerData, isLive)
        }
    }

    companion object {
        private const val TAG = "DProviderSIPresent"
    }
}

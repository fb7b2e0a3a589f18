/*
 * Presenter for the sign-in success screen: initialization tracks a page view, initializeView
 * themes the view and shows the provider logo, and the single button click ends the sign-in flow
 * and then routes the user onward. The destination comes from isLive, fromDeeplink, resource,
 * isTablet and playerData, checked in a fixed order. The live deep link is a subscription held in
 * disposables until onDestroy.
 */
package com.evtetec.datg.android.disney.auth.client

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.signin.SignInFlowPresenter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.disposables.CompositeDisposable

open class DisneyProviderSuccessPresenter(
        protected override val view: DisneyProviderSuccess.View,
        private val provider: Distributor,
        protected open val playerData: PlayerData?,
        private val isLive: Boolean,
        private val resource: String? = null,
        private val fromDeeplink: Boolean = false,
        signInFlowManager: SignInFlowManager,
        authenticationManager: Authentication.Manager,
        protected open val navigator: Disney.Navigator,
        private val analyticsTracker: AnalyticsTracker,
        private val profileManager: Profile.Manager,
        private val isTablet: Boolean = false
) : SignInFlowPresenter(view, playerData, isLive, signInFlowManager, authenticationManager, analyticsTracker), DisneyProviderSuccess.Presenter {

    /**
     * Holds the deep-link subscription so that onDestroy can drop it.
     */
    protected val disposables = CompositeDisposable()

    override fun init() {
        super.init()
        trackPageView()
    }

    override fun initializeView() {
        view.setTheme(profileManager.currentGroup)
        view.displayDistributorLogo(provider)
    }

    private fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    /**
     * The branches are checked in order, so the first match wins. For example, isLive true,
     * fromDeeplink false and resource "x" goes to that station, and the view closes in the
     * callback. A live tablet without a resource skips the default live player and falls through
     * to the playerData check.
     */
    override fun buttonClicked(buttonText: String) {
        endSignInFlow()
        trackClick(buttonText)
        if (isLive && fromDeeplink) { // deeplink to live player
            deepLinkToLivePlayer()

        } else if (isLive && resource != null) { // goto specific station
            navigator.configureAndGoToLivePlayer(resource) { view.close() }

        } else if (isLive && !isTablet) { // goto default live
            navigator.goToLivePlayer(true)
            view.close()

        } else if (playerData != null) {
            navigator.goToPlayer(playerData!!)
            view.close()
        } else {
            view.close()
        }
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    protected fun trackClick(buttonText: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, buttonText)
    }

    /**
     * doFinally closes the view after either success or error. Errors are only logged.
     */
    private fun deepLinkToLivePlayer() {
        navigator.deepLinkToLivePlayer(fromDeeplink)
                .doFinally { view.close() }
                .subscribe({}, { throwable ->
                    Groot.error(
                            TAG,
                            "Failed to deep link to Live Player",
                            throwable
                    )
                })
                .disposeWith(disposables)
    }

    /**
     * clear disposes the held subscriptions but leaves the container usable.
     */
    override fun onDestroy() {
        disposables.clear()
    }

    companion object {
        private const val TAG = "DisneyProviderSuccessPresenter"
        private const val PAGE_TITLE = "Sign In Success"
    }
}

/*
 * Drives the sign-in success screen. initializeView themes the view and shows the provider logo,
 * and init records a page view. buttonClicked ends the sign-in flow, records the click, and routes
 * to the next destination before closing the view. Routing reads the navigator and player data
 * through overridable hooks so subclasses can redirect it. Rx work is collected in disposables,
 * which onDestroy clears.
 */
package com.evtetec.datg.android.disney.client

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.signin.SignInFlowPresenter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable

open class DisneyProviderSuccessPresenter(
        override val view: DisneyProviderSuccess.View,
        private val provider: Distributor,
        private val providerPlayerData: PlayerData?,
        private val isLive: Boolean,
        private val resource: String? = null,
        private val fromDeeplink: Boolean = false,
        private val gameData: GameData? = null,
        signInFlowManager: SignInFlowManager,
        authenticationManager: Authentication.Manager,
        private val navigator: Disney.Navigator,
        private val analyticsTracker: AnalyticsTracker,
        private val profileManager: Profile.Manager,
        private val isTablet: Boolean = false
) : SignInFlowPresenter(view, providerPlayerData, isLive, signInFlowManager, authenticationManager, analyticsTracker),
        DisneyProviderSuccess.Presenter {

    companion object {
        private const val TAG = "DisneyProviderSuccessPresenter"
        private const val PAGE_TITLE = "Sign In Success"
    }

    protected val disposables = CompositeDisposable()

    override fun initializeView() {
        view.setTheme(profileManager.currentGroup)
        view.displayDistributorLogo(provider)
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() = disposables.dispose()

    /**
     * Presenter function to determine behavior for buttonClicked in subclasses
     */
    override fun buttonClicked(ctaText: String) {
        endSignInFlow()
        trackClick(ctaText)

        // Branches are tried in order and the first match wins. For example, take isLive true,
        // fromDeeplink false and resource null, on a tablet with a non-KID_SAFE group. That case
        // skips all three live branches and falls through to the player data, game and else
        // checks.
        when {
            isLive && fromDeeplink -> {
                deepLinkToLivePlayer()
            }
            isLive && resource != null -> {
                // Here the close is passed as a callback, so the view stays open until the
                // navigator invokes it.
                getNavigator().configureAndGoToLivePlayer(resource) {
                    view.close()
                }
            }
            isLive && (!isTablet || profileManager.currentGroup == User.Group.KID_SAFE) -> {
                getNavigator().goToLivePlayer(true)
                view.close()
            }
            getPlayerData() != null -> {
                // The non-null assertion depends on getPlayerData returning the same non-null
                // value it returned in the check above. An override whose result varies between
                // calls could throw here.
                getNavigator().goToPlayer(getPlayerData()!!)
                view.close()
            }
            gameData?.tile != null -> {
                // The game is flagged as authenticated before navigating. When link is null, no
                // navigation happens and the view is only closed.
                gameData?.let {
                    it.isAuthenticated = true
                    it.link?.let { link -> getNavigator().goToGames(it.resource, link, null, it.theme) }
                    view.close()
                }
            }
            else -> {
                view.close()
            }
        }
    }

    override fun init() {
        super.init()
        trackPageView()
    }

    /**
     * Method to handle deep linking to Live Player
     */
    private fun deepLinkToLivePlayer() {
        // doFinally closes the view whether the deep link completes or fails. The subscription is
        // tied to disposables, so onDestroy cancels it if the screen is destroyed first.
        getNavigator()
                .deepLinkToLivePlayer(fromDeeplink)
                .doFinally { view.close() }
                .subscribe(
                        { /* successfully deeplinked */ },
                        {
                            Groot.error(TAG, "Failed to deep link to Live Player", it)
                        }
                )
                .addTo(disposables)
    }

    /**
     * This function is to provide consumers a hook into the navigator function to be able to override it
     */
    protected open fun getNavigator(): Disney.Navigator = navigator

    protected open fun getPlayerData(): PlayerData? = providerPlayerData

    /**
     * Analytics
     */
    protected fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, ctaText)
    }

    private fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

}

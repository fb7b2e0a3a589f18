/*
 * Drives the screen shown after a provider sign-in succeeds. On construction it runs the base
 * sign-in presenter's setup, themes the view from the profile manager's current group, shows the
 * chosen distributor's logo and records a page view. When the button is pressed it ends the
 * sign-in flow, opens the player if player data was supplied, and records the click with the
 * button text.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlow
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.signin.SignInFlowPresenter
import com.evtetec.datg.nebula.presentation.model.Distributor

class DisneyProviderSuccessPresenter(view: DisneyProviderSuccess.View,
                                     provider: Distributor,
                                     private val playerData: PlayerData?,
                                     isLive: Boolean,
                                     signInFlowManager: SignInFlowManager,
                                     authenticationManager: ClientAuthentication.Manager,
                                     private val navigator: Navigator,
                                     private val analyticsTracker: AnalyticsTracker,
                                     profileManager: Profile.Manager)
    : SignInFlowPresenter(view, playerData, isLive, signInFlowManager, authenticationManager, analyticsTracker), DisneyProviderSuccess.Presenter {

    companion object {
        /**
         * Both the page-view and the click events are reported under this one screen name.
         */
        private const val PAGE_TITLE = "Sign In Success"
    }

    init {
        super.init()
        view.setTheme(profileManager.currentGroup)
        view.displayDistributorLogo(provider)
        trackPageView()
    }

    override fun buttonClicked(ctaText: String) {
        endSignInFlow()
        // With null player data the flow still ends and the click is still tracked, but no
        // navigation happens here.
        playerData?.let { navigator.goToPlayer(it) }
        trackClick(ctaText)
    }

    private fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    private fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, ctaText)
    }
}

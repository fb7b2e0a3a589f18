/*
 * Presenter for the mobile more-providers screen, built on DisneyMoreProvidersPresenter with the
 * same dependencies. It keeps its own references to userConfigRepository and navigator. After a
 * successful provider sign-in, it resets the saved expired-token-message flag and records one
 * analytics event, chosen by the returned metadata. navigateToNextStep then opens the
 * provider-success screen with the selected provider and the stored sign-in arguments. The base
 * class decides when these two overrides run.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.disney.client.DisneyMoreProviders
import com.evtetec.datg.android.disney.client.DisneyMoreProvidersPresenter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.models.Metadata

class MobileDisneyMoreProvidersPresenter(
    private val userConfigRepository: UserConfigRepository,
    view: DisneyMoreProviders.View,
    playerData: PlayerData?,
    authenticationRepository: Authentication.Repository,
    isLive: Boolean,
    resource: String? = null,
    fromDeeplink: Boolean = false,
    authenticationManager: ClientAuthentication.Manager,
    signInFlowManager: SignInFlowManager,
    private val navigator: Disney.Navigator,
    analyticsTracker: AnalyticsTracker,
    profileManager: Profile.Manager
) : DisneyMoreProvidersPresenter(
    view,
    playerData,
    authenticationRepository,
    isLive,
    resource,
    fromDeeplink,
    authenticationManager,
    signInFlowManager,
    navigator,
    analyticsTracker,
    profileManager,
    userConfigRepository
) {

    companion object {
        private const val TAG = "MobileDisneyMoreProvidersPresenter"
    }

    override fun handleSuccessfulAuthentication(provider: Distributor, metadata: Metadata) {
        userConfigRepository.saveExpiredTokenMessageBeenDisplayed(false)
        when {
            // Exactly one event is tracked. If hbaStatus is true it is the home-based
            // authentication event, otherwise the generic success event.
            metadata.hbaStatus -> {
                analyticsTracker.trackHomeBasedAuthentication(playerData, isLive)
            }
            else -> {
                analyticsTracker.trackAuthenticationSuccess(playerData, isLive)
            }
        }
    }


    override fun navigateToNextStep() {
        // resource, fromDeeplink, playerData and isLive are the constructor values held by the
        // base class, forwarded unchanged.
        navigator.goToProviderSuccess(selectedProvider, playerData, isLive, resource, fromDeeplink)
    }
}

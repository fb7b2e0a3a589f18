package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSelectionPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager

/**
 * Shared provider selection logic with a profile-based theme applied at creation.
 */
class DisneyProviderSelectionPresenter(
    profileManager: Profile.Manager,
    view: DisneyProviderSelection.View,
    playerData: PlayerData?,
    signInFlowManager: SignInFlowManager,
    live: Boolean,
    authenticationManager: AuthenticationManager,
    distributorRepository: DistributorRepository,
    navigator: Navigator,
    analyticsTracker: AnalyticsTracker,
    moreInfoUrl: String
) : ProviderSelectionPresenter(view, playerData, signInFlowManager, live, authenticationManager, distributorRepository, navigator, analyticsTracker, moreInfoUrl) {

    /**
     * Applies the theme of the current profile group right after the base presenter is built.
     */
    init {
        view.setTheme(profileManager.currentGroup)
    }
}

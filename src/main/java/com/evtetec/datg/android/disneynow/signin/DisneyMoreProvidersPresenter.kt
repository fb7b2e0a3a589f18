package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.MoreProvidersPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager

/**
 * Adds only theming on top of the shared presenter; profileManager is used in the constructor and
 * not kept.
 */
class DisneyMoreProvidersPresenter(
        view: DisneyMoreProviders.View,
        playerData: PlayerData?,
        distributorRepository: DistributorRepository,
        live: Boolean,
        authenticationManager: AuthenticationManager,
        signInFlowManager: SignInFlowManager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager
) : MoreProvidersPresenter(view, playerData, distributorRepository, live, authenticationManager, signInFlowManager, navigator, analyticsTracker) {
    /**
     * Runs during construction, so the view must already have inflated the views that setTheme
     * looks up.
     */
    init {
        view.setTheme(profileManager.currentGroup)
    }
}

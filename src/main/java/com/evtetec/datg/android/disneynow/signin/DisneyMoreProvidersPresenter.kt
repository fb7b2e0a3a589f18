/*
 * Presenter for the more-providers screen that adds one step to the shared presenter: once the
 * superclass is constructed, it tells the view to apply the theme for the profile manager's
 * current group. Everything else comes from MoreProvidersPresenter, and profileManager is used
 * only here, not passed up.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.MoreProvidersPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager

class DisneyMoreProvidersPresenter(
        view: DisneyMoreProviders.View,
        playerData: PlayerData?,
        authenticationRepository: Authentication.Repository,
        live: Boolean,
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        userConfigRepository: UserConfigRepository
) : MoreProvidersPresenter(view, playerData, authenticationRepository, live, authenticationManager = authenticationManager, signInFlowManager = signInFlowManager, navigator = navigator, analyticsTracker = analyticsTracker, userConfigRepository = userConfigRepository) {
    /**
     * Runs after the superclass constructor, so the view is themed during presenter construction,
     * which happens while the activity is being injected.
     */
    init {
        view.setTheme(profileManager.currentGroup)
    }
}

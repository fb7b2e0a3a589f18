/*
 * Presenter for the provider-selection screen that adds one step to ProviderSelectionPresenter:
 * after the superclass is constructed, it asks the view to apply the theme of the profile
 * manager's current group. The more-info URL and the other dependencies pass straight to the
 * superclass, and profileManager is used only for this call.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSelectionPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager

class DisneyProviderSelectionPresenter(
    profileManager: Profile.Manager,
    view: DisneyProviderSelection.View,
    playerData: PlayerData?,
    signInFlowManager: SignInFlowManager,
    live: Boolean,
    authenticationManager: ClientAuthentication.Manager,
    authenticationRepository: Authentication.Repository,
    navigator: Navigator,
    analyticsTracker: AnalyticsTracker,
    moreInfoUrl: String,
    userConfigRepository: UserConfigRepository
) : ProviderSelectionPresenter(view, playerData, signInFlowManager, live, authenticationManager = authenticationManager, authenticationRepository = authenticationRepository, navigator = navigator, analyticsTracker = analyticsTracker, moreInfoUrl = moreInfoUrl, userConfigRepository = userConfigRepository) {

    /**
     * Because this runs inside construction, the activity's setTheme executes during injection,
     * before the presenter is handed back.
     */
    init {
        view.setTheme(profileManager.currentGroup)
    }
}

/*
 * Dagger module for the sign-in prompt that builds its presenter from values fixed at
 * construction: the view, player data, live flag, and the optional resource, deep-link flag and
 * game. One provider serves this package's ContextPrompt contract and the other serves the client
 * package's contract. Each casts the same SignInFlow.View to its own contract's view type. Only
 * the client presenter receives resource, fromDeeplink and gameData, so those values matter only
 * there.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.signin.SignInFlow
import dagger.Module
import dagger.Provides

/**
 * Callers may leave out the last three arguments, which then default to null, false and null.
 */
@Module
class ContextPromptModule(
        private val view: SignInFlow.View,
        private val playerData: PlayerData?,
        private val isLive: Boolean,
        private val resource: String? = null,
        private val fromDeeplink: Boolean = false,
        private val gameData: GameData? = null) {

    @ActivityScope
    @Provides
    fun provideContextPromptPresenter(
            profileManager: Profile.Manager,
            navigator: Navigator,
            signInFlowManager: SignInFlowManager,
            authenticationManager: ClientAuthentication.Manager,
            analyticsTracker: AnalyticsTracker,
            messagesManager: DisneyMessages.Manager
    ): ContextPrompt.Presenter {
        // The cast throws ClassCastException if the view does not implement ContextPrompt.View, so
        // the view given to the module must match the presenter being requested.
        return ContextPromptPresenter(
                view as ContextPrompt.View, profileManager, navigator,
                playerData, isLive,
                signInFlowManager, authenticationManager,
                analyticsTracker, messagesManager)
    }

    /**
     * The phone's newer prompt fragment is a view of the shared contract, so it gets the shared
     * presenter, with the live resource, deep-link flag and game its fragment reads.
     */
    @ActivityScope
    @Provides
    fun provideMobileContextPromptPresenter(
            profileManager: Profile.Manager,
            navigator: Disney.Navigator,
            signInFlowManager: SignInFlowManager,
            authenticationManager: ClientAuthentication.Manager,
            analyticsTracker: AnalyticsTracker,
            messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager
    ): com.evtetec.datg.android.disney.client.ContextPrompt.Presenter =
            com.evtetec.datg.android.disney.client.ContextPromptPresenter(
                    view as com.evtetec.datg.android.disney.client.ContextPrompt.View, profileManager, navigator,
                    playerData, isLive, resource, fromDeeplink, signInFlowManager, authenticationManager,
                    analyticsTracker, messagesManager, gameData)
}

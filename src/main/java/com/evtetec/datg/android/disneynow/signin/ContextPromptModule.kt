package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager

import dagger.Module
import dagger.Provides

/**
 * The view, player data and live flag are known only at runtime, so they are passed in through the
 * constructor rather than provided by the graph.
 */
@Module
class ContextPromptModule(
        private val view: ContextPrompt.View,
        private val playerData: PlayerData?,
        private val isLive: Boolean) {

    /**
     * A new presenter is created per activity scope, combining these runtime values with the
     * injected managers and tracker.
     */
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
        return ContextPromptPresenter(
                view, profileManager, navigator,
                playerData, isLive,
                signInFlowManager, authenticationManager,
                analyticsTracker, messagesManager)
    }
}

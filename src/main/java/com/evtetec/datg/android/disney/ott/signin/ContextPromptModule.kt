/*
 * Dagger module that builds the context prompt presenter. It carries per-screen values the graph
 * cannot resolve on its own: the view, optional player data and the live flag. It combines them
 * with managers and services that the graph provides. TvContextPromptFragment passes itself as the
 * view, so the module can only be created once the fragment exists and before it injects.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.auth.client.ContextPrompt
import com.evtetec.datg.android.disney.auth.client.ContextPromptPresenter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication

import dagger.Module
import dagger.Provides

@Module
class ContextPromptModule(
    private val view: ContextPrompt.View,
    private val playerData: PlayerData?,
    private val isLive: Boolean
) {

    /**
     * Constructor values and injected services are merged here. The last four arguments are passed
     * by name, so their position in ContextPromptPresenter's parameter list does not matter.
     */
    @ActivityScope
    @Provides
    fun provideContextPromptPresenter(profileManager: Profile.Manager,
                                      navigator: Disney.Navigator,
                                      signInFlowManager: SignInFlowManager,
                                      authenticationManager: ClientAuthentication.Manager,
                                      analyticsTracker: AnalyticsTracker,
                                      messagesManager: DisneyMessages.Manager): ContextPrompt.Presenter =
        ContextPromptPresenter(view, profileManager, navigator, playerData, isLive, signInFlowManager = signInFlowManager, authenticationManager = authenticationManager, analyticsTracker = analyticsTracker, messagesManager = messagesManager)
}

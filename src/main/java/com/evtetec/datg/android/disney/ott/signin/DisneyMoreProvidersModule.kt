/*
 * Dagger module for the more-providers screen. It holds the TV view, optional player data and live
 * flag given at construction. On injection it passes them, together with nine graph-provided
 * services, to a TvDisneyMoreProvidersPresenter. That presenter is exposed only through the shared
 * MoreProviders.Presenter interface, so this module binds no concrete TV presenter type.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.MoreProviders
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication

import dagger.Module
import dagger.Provides

/**
 * playerData is nullable and is forwarded unchanged; the module does no defaulting or checking.
 */
@Module
class DisneyMoreProvidersModule(
    private val view: TvDisneyMoreProviders.View,
    private val playerData: PlayerData?,
    private val isLive: Boolean
) {

    /**
     * Arguments are positional, so this list must follow TvDisneyMoreProvidersPresenter's
     * constructor order exactly. isLive comes between authenticationRepository and
     * authenticationManager, not next to playerData.
     */
    @ActivityScope
    @Provides
    fun provideMoreProvidersPresenter(authenticationRepository: Authentication.Repository,
                                      authenticationManager: ClientAuthentication.Manager,
                                      signInFlowManager: SignInFlowManager,
                                      navigator: Disney.Navigator,
                                      analyticsTracker: AnalyticsTracker,
                                      startupService: Startup.Service,
                                      profileManager: Profile.Manager,
                                      messagesManager: DisneyMessages.Manager,
                                      userConfigRepository: UserConfigRepository)
                                      : MoreProviders.Presenter = TvDisneyMoreProvidersPresenter(
        view,
        playerData,
        authenticationRepository,
        isLive,
        authenticationManager,
        startupService,
        signInFlowManager,
        navigator,
        analyticsTracker,
        profileManager,
        messagesManager,
        userConfigRepository)
}

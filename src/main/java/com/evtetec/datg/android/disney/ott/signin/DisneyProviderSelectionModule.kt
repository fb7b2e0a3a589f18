/*
 * Dagger module for the provider selection screen. Its constructor captures the TV view, optional
 * player data, the live flag and an optional resource string. The presenter binding combines these
 * with graph services and a more-info URL read from Guardians when the presenter is built. It also
 * publishes the same playerData into the activity graph, so other bindings in that scope can
 * inject the value passed here, including null.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getMoreInfoUrl
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.config.Guardians

import dagger.Module
import dagger.Provides

@Module
class DisneyProviderSelectionModule(
    private val providerSelectionView: TvDisneyProviderSelection.View,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val resource: String?
) {

    /**
     * Arguments are positional and must match TvDisneyProviderSelectionPresenter's constructor
     * order. Because the presenter is activity-scoped, Guardians.getMoreInfoUrl() is called once,
     * when that instance is created. Its result is passed in as a fixed constructor value.
     */
    @ActivityScope
    @Provides
    fun provideTvDisneyProviderSelectionPresenter(profileManager: Profile.Manager,
                                                  signInFlowManager: SignInFlowManager,
                                                  authenticationRepository: Authentication.Repository,
                                                  authenticationManager: ClientAuthentication.Manager,
                                                  navigator: Disney.Navigator,
                                                  analyticsTracker: AnalyticsTracker,
                                                  startupService: Startup.Service,
                                                  messagesManager: DisneyMessages.Manager,
                                                  userConfigRepository: UserConfigRepository): ProviderSelection.Presenter =
        TvDisneyProviderSelectionPresenter(profileManager,
            providerSelectionView,
            playerData,
            signInFlowManager,
            isLive,
            authenticationManager,
            authenticationRepository,
            startupService,
            navigator,
            analyticsTracker,
            Guardians.getMoreInfoUrl(),
            messagesManager,
            userConfigRepository,
            resource)

    /**
     * The inferred return type is PlayerData?, so this binding is nullable. Dagger requires every
     * injection site to declare it nullable as well.
     */
    @ActivityScope
    @Provides
    fun providePlayerData() = playerData
}

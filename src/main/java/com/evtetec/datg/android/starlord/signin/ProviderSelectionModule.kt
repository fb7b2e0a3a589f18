/*
 * Dagger module that builds the provider selection presenter within one activity scope. The
 * constructor captures the view and the values taken from the launching intent: player data, live
 * flag, resource and deeplink flag. These are combined with injected sign-in, authentication,
 * navigation, analytics and user config dependencies. The nullable player data is also bound on
 * its own for other consumers in the same scope.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getMoreInfoUrl
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.config.Guardians
import dagger.Module
import dagger.Provides

@Module
class ProviderSelectionModule(
        private val providerSelectionView: ProviderSelection.View,
        private val playerData: PlayerData?,
        private val isLive: Boolean,
        private val resource: String?,
        private val fromDeepLink: Boolean) {

    /**
     * Because of ActivityScope, one presenter instance is shared within the component. The
     * more-info URL is read from Guardians once, when the presenter is built.
     */
    @Provides
    @ActivityScope
    fun provideProviderSelectionPresenter(
        signInFlowManager: SignInFlowManager,
        authenticationRepository: Authentication.Repository,
        authenticationManager: ClientAuthentication.Manager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        userConfigRepository: UserConfigRepository
    ): ProviderSelection.Presenter =
            ProviderSelectionPresenter(
                    providerSelectionView,
                    playerData,
                    signInFlowManager,
                    isLive,
                    resource,
                    fromDeepLink,
                    authenticationManager,
                    authenticationRepository,
                    navigator,
                    analyticsTracker,
                    Guardians.getMoreInfoUrl(),
                    userConfigRepository
            )

    @Provides
    @ActivityScope
    fun providePlayerData(): PlayerData? = playerData
}

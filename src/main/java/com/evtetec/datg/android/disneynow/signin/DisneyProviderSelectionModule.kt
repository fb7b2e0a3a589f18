package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getMoreInfoUrl
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSelection
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.Guardians
import dagger.Module
import dagger.Provides

/**
 * Scoped per activity; the constructor values come from the intent extras.
 */
@Module
class DisneyProviderSelectionModule(
        private val providerSelectionView: DisneyProviderSelection.View,
        private val playerData: PlayerData?,
        private val isLive: Boolean) {

    /**
     * Exposes the nullable player data to other bindings in the same scope.
     */
    @ActivityScope
    @Provides
    fun providePlayerData(): PlayerData? = playerData

    @ActivityScope
    @Provides
    fun provideProviderSelectionPresenter(
        profileManager: Profile.Manager,
        signInFlowManager: SignInFlowManager,
        authenticationRepository: Authentication.Repository,
        authenticationManager: ClientAuthentication.Manager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        userConfigRepository: UserConfigRepository
    ): ProviderSelection.Presenter =
        DisneyProviderSelectionPresenter(profileManager, providerSelectionView, playerData, signInFlowManager, isLive, authenticationManager, authenticationRepository, navigator, analyticsTracker, Guardians.getMoreInfoUrl(), userConfigRepository)
}

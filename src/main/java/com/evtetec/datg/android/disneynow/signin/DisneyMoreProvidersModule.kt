package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.MoreProviders
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import dagger.Module
import dagger.Provides

/**
 * Activity-scoped graph for the more-providers screen; one presenter per activity instance.
 */
@Module
class DisneyMoreProvidersModule(
        private val view: DisneyMoreProviders.View,
        private val playerData: PlayerData?,
        private val isLive: Boolean) {

    @ActivityScope
    @Provides
    fun provideMoreProvidersPresenter(
        distributorRepository: DistributorRepository,
        authenticationManager: AuthenticationManager,
        signInFlowManager: SignInFlowManager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager
    ): MoreProviders.Presenter =
        DisneyMoreProvidersPresenter(view, playerData, distributorRepository, isLive, authenticationManager, signInFlowManager, navigator, analyticsTracker, profileManager)

}

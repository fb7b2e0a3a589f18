/*
 * Dagger module for the provider-selection subcomponent: it keeps the view, player data, live
 * flag, resource and deep-link flag given at construction and builds presenters from them plus
 * graph dependencies. providePlayerData exposes the captured player data, which may be null, to
 * bindings in the same scope. Each presenter provider casts the view to the interface its
 * presenter requires, and reads the more-info URL from Guardians.getMoreInfoUrl() at the moment
 * the presenter is built.
 */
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
import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import dagger.Module
import dagger.Provides

/**
 * resource and fromDeeplink default to null and false, and the activity in this package passes
 * only the first three arguments.
 */
@Module
class DisneyProviderSelectionModule(
        private val providerSelectionView: ProviderSelection.View,
        private val playerData: PlayerData?,
        private val isLive: Boolean,
        private val resource: String? = null,
        private val fromDeeplink: Boolean = false) {

    /**
     * Scoped, so a subcomponent returns the same value on every request; the value is null when no
     * player data was given.
     */
    @ActivityScope
    @Provides
    fun providePlayerData(): PlayerData? = playerData

    /**
     * The view must also implement the View interface from this package, or the cast throws
     * ClassCastException when the presenter is built; the activity in this package does. Its scope
     * gives one presenter per subcomponent.
     */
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
        DisneyProviderSelectionPresenter(profileManager, providerSelectionView as DisneyProviderSelection.View, playerData, signInFlowManager, isLive, authenticationManager, authenticationRepository, navigator, analyticsTracker, Guardians.getMoreInfoUrl(), userConfigRepository)

    /**
     * The phone's newer selection screen is a view of the shared contract, so it gets the newer
     * presenter over the shared one, with the live resource and deep-link flag its screen reads.
     */
    @ActivityScope
    @Provides
    fun provideMobileProviderSelectionPresenter(
        context: Context,
        profileManager: Profile.Manager,
        signInFlowManager: SignInFlowManager,
        authenticationRepository: Authentication.Repository,
        authenticationManager: ClientAuthentication.Manager,
        navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker,
        userConfigRepository: UserConfigRepository
    ): ProviderSelection.Presenter =
        MobileDisneyProviderSelectionPresenter(userConfigRepository, context, profileManager,
            providerSelectionView as com.evtetec.datg.android.disney.client.DisneyProviderSelection.View, playerData,
            signInFlowManager, isLive, resource, fromDeeplink, authenticationManager = authenticationManager,
            authenticationRepository = authenticationRepository, navigator = navigator,
            analyticsTracker = analyticsTracker, moreInfoUrl = Guardians.getMoreInfoUrl())
}

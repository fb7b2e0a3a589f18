/*
 * Dagger module that holds the success screen's arguments and builds its presenters at activity
 * scope, along with a view provider for the shared client success screen. The first provider
 * builds this package's presenter from the view, provider, player data and live flag. The second
 * builds the shared client presenter and also passes the resource, deep-link flag, game data and
 * tablet flag. Those four arguments take their defaults when the module is built with only the
 * first four, as the activity here does.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.signin.SignInFlow
import dagger.Module
import dagger.Provides

@Module
class DisneyProviderSuccessModule(
    private val view: SignInFlow.View,
    private val provider: Distributor,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val isTablet: Boolean = false,
    private val resource: String? = null,
    private val fromDeeplink: Boolean = false,
    private val gameData: GameData? = null
) {

    /**
     * Casts the stored view to this package's success contract, so it throws ClassCastException if
     * the view implements only the base sign-in flow view.
     */
    @ActivityScope
    @Provides
    fun provideProviderSuccessPresenter(
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager
    ): DisneyProviderSuccess.Presenter {
        return DisneyProviderSuccessPresenter(
            view as DisneyProviderSuccess.View,
            provider,
            playerData,
            isLive,
            signInFlowManager,
            authenticationManager,
            navigator,
            analyticsTracker,
            profileManager
        )
    }

    /**
     * The phone's newer success screen is a view of the shared contract, so it gets the shared
     * presenter, with the tablet flag, live resource, deep-link flag and game its screen reads.
     */
    @ActivityScope
    @Provides
    fun provideMobileProviderSuccessPresenter(
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager
    ): com.evtetec.datg.android.disney.client.DisneyProviderSuccess.Presenter =
        com.evtetec.datg.android.disney.client.DisneyProviderSuccessPresenter(
            view as com.evtetec.datg.android.disney.client.DisneyProviderSuccess.View, provider, playerData, isLive,
            resource, fromDeeplink, gameData, signInFlowManager, authenticationManager, navigator, analyticsTracker,
            profileManager, isTablet)

    /**
     * Each activity-scoped graph gets a single mobile view provider, created with no arguments.
     */
    @Provides
    @ActivityScope
    fun provideMobileDisneyProviderSuccessViewProvider(): com.evtetec.datg.android.disney.client.DisneyProviderSuccess.ViewProvider = MobileDisneyProviderSuccessViewProvider()
}

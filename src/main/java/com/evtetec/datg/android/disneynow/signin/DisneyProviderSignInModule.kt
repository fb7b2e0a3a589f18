/*
 * Dagger module that holds the screen's arguments and turns them into sign-in presenters at
 * activity scope. The arguments are the view, provider, player data, live flag and, optionally, a
 * resource and a deep-link flag. The unqualified provider builds the presenter in this package and
 * leaves out the resource and deep-link flag. The provider qualified by name builds the shared
 * client presenter and passes both of them on. Each provider casts the stored view to the contract
 * its presenter needs, so the module must be built with a view that implements that contract.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSignIn
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.android.disney.common.Disney
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class DisneyProviderSignInModule(
    private val view: ProviderSignIn.View,
    private val provider: Distributor,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val resource: String? = null,
    private val fromDeeplink: Boolean = false
) {

    /**
     * Requests for an unqualified presenter get this one. The cast throws ClassCastException
     * unless the view implements this package's sign-in view contract. This provider takes the
     * base Navigator, while the named provider below asks for a different navigator type.
     */
    @ActivityScope
    @Provides
    fun provideProviderSignInPresenter(
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        geoStatusRepository: GeoStatusRepository,
        navigator: Navigator,
        userConfigRepository: UserConfigRepository,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager
    ): ProviderSignIn.Presenter {
        return DisneyProviderSignInPresenter(
            view as DisneyProviderSignIn.View,
            provider,
            playerData,
            isLive,
            geoStatusRepository,
            signInFlowManager,
            authenticationManager,
            navigator,
            userConfigRepository,
            analyticsTracker,
            profileManager
        )
    }

    /**
     * The phone's newer sign-in screen is a view of the shared contract, so it gets the shared
     * presenter, with the live resource and deep-link flag its screen reads.
     */
    @ActivityScope
    @Provides
    @Named("MobileProviderSignInPresenter")
    fun provideMobileProviderSignInPresenter(
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        geoStatusRepository: GeoStatusRepository,
        navigator: Disney.Navigator,
        userConfigRepository: UserConfigRepository,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager
    ): ProviderSignIn.Presenter =
        com.evtetec.datg.android.disney.client.DisneyProviderSignInPresenter(
            view as com.evtetec.datg.android.disney.client.DisneyProviderSignIn.View, provider, playerData, isLive,
            resource, fromDeeplink, geoStatusRepository, signInFlowManager, authenticationManager, navigator,
            userConfigRepository, analyticsTracker, profileManager)
}

/*
 * Dagger module for signing in with one chosen distributor. The constructor fixes the view, the
 * selected Distributor, optional player data, the live flag, an optional resource string and
 * whether the flow began from a deep link. On injection these six values and seven graph services
 * go to DisneyProviderSignInPresenter, which is bound under the shared ProviderSignIn.Presenter
 * interface. Because the module instance carries the provider, each distributor choice needs its
 * own module instance.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSignIn
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSignInPresenter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSignIn
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor

import dagger.Module
import dagger.Provides

/**
 * provider is non-null, unlike playerData and resource, so a Distributor must already be chosen
 * before this module can be constructed.
 */
@Module
class DisneyProviderSignInModule(
    private val view: DisneyProviderSignIn.View,
    private val provider: Distributor,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val resource: String?,
    private val fromDeeplink: Boolean
) {

    /**
     * The constructor values come first, in their declared order, followed by the services. All
     * arguments are positional, so a reorder that the presenter's constructor does not match would
     * silently swap same-typed values such as the Booleans isLive and fromDeeplink.
     */
    @ActivityScope
    @Provides
    fun provideProviderSignInPresenter(authenticationManager: ClientAuthentication.Manager,
                                       signInFlowManager: SignInFlowManager,
                                       geoStatusRepository: GeoStatusRepository,
                                       navigator: Disney.Navigator,
                                       userConfigRepository: UserConfigRepository,
                                       analyticsTracker: AnalyticsTracker,
                                       profileManager: Profile.Manager): ProviderSignIn.Presenter =
                                           DisneyProviderSignInPresenter(view,
                                               provider,
                                               playerData,
                                               isLive,
                                               resource,
                                               fromDeeplink,
                                               geoStatusRepository,
                                               signInFlowManager,
                                               authenticationManager,
                                               navigator,
                                               userConfigRepository,
                                               analyticsTracker,
                                               profileManager)
}

/*
 * A Dagger module that holds the launch arguments of one provider sign-in screen and provides its
 * presenter. The activity creates it in inject, passing itself as the view, and adds it to the
 * application component with plus. The other collaborators come from the existing graph. With
 * ActivityScope, one presenter is reused within that scope.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import dagger.Module
import dagger.Provides

@Module
class ProviderSignInModule(private val view: ProviderSignIn.View,
                           private val provider: Distributor,
                           private val playerData: PlayerData?,
                           private val isLive: Boolean,
                           private val resource: String?,
                           private val fromDeepLink: Boolean) {
    /**
     * The order of parameters in this method differs from the presenter constructor's order (for
     * example, the authentication manager comes first here but later there), so keep the arguments
     * matched by name when editing.
     */
    @ActivityScope
    @Provides
    fun provideProviderSignInPresenter(authenticationManager: ClientAuthentication.Manager, signInFlowManager: SignInFlowManager, geoStatusRepository: GeoStatusRepository, navigator: Navigator, userConfigRepository: UserConfigRepository, analyticsTracker: AnalyticsTracker): ProviderSignIn.Presenter = ProviderSignInPresenter(view, provider, playerData, isLive, resource, fromDeepLink, geoStatusRepository, signInFlowManager, authenticationManager, navigator, userConfigRepository, analyticsTracker)
}

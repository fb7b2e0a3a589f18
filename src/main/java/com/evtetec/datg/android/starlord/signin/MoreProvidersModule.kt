/*
 * Gives Dagger the per-screen values that the graph cannot supply itself: the View, the optional
 * PlayerData, the live flag, the resource and the deep-link flag, all taken from the activity's
 * intent. Its one provider combines them with graph-supplied dependencies to build a
 * MoreProvidersPresenter. The activity installs the module with
 * getApplicationComponent().plus(...) and then injects itself.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import dagger.Module
import dagger.Provides

@Module
internal class MoreProvidersModule(
    private val view: MoreProviders.View,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val resource: String?,
    private val fromDeepLink: Boolean
) {
    @ActivityScope
    @Provides
    fun provideMoreProvidersPresenter(
        authenticationRepository: Authentication.Repository,
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        userConfigRepository: UserConfigRepository
    ): MoreProviders.Presenter = MoreProvidersPresenter(
        view = view,
        playerData = playerData,
        authenticationRepository = authenticationRepository,
        isLive = isLive,
        resource = resource,
        fromDeeplink = fromDeepLink,
        authenticationManager = authenticationManager,
        signInFlowManager = signInFlowManager,
        navigator = navigator,
        analyticsTracker = analyticsTracker,
        userConfigRepository = userConfigRepository
    )
}

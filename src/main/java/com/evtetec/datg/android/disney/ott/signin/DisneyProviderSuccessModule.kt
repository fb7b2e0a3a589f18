/*
 * Dagger module for the screen shown after a distributor sign-in succeeds. It holds the view,
 * chosen Distributor, optional player data, live flag, an Android Context and an optional resource
 * string. It builds TvDisneyProviderSuccessPresenter from these plus graph services. That concrete
 * presenter is bound under two interfaces, DisneyProviderSuccess.Presenter and
 * TvDisneyProviderSuccess.Presenter, and a view provider is bound next to them.
 */
package com.evtetec.datg.android.disney.ott.signin

import android.content.Context

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor

import dagger.Module
import dagger.Provides

@Module
class DisneyProviderSuccessModule(
    private val view: DisneyProviderSuccess.View,
    private val provider: Distributor,
    private val playerData: PlayerData?,
    private val isLive: Boolean,
    private val context: Context,
    private val resource: String?
) {

    /**
     * Each of the two presenter bindings constructs its own instance. Code that injects both
     * interfaces in one activity therefore receives two distinct objects wrapping the same view.
     */
    @ActivityScope
    @Provides
    fun provideProviderSuccessPresenter(authenticationManager: ClientAuthentication.Manager,
                                        signInFlowManager: SignInFlowManager,
                                        navigator: Disney.Navigator,
                                        analyticsTracker: AnalyticsTracker,
                                        profileManager: Profile.Manager,
                                        contentManager: Content.Manager): DisneyProviderSuccess.Presenter =
        TvDisneyProviderSuccessPresenter(provider,
            view,
            navigator,
            playerData,
            isLive,
            signInFlowManager,
            analyticsTracker,
            authenticationManager,
            profileManager,
            contentManager,
            resource,
            context)

    /**
     * The argument list is the same as the previous method's and is positional, so any change to
     * the presenter's constructor has to be made in both places.
     */
    @ActivityScope
    @Provides
    fun provideTvDisneyProviderSuccessPresenter(navigator: Disney.Navigator,
                                                authenticationManager: ClientAuthentication.Manager,
                                                signInFlowManager: SignInFlowManager,
                                                analyticsTracker: AnalyticsTracker,
                                                profileManager: Profile.Manager,
                                                contentManager: Content.Manager): TvDisneyProviderSuccess.Presenter =
        TvDisneyProviderSuccessPresenter(provider,
            view,
            navigator,
            playerData,
            isLive,
            signInFlowManager,
            analyticsTracker,
            authenticationManager,
            profileManager,
            contentManager,
            resource,
            context)

    /**
     * Takes no dependencies; the instance is created on first request and reused for the rest of
     * the activity scope.
     */
    @ActivityScope
    @Provides
    fun provideTvDisneyProviderSuccessViewProvider(): DisneyProviderSuccess.ViewProvider = TvDisneyProviderSuccessViewProvider()
}

package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.nebula.presentation.model.Distributor
import dagger.Module
import dagger.Provides

/**
 * Supplies the success presenter with the same provider, player data and live flag that the
 * sign-in screen passed along in the intent.
 */
@Module
class DisneyProviderSuccessModule(
    private val view: DisneyProviderSuccess.View,
    private val provider: Distributor,
    private val playerData: PlayerData?,
    private val isLive: Boolean
) {

    /**
     * Scoped to the success activity, so each activity instance gets one presenter of its own.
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
            view,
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

    @Provides
    @ActivityScope
    fun provideMobileDisneyProviderSuccessViewProvider(): com.evtetec.datg.android.disney.client.DisneyProviderSuccess.ViewProvider = MobileDisneyProviderSuccessViewProvider()
}

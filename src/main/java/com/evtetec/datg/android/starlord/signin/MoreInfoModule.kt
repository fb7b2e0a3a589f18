/*
 * Supplies the more-info presenter to Dagger. It combines the activity's own view, player data and
 * live flag with the authentication manager, sign-in flow manager and analytics tracker taken from
 * the graph.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import dagger.Module
import dagger.Provides

@Module
class MoreInfoModule(private val view: MoreInfo.View,
                     private val playerData: PlayerData?,
                     private val isLive: Boolean) {

    @Provides
    @ActivityScope
    fun provideMoreInfoPresenter(authenticationManager: ClientAuthentication.Manager,
                                 signInFlowManager: SignInFlowManager,
                                 analyticsTracker: AnalyticsTracker): MoreInfo.Presenter {
        return MoreInfoPresenter(view, playerData, isLive, authenticationManager, signInFlowManager,
                analyticsTracker)
    }
}

/*
 * Dagger module that supplies the more-providers presenter to an activity-scoped subcomponent. The
 * constructor captures the view and screen arguments, and each provider method combines them with
 * dependencies from the graph into a presenter, casting the view to the interface that presenter
 * requires. The second binding is qualified by name, so both can exist as MoreProviders.Presenter
 * in one graph.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.MoreProviders
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.disney.common.Disney
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * resource and fromDeeplink default to null and false, which is what a caller passing only three
 * arguments gets.
 */
@Module
class DisneyMoreProvidersModule(
        private val view: MoreProviders.View,
        private val playerData: PlayerData?,
        private val isLive: Boolean,
        private val resource: String? = null,
        private val fromDeeplink: Boolean = false) {

    /**
     * ActivityScope makes the subcomponent hand out one presenter instance for its lifetime. The
     * cast throws ClassCastException unless the view also implements the View interface from this
     * package; the activity in this package does.
     */
    @ActivityScope
    @Provides
    fun provideMoreProvidersPresenter(
        authenticationRepository: Authentication.Repository,
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        userConfigRepository: UserConfigRepository
    ): MoreProviders.Presenter =
        DisneyMoreProvidersPresenter(view as DisneyMoreProviders.View, playerData, authenticationRepository, isLive, authenticationManager, signInFlowManager, navigator, analyticsTracker, profileManager, userConfigRepository)

    /**
     * The phone's newer more-providers screen is a view of the shared contract, so it gets the
     * newer presenter over the shared one, with the live resource and deep-link flag its screen reads.
     */
    @ActivityScope
    @Provides
    @Named("MobileMoreProvidersPresenter")
    fun provideMobileMoreProvidersPresenter(
        authenticationRepository: Authentication.Repository,
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        userConfigRepository: UserConfigRepository
    ): MoreProviders.Presenter =
        MobileDisneyMoreProvidersPresenter(userConfigRepository,
            view as com.evtetec.datg.android.disney.client.DisneyMoreProviders.View, playerData, authenticationRepository,
            isLive, resource, fromDeeplink, authenticationManager, signInFlowManager, navigator, analyticsTracker, profileManager)
}

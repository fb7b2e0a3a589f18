/*
 * Supplies the provider sign-in screen's presenter and view provider to a fragment-scoped Dagger
 * component. The view and layout are fixed when the module is built. The presenter method combines
 * them with injected managers and repositories into a TvMvpdProviderPresenter, so each component
 * built from this module returns one presenter bound to that view.
 */
package com.evtetec.datg.android.disney.ott.more.mvpdprovider

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class MvpdProviderModule(private val view: MvpdProvider.View, private val layout: Layout?) {

    /**
     * Exposed as MvpdProvider.Presenter; no schedulers are passed, so the presenter's io and
     * main-thread defaults apply, and the layout argument moves to the position the constructor
     * expects.
     */
    @Provides
    @FragmentScope
    fun provideMvpdProviderPresenter(navigator: Disney.Navigator,
                                     authenticationManager: Authentication.Manager,
                                     profileManager: Profile.Manager,
                                     analyticsTracker: AnalyticsTracker,
                                     authenticationRepository: Authentication.Repository,
                                     messagesManager: DisneyMessages.Manager,
                                     userConfigRepository: UserConfigRepository): MvpdProvider.Presenter =
            TvMvpdProviderPresenter(view, navigator, authenticationManager, profileManager, analyticsTracker,
                    authenticationRepository, layout, messagesManager, userConfigRepository)

    /**
     * Takes no dependencies and yields one MvpdProviderViewProvider per scope.
     */
    @Provides
    @FragmentScope
    fun provideMvpdProviderViewProvider(): MvpdProvider.ViewProvider = MvpdProviderViewProvider()
}

/*
 * Dagger module for the MVPD provider screen. It combines the view and optional Layout passed to
 * its constructor with dependencies from the enclosing graph to build the presenter. It also
 * supplies a view provider alongside the presenter.
 */
package com.evtetec.datg.android.disneynow.more.mvpdprovider

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.mvpdprovider.MvpdProvider
import com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderPresenter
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
     * FragmentScope keeps one presenter per scoped component, shared by everything injected from
     * that component.
     */
    @FragmentScope
    @Provides
    fun provideMvpdProviderPresenter(navigator: Disney.Navigator,
                authenticationManager: Authentication.Manager,
                profileManager: Profile.Manager,
                analyticsTracker: AnalyticsTracker,
                authenticationRepository: Authentication.Repository,
                messagesManager: DisneyMessages.Manager,
                userConfigRepository: UserConfigRepository): MvpdProvider.Presenter {

        // Arguments are positional; layout sits between authenticationRepository and
        // messagesManager, which differs from the order of this method's parameters.
        return MvpdProviderPresenter(view, navigator, authenticationManager, profileManager,
            analyticsTracker, authenticationRepository, layout, messagesManager, userConfigRepository)
    }

    @FragmentScope
    @Provides
    fun provideMvpdProviderViewProvider(): MvpdProvider.ViewProvider {
        // Also FragmentScope, so a single view provider instance is reused within the component.
        return MvpdProviderViewProvider()
    }
}

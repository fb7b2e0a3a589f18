/*
 * Dagger module that builds the TV provider presenter. It takes the view and the optional layout
 * from the activity's constructor call and combines them with navigation, auth, profile, analytics
 * and message dependencies from the application graph.
 */
package com.evtetec.datg.android.disneynow.more.tvprovider

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class TVProviderModule(private val view: TVProvider.View, private val layout: Layout?) {

    /**
     * Within one subcomponent, FragmentScope yields a single presenter, and the activity makes a
     * new subcomponent on each onCreate.
     */
    @FragmentScope
    @Provides
    fun provideTVPresenter(navigator: Navigator, authenticationManager: ClientAuthentication.Manager,profileManager: Profile.Manager,
        analyticsTracker: AnalyticsTracker, authenticationRepository: Authentication.Repository, messagesManager: DisneyMessages.Manager): TVProvider.Presenter {
        return TVProviderPresenter(view, navigator, authenticationManager,profileManager, analyticsTracker, authenticationRepository, layout, messagesManager)
    }
}

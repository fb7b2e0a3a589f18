/*
 * Dagger module that takes the main view at construction and provides one Main.Presenter per
 * ActivityScope component. It builds a MainPresenter from that view plus the authentication
 * manager, navigator, authentication repository, user config repository, analytics tracker and
 * cast manager, all resolved from the graph.
 */
package com.evtetec.datg.android.starlord.main

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.milano.auth.Authentication

import dagger.Module
import dagger.Provides

@Module
class MainModule(private val view: Main.View) {
    @Provides
    @ActivityScope
    fun provideMainPresenter(authenticationManager: Authentication.Manager,
                             navigator: Navigator,
                             authenticationRepository: Authentication.Repository,
                             userConfigRepository: UserConfigRepository,
                             analytcsTracker: AnalyticsTracker,
                             castManager: CastManager): Main.Presenter =
            MainPresenter(view, authenticationManager, navigator, authenticationRepository, userConfigRepository, analytcsTracker, castManager)

}

package com.evtetec.datg.android.disneynow.main

import android.content.Context

import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.main.Main
import com.evtetec.datg.android.starlord.profile.Profile

import dagger.Module
import dagger.Provides

/**
 * Builds the main presenter for the activity, scoped to it, around the view handed in at
 * construction.
 */
@Module
class DisneyMainModule(private val disneyView: DisneyMain.View) {

    /**
     * Provides the presenter under the Main.Presenter type for code that only knows the shared
     * contract.
     */
    @Provides
    @ActivityScope
    fun provideMainPresenter(context: Context,
                            liveManager: LiveChannelManager,
                            authenticationManager: Authentication.Manager,
                            navigator: Navigator,
                            profileManager: Profile.Manager,
                            publishManager: Publish.Manager,
                            contentManager: Content.Manager,
                            distributorRepository: Authentication.Repository,
                            userConfigRepository: UserConfigRepository,
                            analyticsTracker: AnalyticsTracker): Main.Presenter {
        // Delegates to the DisneyMain provider so both types share one construction path; note
        // that calling the method directly creates a new presenter, so the two bindings are
        // separate instances unless Dagger scoping ties them.
        return provideDisneyMainPresenter(context, liveManager, authenticationManager, navigator,
                profileManager, publishManager, contentManager, distributorRepository, userConfigRepository, analyticsTracker)
    }

    /**
     * Provides the same presenter under the richer DisneyMain.Presenter type.
     */
    @Provides
    @ActivityScope
    fun provideDisneyMainPresenter(context: Context,
                                   liveManager: LiveChannelManager,
                                   authenticationManager: Authentication.Manager,
                                   navigator: Navigator,
                                   profileManager: Profile.Manager,
                                   publishManager: Publish.Manager,
                                   contentManager: Content.Manager,
                                   distributorRepository: Authentication.Repository,
                                   userConfigRepository: UserConfigRepository,
                                   analyticsTracker: AnalyticsTracker): DisneyMain.Presenter {
        // Argument order follows the DisneyMainPresenter constructor, not this method's parameter
        // list, so check both when adding a dependency.
        return DisneyMainPresenter(context,
                disneyView,
                liveManager,
                profileManager,
                publishManager,
                contentManager,
                analyticsTracker,
                authenticationManager,
                navigator,
                distributorRepository,
                userConfigRepository
        )
    }

    @Provides
    @ActivityScope
    fun provideDisneyMainViewProvider(): com.evtetec.datg.android.disney.main.DisneyMain.ViewProvider = DisneyMainViewProvider()
}

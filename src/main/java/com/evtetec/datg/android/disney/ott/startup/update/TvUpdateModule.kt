/*
 * Dagger module created per update activity with the view, the forced flag and the launch deep
 * link. It provides an InitialNavigation.Manager that uses this activity as its view and the deep
 * link as its target, and a TvUpdatePresenter that receives that manager from the graph. Both are
 * activity scoped, so one component gives one manager and one presenter.
 */
package com.evtetec.datg.android.disney.ott.startup.update

import android.net.Uri

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.startup.DisneyInitialNavigationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.InitialNavigation

import dagger.Module
import dagger.Provides

/**
 * Bindings of the update screen: whether the update is forced, and the deep link the app was
 * started with, which the first navigation goes on to when an optional update is skipped.
 */
@Module
class TvUpdateModule(
    private val view: TvUpdate.View,
    private val isRequired: Boolean,
    private val deepLinkUri: Uri?
) {

    /**
     * The update activity serves as the navigation view because TvUpdate.View extends
     * InitialNavigation.View.
     */
    @ActivityScope
    @Provides
    fun provideInitialNavigationManager(
        navigator: Disney.Navigator,
        deepLinkManager: DeepLink.Manager,
        profileManager: Profile.Manager,
        contentManager: Content.Manager
    ): InitialNavigation.Manager = DisneyInitialNavigationManager(
        view,
        navigator,
        deepLinkUri,
        deepLinkManager,
        profileManager,
        contentManager
    )

    /**
     * Only navigator, messages, tracker and the navigation manager reach the presenter.
     */
    @ActivityScope
    @Provides
    fun provideTvUpdatePresenter(
        navigator: Disney.Navigator,
        messagesManager: TvDisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        initialNavigationManager: InitialNavigation.Manager,
        publishManager: Publish.Manager,
        contentManager: Content.Manager
    ): TvUpdate.Presenter = TvUpdatePresenter(
        view,
        isRequired,
        navigator,
        messagesManager,
        analyticsTracker,
        initialNavigationManager
    )
}

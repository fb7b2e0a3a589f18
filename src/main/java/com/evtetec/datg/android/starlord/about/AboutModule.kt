/*
 * Dagger module for the About screen's fragment-scoped subcomponent. It holds the fragment as the
 * About.View and builds an AboutPresenter from it, together with the injected content manager,
 * navigator, context, named version and app-name strings, analytics tracker and geo-status
 * repository.
 */
package com.evtetec.datg.android.starlord.about

import android.content.Context

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository

import dagger.Provides

import javax.inject.Named

@dagger.Module
class AboutModule(private val view: About.View) {

    /**
     * Scoped per subcomponent, and AboutFragment builds a new subcomponent in each onCreate, so
     * each fragment instance gets its own presenter.
     */
    @Provides
    @FragmentScope
    fun provideAboutPresenter(
        contentManager: Content.Manager,
        navigator: Navigator,
        context: Context,
        @Named("versionName") appBuildNumber: String,
        @Named("appName") appName: String,
        analyticsTracker: AnalyticsTracker,
        geoStatusRepository: GeoStatusRepository
    ): About.Presenter {
        return AboutPresenter(
            contentManager,
            navigator,
            view,
            context,
            appBuildNumber,
            appName,
            analyticsTracker,
            geoStatusRepository
        )
    }
}

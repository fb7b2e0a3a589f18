/*
 * A Dagger module that builds the tab category page presenter. The view and layout are given when
 * the module is constructed, and the navigator, publish, analytics, content and profile
 * dependencies come from the graph.
 */
package com.evtetec.datg.android.disneynow.tabcategory

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class AllPageModule(private val view: TabCategoryPage.View, private val layout: Layout) {

    /**
     * Scoped to FragmentScope, so a component with that scope reuses one presenter. The presenter
     * keeps its default io and main-thread schedulers.
     */
    @FragmentScope
    @Provides
    fun provideAllPagePresenter(navigator: Disney.Navigator, publishManager: Publish.Manager, analyticsTracker: AnalyticsTracker, contentManager: Content.Manager, profileManager: Profile.Manager): TabCategoryPage.Presenter {
        return TabCategoryPagePresenter(navigator, publishManager, view, analyticsTracker, layout, contentManager, profileManager)
    }
}

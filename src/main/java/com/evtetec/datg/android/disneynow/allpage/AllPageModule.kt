/*
 * Dagger module that holds the view, menu items and page layout passed to its constructor. It
 * combines them with the navigator, publish manager, analytics tracker and content manager taken
 * from the graph to build an AllPagePresenter.
 */
package com.evtetec.datg.android.disneynow.allpage

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import dagger.Module
import dagger.Provides

@Module
class AllPageModule(private val view: AllPage.View,
                    private val menuItems: List<MenuItem>,
                    private val layout: Layout) {

    /**
     * The presenter is scoped to the fragment component, so that component reuses one instance.
     * The scheduler arguments are not passed, so the presenter's defaults apply: work subscribes
     * on io and delivers on the Android main thread.
     */
    @FragmentScope
    @Provides
    fun provideAllPagePresenter(navigator: Navigator,
                                   publishManager: Publish.Manager,
                                   analyticsTracker: AnalyticsTracker,
                                contentManager: Content.Manager)
            : AllPage.Presenter {

        return AllPagePresenter(navigator, publishManager, view, menuItems, analyticsTracker, layout, contentManager)
    }
}

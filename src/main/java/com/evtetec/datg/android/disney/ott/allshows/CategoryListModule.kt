/*
 * Dagger module that supplies the category list screen's objects at fragment scope. The view and
 * layout passed to its constructor go into the presenter. That same scoped presenter is then
 * injected into the adapter item factory, so every row and the screen talk to one presenter
 * instance.
 */
package com.evtetec.datg.android.disney.ott.allshows

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Provides

@dagger.Module
class CategoryListModule(private val view: TvCategoryList.View,
                         private val layout: Layout) {

    @Provides
    @FragmentScope
    fun provideAllShowsPresenter(analyticsTracker: AnalyticsTracker,
                                 publishManager: Publish.Manager,
                                 contentManager: Content.Manager,
                                 navigator: Disney.Navigator): TvCategoryList.Presenter =
            TvCategoryListPresenter(publishManager, navigator, view, analyticsTracker, layout, contentManager)

    @Provides
    @FragmentScope
    fun provideCategoryAdapterItemFactory(presenter: TvCategoryList.Presenter): AdapterItem.Factory {
        // item_category_title is also the only key in the factory's view holder map, so the items
        // it creates name a layout that has a registered holder.
        return TvCategoryAdapterItemFactory(R.layout.item_category_title, presenter)
    }

}

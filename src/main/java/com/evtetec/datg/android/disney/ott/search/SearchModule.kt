/*
 * Dagger module that builds the search screen's fragment-scoped objects from the view, context and
 * layout given to its constructor. The presenter is built first, from those values plus managers
 * taken from the enclosing component. The adapter item factory then receives that same scoped
 * presenter, so the tiles and the screen share one presenter instance. The view provider needs no
 * inputs.
 */
package com.evtetec.datg.android.disney.ott.search

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.common.adapter.TvSearchAdapterItemFactory
import com.evtetec.datg.android.disney.search.Search
import com.evtetec.datg.android.disney.search.SearchPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class SearchModule(
    private val view: Search.View, private val context: Context,
    private val layout: Layout?
) {

    @Provides
    @FragmentScope
    fun provideSearchPresenter(
        navigator: Disney.Navigator,
        messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        profileManager: Profile.Manager
    ): Search.Presenter {
        // The layout may be null and is handed to the presenter as it is.
        return SearchPresenter(
            context,
            navigator,
            messagesManager,
            analyticsTracker,
            view,
            contentManager,
            publishManager,
            profileManager,
            layout
        )
    }

    @Provides
    @FragmentScope
    fun provideAdapterItemFactory(
        context: Context,
        presenter: Search.Presenter
    ): AdapterItem.Factory {
        // This context comes from the graph, not from the module's own context field.
        return TvSearchAdapterItemFactory(context, presenter)
    }

    @Provides
    @FragmentScope
    fun provideViewProvider(): Search.ViewProvider {
        return TvSearchViewProvider()
    }
}

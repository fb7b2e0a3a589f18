/*
 * Dagger module that builds the About screen's dependencies for one fragment, holding the
 * fragment's Information.View and the possibly null page Layout. It builds TvDisneyAboutPresenter
 * from managers supplied by the graph plus these two values, and passes that presenter to the menu
 * adapter item factory.
 */
package com.evtetec.datg.android.disney.ott.more.about

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.adapter.TvMenuAdapterItemFactory
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.ott.more.information.Information
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class DisneyAboutModule(private val view: Information.View, private val layout: Layout?) {

    /**
     * FragmentScope keeps one presenter per fragment component, so the fragment and the adapter
     * factory below share the same instance.
     */
    @FragmentScope
    @Provides
    fun provideAboutPresenter(
        profileManager: Profile.Manager,
        messagesManager: TvDisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        @Named("versionName") versionName: String,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        context: Context
    ): Information.Presenter = TvDisneyAboutPresenter(
        versionName,
        layout,
        view,
        profileManager,
        messagesManager,
        analyticsTracker,
        context,
        navigator,
        contentManager,
        publishManager
    )

    @FragmentScope
    @Provides
    fun provideMenuAdapterItemFactory(context: Context, presenter: Information.Presenter): AdapterItem.Factory {
        // A null layout gives a null background theme; each row uses the item_information layout.
        return TvMenuAdapterItemFactory(layout?.getBackgroundTheme(), presenter, R.layout.item_information)
    }
}

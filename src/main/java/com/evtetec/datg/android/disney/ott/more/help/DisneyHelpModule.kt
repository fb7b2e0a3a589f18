/*
 * Builds the Dagger bindings for the help screen: the module is created with the fragment's
 * context, view and layout, and passes them to a TvDisneyHelpPresenter that it exposes as the
 * Information.Presenter. The menu item factory asks the graph for that presenter, so within one
 * FragmentScope the fragment and the factory share a single presenter instance.
 */
package com.evtetec.datg.android.disney.ott.more.help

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

@Module
class DisneyHelpModule(
    private val context: Context,
    private val view: Information.View,
    private val layout: Layout?
) {
    /**
     * The constructor values come from the module; the managers come from the injecting component.
     */
    @Provides
    @FragmentScope
    fun provideHelpPresenter(profileManager: Profile.Manager,
                             messagesManager: TvDisneyMessages.Manager,
                             analyticsTracker: AnalyticsTracker,
                             navigator: Disney.Navigator,
                             contentManager: Content.Manager,
                             publishManager: Publish.Manager): Information.Presenter {
        return TvDisneyHelpPresenter(context = context,
            layout = layout,
            view = view,
            profileManager = profileManager,
            messagesManager = messagesManager,
            analyticsTracker = analyticsTracker,
            navigator = navigator,
            contentManager = contentManager,
            publishManager = publishManager)
    }

    @Provides
    @FragmentScope
    fun provideMenuAdapterItemFactory(context: Context,
                                      presenter: Information.Presenter): AdapterItem.Factory {
        // Null when the layout is null or has no background theme, and the factory then receives a
        // null theme.
        val backgroundTheme = layout?.getBackgroundTheme()
        // Gives the shared menu factory the item_information layout and the same scoped presenter.
        return TvMenuAdapterItemFactory(theme = backgroundTheme, menuLayout = R.layout.item_information, presenter = presenter)
    }
}

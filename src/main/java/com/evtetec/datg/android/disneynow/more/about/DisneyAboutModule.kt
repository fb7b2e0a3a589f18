/*
 * Dagger module for the about screen. It holds the view and the optional Layout handed over by the
 * Activity. It builds the presenter from graph services plus those two values and the injected
 * version name. It also builds the row factory from that same presenter. Both are FragmentScoped,
 * so within one subcomponent the Activity and the factory share a single presenter instance.
 */
package com.evtetec.datg.android.disneynow.more.about

import android.content.Context
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.MenuAdapterItemFactory
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class DisneyAboutModule(
        private val view: DisneyAbout.View,
        private val layout: Layout?
) {
    @Provides @FragmentScope
    fun provideAboutPresenter(
            context: Context,
            navigator: Navigator,
            analyticsTracker: AnalyticsTracker,
            publishManager: Publish.Manager,
            contentManager: Content.Manager,
            profileManager: Profile.Manager,
            @Named("versionName") versionName: String
    ): DisneyAbout.Presenter {
        // Arguments are positional, so their order must match the presenter constructor. Content
        // comes before publish here, unlike the parameter list.
        return DisneyAboutPresenter(context, view, layout, navigator, analyticsTracker, contentManager, publishManager, profileManager, versionName)
    }

    @Provides @FragmentScope
    fun provideMenuAdapterItemFactory(context: Context, presenter: DisneyAbout.Presenter): AdapterItem.Factory {
        // Every about row is inflated from item_about_text. The factory gets the scoped presenter,
        // the same instance the Activity holds.
        return MenuAdapterItemFactory(context, presenter, R.layout.item_about_text)
    }
}

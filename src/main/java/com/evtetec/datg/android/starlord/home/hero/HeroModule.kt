/*
 * Dagger module that builds the fragment-scoped hero presenter. It combines the context, view and
 * optional layout the module was constructed with and the content manager, navigator and tracker
 * Dagger injects.
 */
package com.evtetec.datg.android.starlord.home.hero

import android.content.Context
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class HeroModule(
    private val context: Context,
    private val heroView: Hero.View,
    private val channelContent: Layout?
) {

    @FragmentScope
    @Provides
    fun provideHeroPresenter(
        contentManager: Content.Manager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker
    ): Hero.Presenter {
        // A null channelContent makes the presenter fetch the layout in loadChannel, while a
        // non-null one is rendered directly.
        return HeroPresenter(context, contentManager, heroView, navigator, channelContent, analyticsTracker)
    }
}

/*
 * Binds `Help.Presenter` to a `HelpPresenter` for the fragment scope. The presenter receives the
 * view passed to the module's constructor, along with the content manager, navigator, context and
 * analytics tracker supplied by the graph.
 */
package com.evtetec.datg.android.starlord.help

import android.content.Context
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class HelpModule(private val view: Help.View) {

    @Provides
    @FragmentScope
    fun provideHelpPresenter(contentManager: Content.Manager, navigator: Navigator, context: Context, analyticsTracker: AnalyticsTracker): Help.Presenter {
        return HelpPresenter(contentManager, navigator, view, context, analyticsTracker)
    }
}

/*
 * Supplies the help presenter to Dagger under two types, DisneyHelp.Presenter and Help.Presenter.
 * Both providers go through obtainPresenter, which builds a DisneyHelpPresenter from the injected
 * dependencies plus the view and layout given to this module. It then caches that presenter in a
 * field for later calls.
 */
package com.evtetec.datg.android.disneynow.more.help

import android.content.Context

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.help.Help
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class DisneyHelpModule(private val view: DisneyHelp.View, private val layout: Layout? = null) {

    /**
     * Null until the first provider call; the cache lives in each module instance, so each new
     * DisneyHelpModule starts empty.
     */
    private var sharedPresenter: DisneyHelpPresenter? = null

    /**
     * Example: the first call builds and stores a presenter; a second call returns the stored one
     * and ignores the arguments it was given.
     */
    private fun obtainPresenter(navigator: Navigator,
                                profileManager: Profile.Manager,
                                analyticsTracker: AnalyticsTracker,
                                contentManager: Content.Manager,
                                context: Context): DisneyHelpPresenter =
            sharedPresenter ?: DisneyHelpPresenter(view, navigator, profileManager, analyticsTracker, layout, contentManager, context)
                    .also { sharedPresenter = it }

    /**
     * Both providers return the same DisneyHelpPresenter, so a component that injects both types
     * gets one shared instance.
     */
    @FragmentScope
    @Provides
    fun provideDisneyHelpPresenter(navigator: Navigator,
                                   profileManager: Profile.Manager,
                                   analyticsTracker: AnalyticsTracker,
                                   contentManager: Content.Manager,
                                   context: Context): DisneyHelp.Presenter =
            obtainPresenter(navigator, profileManager, analyticsTracker, contentManager, context)

    @FragmentScope
    @Provides
    fun provideHelpPresenter(navigator: Navigator,
                             profileManager: Profile.Manager,
                             analyticsTracker: AnalyticsTracker,
                             contentManager: Content.Manager,
                             context: Context) : Help.Presenter =
            obtainPresenter(navigator, profileManager, analyticsTracker, contentManager, context)
}

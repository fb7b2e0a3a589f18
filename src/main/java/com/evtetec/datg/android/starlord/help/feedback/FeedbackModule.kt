/*
 * Dagger module that provides the feedback presenter wired to the view passed into its
 * constructor, along with the content manager and analytics tracker from the graph, under
 * FragmentScope.
 */
package com.evtetec.datg.android.starlord.help.feedback

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class FeedbackModule(private val view: Feedback.View) {

    @FragmentScope
    @Provides
    fun provideFeedbackPresenter(contentManager: Content.Manager, analyticsTracker: AnalyticsTracker): Feedback.Presenter = FeedbackPresenter(contentManager = contentManager, view = view, analyticsTracker = analyticsTracker)

}

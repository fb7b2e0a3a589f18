/*
 * Dagger module that the feedback activity creates with itself as the view and with its optional
 * layout. Both provider methods build a DisneyFeedbackPresenter from the same view, layout and
 * injected managers. One exposes it as Feedback.Presenter and the other as
 * DisneyFeedback.Presenter. Because these are two separately scoped bindings, a component that
 * requests both types gets two different presenter instances.
 */
package com.evtetec.datg.android.disneynow.more.feedback

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.help.feedback.Feedback
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class DisneyFeedbackModule(private val view: DisneyFeedback.View, private val layout: Layout?) {

    /**
     * The managers come from the component graph; the view and layout come from the module's
     * constructor.
     */
    @Provides
    @FragmentScope
    fun provideFeedbackPresenter(profileManager: Profile.Manager,
                                 analyticsTracker: AnalyticsTracker,
                                 contentManager: Content.Manager,
                                 messagesManager: DisneyMessages.Manager,
                                 publishManager: Publish.Manager): Feedback.Presenter =
            DisneyFeedbackPresenter(view, profileManager, analyticsTracker, layout, contentManager, messagesManager, publishManager)

    /**
     * This is the binding the activity's injected disneyPresenter field receives.
     */
    @Provides
    @FragmentScope
    fun provideDisneyFeedbackPresenter(profileManager: Profile.Manager,
                                       analyticsTracker: AnalyticsTracker,
                                       contentManager: Content.Manager,
                                       messagesManager: DisneyMessages.Manager,
                                       publishManager: Publish.Manager): DisneyFeedback.Presenter =
            DisneyFeedbackPresenter(view, profileManager, analyticsTracker, layout, contentManager, messagesManager, publishManager)
}

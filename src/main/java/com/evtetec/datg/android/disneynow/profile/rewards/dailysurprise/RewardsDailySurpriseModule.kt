/*
 * Dagger module for the daily-surprise screen. It takes the context, view and layout from the
 * activity's constructor call and the managers and tracker from the parent graph. From these it
 * provides one presenter and one view provider per activity-scoped subcomponent.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurprise
import com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurprisePresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import dagger.Module
import dagger.Provides

@Module
class RewardsDailySurpriseModule(
    private val context: Context,
    private val view: RewardsDailySurprise.View,
    private val layout: Layout
) {

    /**
     * Under ActivityScope the subcomponent builds one presenter and reuses it for every request.
     */
    @ActivityScope
    @Provides
    fun provideRewardsDailySurprisePresenter(
        profileManager: Profile.Manager,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        messagesManager: DisneyMessages.Manager
    ): RewardsDailySurprise.Presenter {
        // The presenter takes its arguments by position, so this order must match its constructor.
        // For example, context sits after profileManager, not next to view.
        return RewardsDailySurprisePresenter(view, layout, profileManager, context, navigator, contentManager, publishManager, analyticsTracker, messagesManager)
    }

    @ActivityScope
    @Provides
    fun provideRewardsDailySurpriseViewProvider(): RewardsDailySurprise.ViewProvider {
        // The view provider needs nothing from the graph and is built with no arguments.
        return RewardsDailySurpriseViewProvider()
    }
}

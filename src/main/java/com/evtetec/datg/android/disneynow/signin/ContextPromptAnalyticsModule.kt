/*
 * Dagger module giving the sign-in prompt its activity-scoped analytics presenters. Both bindings
 * wrap the same injected AnalyticsTracker: one serves this package's ContextPrompt contract, the
 * other the client package's contract.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ContextPromptAnalyticsModule {

    /**
     * Within one activity scope, every injection of this contract gets the same presenter
     * instance.
     */
    @ActivityScope
    @Provides
    fun provideContextPromptAnalyticsPresenter(analyticsTracker: AnalyticsTracker) : ContextPrompt.AnalyticsPresenter {
        return ContextPromptAnalyticsPresenter(analyticsTracker)
    }

    /**
     * The phone's newer prompt screen takes the shared analytics presenter.
     */
    @ActivityScope
    @Provides
    fun provideMobileContextPromptAnalyticsPresenter(analyticsTracker: AnalyticsTracker): com.evtetec.datg.android.disney.client.ContextPrompt.AnalyticsPresenter =
        com.evtetec.datg.android.disney.client.ContextPromptAnalyticsPresenter(analyticsTracker)
}

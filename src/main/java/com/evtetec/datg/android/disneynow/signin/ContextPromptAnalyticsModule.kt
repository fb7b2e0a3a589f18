package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ContextPromptAnalyticsModule {

    /**
     * One analytics presenter per activity scope, built around the shared tracker.
     */
    @ActivityScope
    @Provides
    fun provideContextPromptAnalyticsPresenter(analyticsTracker: AnalyticsTracker) : ContextPrompt.AnalyticsPresenter {
        return ContextPromptAnalyticsPresenter(analyticsTracker)
    }
}

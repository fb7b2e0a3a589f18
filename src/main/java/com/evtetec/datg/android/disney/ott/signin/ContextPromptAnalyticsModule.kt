/*
 * Dagger module that supplies the context prompt's analytics presenter, built from the injected
 * AnalyticsTracker; TvContextPromptActivity creates it with no arguments.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.auth.ContextPromptAnalyticsPresenter
import com.evtetec.datg.android.disney.auth.client.ContextPrompt
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ContextPromptAnalyticsModule {

    /**
     * Activity-scoped, so the component built for one activity shares a single presenter instance.
     */
    @ActivityScope
    @Provides
    fun provideContextPromptAnalyticsPresenter(analyticsTracker: AnalyticsTracker): ContextPrompt.AnalyticsPresenter = ContextPromptAnalyticsPresenter(analyticsTracker)
}

package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

/**
 * Component to inject {@link ContextPrompt.AnalyticsPresenter}'s dependencies into
 * {@link TvContextPromptActivity}
 */
@ActivityScope
@Subcomponent(modules = ContextPromptAnalyticsModule.class)
public interface ContextPromptAnalyticsComponent {
    /**
     * Injects the analytics presenter into the activity; the presenter's lifetime follows the
     * activity scope.
     */
    void inject(TvContextPromptActivity tvContextPromptActivity);
}

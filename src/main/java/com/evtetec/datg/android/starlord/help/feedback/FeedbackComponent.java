/*
 * Dagger subcomponent using FeedbackModule under FragmentScope; it injects the fields of a
 * FeedbackActivity.
 */
package com.evtetec.datg.android.starlord.help.feedback;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = FeedbackModule.class)
@FragmentScope
public interface FeedbackComponent {
    void inject(FeedbackActivity feedbackActivity);
}

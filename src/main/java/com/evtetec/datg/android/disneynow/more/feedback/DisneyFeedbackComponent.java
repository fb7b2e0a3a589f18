/*
 * Declares a FragmentScope subcomponent using the feedback module, with one method that injects
 * the given activity's fields.
 */
package com.evtetec.datg.android.disneynow.more.feedback;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = DisneyFeedbackModule.class)
public interface DisneyFeedbackComponent {

  void inject(DisneyFeedbackActivity feedbackActivity);
}

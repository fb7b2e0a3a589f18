/*
 * Sets a ContextPromptActivity's analyticsPresenter field from a Dagger Provider, after a null
 * check on the target; create and the constructor only keep the provider, and each injectMembers
 * call asks it for a presenter afresh.
 */
package com.evtetec.datg.android.disneynow.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextPromptActivity_MembersInjector implements MembersInjector<ContextPromptActivity> {
  private final Provider<ContextPrompt.AnalyticsPresenter> analyticsPresenterProvider;

  public ContextPromptActivity_MembersInjector(
      Provider<ContextPrompt.AnalyticsPresenter> analyticsPresenterProvider) {  
    assert analyticsPresenterProvider != null;
    this.analyticsPresenterProvider = analyticsPresenterProvider;
  }

  public static MembersInjector<ContextPromptActivity> create(
      Provider<ContextPrompt.AnalyticsPresenter> analyticsPresenterProvider) {  
      return new ContextPromptActivity_MembersInjector(analyticsPresenterProvider);
  }

  @Override
  public void injectMembers(ContextPromptActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must stay visible from this package; making it private stops this assignment from
    // compiling.
    instance.analyticsPresenter = analyticsPresenterProvider.get();
  }

}

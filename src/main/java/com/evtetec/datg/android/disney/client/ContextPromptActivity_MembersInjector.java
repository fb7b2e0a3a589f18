/*
 * Injects the analytics presenter into a context prompt activity: injectMembers reads the provider
 * once per call and assigns the result to the activity's analyticsPresenter field through the
 * static helper.
 */
package com.evtetec.datg.android.disney.client;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ContextPromptActivity_MembersInjector implements MembersInjector<ContextPromptActivity> {
  private final Provider<ContextPrompt.AnalyticsPresenter> analyticsPresenterProvider;

  public ContextPromptActivity_MembersInjector(
      Provider<ContextPrompt.AnalyticsPresenter> analyticsPresenterProvider) {
    this.analyticsPresenterProvider = analyticsPresenterProvider;
  }

  public static MembersInjector<ContextPromptActivity> create(
      Provider<ContextPrompt.AnalyticsPresenter> analyticsPresenterProvider) {
    return new ContextPromptActivity_MembersInjector(analyticsPresenterProvider);
  }

  @Override
  public void injectMembers(ContextPromptActivity instance) {
    // The provider is read on every injectMembers call, so injecting the same activity twice
    // replaces its field with whatever the provider returns the second time.
    injectAnalyticsPresenter(instance, analyticsPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.client.ContextPromptActivity.analyticsPresenter")
  public static void injectAnalyticsPresenter(
      ContextPromptActivity instance, ContextPrompt.AnalyticsPresenter analyticsPresenter) {
    instance.analyticsPresenter = analyticsPresenter;
  }
}

/*
 * Writes an analytics presenter into a ContextPromptActivity's field. The provider is held from
 * construction, and each injectMembers call asks it for one value with get() and passes that to
 * the static setter. The setter can also be called on its own with a value already at hand.
 */
package com.evtetec.datg.android.disney.auth.client;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ContextPromptActivity_MembersInjector
    implements MembersInjector<ContextPromptActivity> {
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
    injectAnalyticsPresenter(instance, analyticsPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.auth.client.ContextPromptActivity.analyticsPresenter")
  public static void injectAnalyticsPresenter(ContextPromptActivity instance,
      ContextPrompt.AnalyticsPresenter analyticsPresenter) {
    // The field must be visible from this package for this write, so it cannot be private; a null
    // instance throws NullPointerException here.
    instance.analyticsPresenter = analyticsPresenter;
  }
}

/*
 * Fills a ContextPromptFragment's presenter field from a Provider of ContextPrompt.Presenter,
 * taking one value for each injectMembers call.
 */
package com.evtetec.datg.android.disney.auth.client;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ContextPromptFragment_MembersInjector
    implements MembersInjector<ContextPromptFragment> {
  private final Provider<ContextPrompt.Presenter> presenterProvider;

  public ContextPromptFragment_MembersInjector(
      Provider<ContextPrompt.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContextPromptFragment> create(
      Provider<ContextPrompt.Presenter> presenterProvider) {
    return new ContextPromptFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContextPromptFragment instance) {
    // The provider is not checked when it is stored, so a null one only fails here, on get().
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.auth.client.ContextPromptFragment.presenter")
  public static void injectPresenter(ContextPromptFragment instance,
      ContextPrompt.Presenter presenter) {
    // Any presenter already set is overwritten; injecting twice replaces it with the second get()
    // result.
    instance.presenter = presenter;
  }
}

/*
 * Injects the context prompt presenter into a fragment by reading the provider and writing the
 * fragment's presenter field directly. That direct write only compiles while the field is not
 * private and keeps the name given in the annotation.
 */
package com.evtetec.datg.android.disney.client;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ContextPromptFragment_MembersInjector implements MembersInjector<ContextPromptFragment> {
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
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.client.ContextPromptFragment.presenter")
  public static void injectPresenter(
      ContextPromptFragment instance, ContextPrompt.Presenter presenter) {
    // Assigns without a null check, so a provider that returns null leaves the fragment with a
    // null presenter.
    instance.presenter = presenter;
  }
}

/*
 * Assigns a ContextPromptFragment's presenter field from the supplied provider; a null fragment
 * throws NullPointerException before the provider is touched, and repeated calls replace the field
 * with a fresh get.
 */
package com.evtetec.datg.android.disneynow.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextPromptFragment_MembersInjector implements MembersInjector<ContextPromptFragment> {
  private final Provider<ContextPrompt.Presenter> presenterProvider;

  public ContextPromptFragment_MembersInjector(
      Provider<ContextPrompt.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContextPromptFragment> create(
      Provider<ContextPrompt.Presenter> presenterProvider) {  
      return new ContextPromptFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContextPromptFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must stay non-private and in this package for this assignment to compile.
    instance.presenter = presenterProvider.get();
  }

}

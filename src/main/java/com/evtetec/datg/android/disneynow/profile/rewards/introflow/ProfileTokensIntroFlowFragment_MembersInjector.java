/*
 * Fills the viewModelFactory field of a ProfileTokensIntroFlowFragment. injectMembers takes a
 * value from the held provider and passes it to the static injectViewModelFactory, which makes a
 * direct field assignment. That assignment compiles only while the field is not private, and
 * sharing the fragment's package also allows package-private access.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.introflow;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileTokensIntroFlowFragment_MembersInjector implements MembersInjector<ProfileTokensIntroFlowFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProfileTokensIntroFlowFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileTokensIntroFlowFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProfileTokensIntroFlowFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileTokensIntroFlowFragment instance) {
    // A new value is taken from the provider on every injection, so two fragments injected through
    // the same injector can hold different factories unless the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.profile.rewards.introflow.ProfileTokensIntroFlowFragment.viewModelFactory")
  public static void injectViewModelFactory(ProfileTokensIntroFlowFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

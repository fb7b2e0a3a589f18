/*
 * Gives a ProfileFragment its presenter and view provider. injectMembers asks each stored provider
 * for one value, presenter first, and passes them to the two static setters, which assign the
 * fragment's fields directly.
 */
package com.evtetec.datg.android.disney.profile;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<Profile.Presenter> presenterProvider;

  private final Provider<Profile.ViewProvider> viewProvider;

  public ProfileFragment_MembersInjector(
      Provider<Profile.Presenter> presenterProvider,
      Provider<Profile.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * No other injector is called, so only these two fields are filled. A throw from
   * presenterProvider.get() leaves viewProvider unset.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<Profile.Presenter> presenterProvider,
      Provider<Profile.ViewProvider> viewProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.ProfileFragment.presenter")
  public static void injectPresenter(ProfileFragment instance, Profile.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.ProfileFragment.viewProvider")
  public static void injectViewProvider(ProfileFragment instance, Profile.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

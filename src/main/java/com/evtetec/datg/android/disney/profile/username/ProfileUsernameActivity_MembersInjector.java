/*
 * Sets the two injected fields of a ProfileUsernameActivity, its Username.ViewProvider and its
 * Username.Presenter, from Dagger providers captured at construction. Each injectMembers call asks
 * each provider for one value and writes it straight into the activity's field, view provider
 * first and presenter second, so both fields must be visible from this package and must not be
 * final.
 */
package com.evtetec.datg.android.disney.profile.username;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileUsernameActivity_MembersInjector implements MembersInjector<ProfileUsernameActivity> {
  private final Provider<Username.ViewProvider> profileViewProvider;

  private final Provider<Username.Presenter> presenterProvider;

  public ProfileUsernameActivity_MembersInjector(Provider<Username.ViewProvider> profileViewProvider,
      Provider<Username.Presenter> presenterProvider) {
    this.profileViewProvider = profileViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileUsernameActivity> create(
      Provider<Username.ViewProvider> profileViewProvider,
      Provider<Username.Presenter> presenterProvider) {
    return new ProfileUsernameActivity_MembersInjector(profileViewProvider, presenterProvider);
  }

  /**
   * If a provider's get() throws, the exception escapes and any field after it stays unset; a null
   * returned by a provider is stored without a check.
   */
  @Override
  public void injectMembers(ProfileUsernameActivity instance) {
    injectProfileViewProvider(instance, profileViewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity.profileViewProvider")
  public static void injectProfileViewProvider(ProfileUsernameActivity instance,
      Username.ViewProvider profileViewProvider) {
    instance.profileViewProvider = profileViewProvider;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.username.ProfileUsernameActivity.presenter")
  public static void injectPresenter(ProfileUsernameActivity instance,
      Username.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Fills the two injected fields of a ProfileBirthdateActivity from a pair of providers passed to
 * create or the constructor. injectMembers asks each provider for a value at the moment of
 * injection. It then writes that value straight into the activity's field through one static
 * setter per field, setting the view provider before the presenter.
 */
package com.evtetec.datg.android.disney.profile.birthdate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileBirthdateActivity_MembersInjector implements MembersInjector<ProfileBirthdateActivity> {
  private final Provider<Birthdate.ViewProvider> profileViewProvider;

  private final Provider<Birthdate.Presenter> presenterProvider;

  public ProfileBirthdateActivity_MembersInjector(
      Provider<Birthdate.ViewProvider> profileViewProvider,
      Provider<Birthdate.Presenter> presenterProvider) {
    this.profileViewProvider = profileViewProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileBirthdateActivity instance) {
    // Each get() runs here, once per injection call, not when the injector is built. With a null
    // instance, the failure comes only after this first provider has already been asked.
    injectProfileViewProvider(instance, profileViewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ProfileBirthdateActivity> create(
      Provider<Birthdate.ViewProvider> profileViewProvider, Provider<Birthdate.Presenter> presenterProvider) {
    return new ProfileBirthdateActivity_MembersInjector(profileViewProvider, presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity.presenter")
  public static void injectPresenter(ProfileBirthdateActivity instance, Birthdate.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity.profileViewProvider")
  public static void injectProfileViewProvider(ProfileBirthdateActivity instance,
      Birthdate.ViewProvider profileViewProvider) {
    instance.profileViewProvider = profileViewProvider;
  }
}

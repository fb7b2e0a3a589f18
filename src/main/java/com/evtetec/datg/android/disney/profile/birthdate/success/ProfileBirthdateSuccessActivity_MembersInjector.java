/*
 * Gives a ProfileBirthdateSuccessActivity its view provider and presenter. The injector holds one
 * provider per field; when injectMembers runs, it pulls a value from each and assigns it directly
 * to the activity's fields, view provider first. The assignments go through static methods that
 * other code can also call to set a single field.
 */
package com.evtetec.datg.android.disney.profile.birthdate.success;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileBirthdateSuccessActivity_MembersInjector implements MembersInjector<ProfileBirthdateSuccessActivity> {
  private final Provider<ProfileBirthdateSuccess.ViewProvider> viewProvider;

  private final Provider<ProfileBirthdateSuccess.Presenter> presenterProvider;

  public ProfileBirthdateSuccessActivity_MembersInjector(
      Provider<ProfileBirthdateSuccess.ViewProvider> viewProvider,
      Provider<ProfileBirthdateSuccess.Presenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileBirthdateSuccessActivity instance) {
    injectViewProvider(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ProfileBirthdateSuccessActivity> create(
      Provider<ProfileBirthdateSuccess.ViewProvider> viewProvider,
      Provider<ProfileBirthdateSuccess.Presenter> presenterProvider) {
    // Factory form of the constructor, with the same argument order of view provider then
    // presenter. Swapped arguments fail to compile because the two provider types differ in their
    // type parameter.
    return new ProfileBirthdateSuccessActivity_MembersInjector(viewProvider, presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity.presenter")
  public static void injectPresenter(ProfileBirthdateSuccessActivity instance,
      ProfileBirthdateSuccess.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccessActivity.viewProvider")
  public static void injectViewProvider(ProfileBirthdateSuccessActivity instance,
      ProfileBirthdateSuccess.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

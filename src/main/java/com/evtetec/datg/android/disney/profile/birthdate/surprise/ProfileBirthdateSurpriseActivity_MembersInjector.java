/*
 * Supplies a ProfileBirthdateSurpriseActivity with its presenter and view provider. The
 * constructor stores both providers unchanged, and they are queried only inside injectMembers.
 * Each injection therefore takes whatever value they return at that time and writes it into the
 * matching field of the activity.
 */
package com.evtetec.datg.android.disney.profile.birthdate.surprise;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileBirthdateSurpriseActivity_MembersInjector implements MembersInjector<ProfileBirthdateSurpriseActivity> {
  private final Provider<ProfileBirthdateSurprise.Presenter> presenterProvider;

  private final Provider<ProfileBirthdateSurprise.ViewProvider> viewProvider;

  public ProfileBirthdateSurpriseActivity_MembersInjector(
      Provider<ProfileBirthdateSurprise.Presenter> presenterProvider,
      Provider<ProfileBirthdateSurprise.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(ProfileBirthdateSurpriseActivity instance) {
    // Unlike the other injectors here, this one sets the presenter before the view provider. With
    // plain field writes, the order only changes which provider is called first and which field is
    // already set if a later get() throws.
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  public static MembersInjector<ProfileBirthdateSurpriseActivity> create(
      Provider<ProfileBirthdateSurprise.Presenter> presenterProvider,
      Provider<ProfileBirthdateSurprise.ViewProvider> viewProvider) {
    return new ProfileBirthdateSurpriseActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity.presenter")
  public static void injectPresenter(ProfileBirthdateSurpriseActivity instance,
      ProfileBirthdateSurprise.Presenter presenter) {
    // The field is assigned directly from another class, so it cannot be private in the activity.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurpriseActivity.viewProvider")
  public static void injectViewProvider(ProfileBirthdateSurpriseActivity instance,
      ProfileBirthdateSurprise.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

/*
 * Injects a ProfileCreationStartActivity with the Start-step view provider and presenter from
 * ProfileCreation. The injector keeps one provider per field. injectMembers queries them in turn
 * and copies each result into the activity, writing the view provider and then the presenter.
 */
package com.evtetec.datg.android.disney.profile.creation.start;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileCreationStartActivity_MembersInjector implements MembersInjector<ProfileCreationStartActivity> {
  private final Provider<ProfileCreation.Start.ViewProvider> viewProvider;

  private final Provider<ProfileCreation.Start.Presenter> presenterProvider;

  public ProfileCreationStartActivity_MembersInjector(
      Provider<ProfileCreation.Start.ViewProvider> viewProvider,
      Provider<ProfileCreation.Start.Presenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileCreationStartActivity instance) {
    // If either get() throws, injection stops there. A failure in the presenter provider leaves
    // the view provider already set on the activity.
    injectViewProvider(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ProfileCreationStartActivity> create(
      Provider<ProfileCreation.Start.ViewProvider> viewProvider,
      Provider<ProfileCreation.Start.Presenter> presenterProvider) {
    // Static factory that returns the injector typed only as its MembersInjector interface.
    return new ProfileCreationStartActivity_MembersInjector(viewProvider, presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity.presenter")
  public static void injectPresenter(ProfileCreationStartActivity instance,
      ProfileCreation.Start.Presenter presenter) {
    // Assigns whatever it receives, null included, overwriting any earlier value in the field.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity.viewProvider")
  public static void injectViewProvider(ProfileCreationStartActivity instance,
      ProfileCreation.Start.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

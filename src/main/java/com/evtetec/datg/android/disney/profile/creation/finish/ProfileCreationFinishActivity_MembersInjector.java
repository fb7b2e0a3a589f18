/*
 * Injects a ProfileCreationFinishActivity with the Finish-step view provider and presenter nested
 * under ProfileCreation. Each injectMembers call fetches one value from every stored provider and
 * assigns it to the activity, view provider first, then presenter. The static inject methods do
 * the single-field writes and can be called on their own.
 */
package com.evtetec.datg.android.disney.profile.creation.finish;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileCreationFinishActivity_MembersInjector implements MembersInjector<ProfileCreationFinishActivity> {
  private final Provider<ProfileCreation.Finish.ViewProvider> viewProvider;

  private final Provider<ProfileCreation.Finish.Presenter> presenterProvider;

  /**
   * Only keeps references, and no provider is invoked until injectMembers, so building the
   * injector does not touch the providers.
   */
  public ProfileCreationFinishActivity_MembersInjector(
      Provider<ProfileCreation.Finish.ViewProvider> viewProvider,
      Provider<ProfileCreation.Finish.Presenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileCreationFinishActivity instance) {
    injectViewProvider(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ProfileCreationFinishActivity> create(
      Provider<ProfileCreation.Finish.ViewProvider> viewProvider,
      Provider<ProfileCreation.Finish.Presenter> presenterProvider) {
    return new ProfileCreationFinishActivity_MembersInjector(viewProvider, presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity.presenter")
  public static void injectPresenter(ProfileCreationFinishActivity instance,
      ProfileCreation.Finish.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The annotation names the exact activity field this method writes, so it must match the field
   * name if that field is renamed.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity.viewProvider")
  public static void injectViewProvider(ProfileCreationFinishActivity instance,
      ProfileCreation.Finish.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

/*
 * Fills the presenter, adapter item factory and view provider fields of a ProfileEditActivity
 * through Dagger field injection. The three providers are stored at construction. Each
 * injectMembers call draws one value from each provider and passes it to a static setter that
 * assigns the field directly, in the order presenter, factory, view provider.
 */
package com.evtetec.datg.android.disney.profile.edit;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileEditActivity_MembersInjector implements MembersInjector<ProfileEditActivity> {
  private final Provider<ProfileEdit.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<ProfileEdit.ViewProvider> viewProvider;

  public ProfileEditActivity_MembersInjector(Provider<ProfileEdit.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<ProfileEdit.ViewProvider> viewProvider) {
    // Providers are held, not resolved, so nothing is fetched until injectMembers runs.
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ProfileEditActivity> create(
      Provider<ProfileEdit.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<ProfileEdit.ViewProvider> viewProvider) {
    return new ProfileEditActivity_MembersInjector(presenterProvider, factoryProvider, viewProvider);
  }

  @Override
  public void injectMembers(ProfileEditActivity instance) {
    // A null instance throws NullPointerException at the first assignment, after the presenter
    // provider has already been queried.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  /**
   * The annotation names the activity field this method writes; the direct assignment requires
   * that field to be visible within this package.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity.presenter")
  public static void injectPresenter(ProfileEditActivity instance, ProfileEdit.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity.factory")
  public static void injectFactory(ProfileEditActivity instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.edit.ProfileEditActivity.viewProvider")
  public static void injectViewProvider(ProfileEditActivity instance, ProfileEdit.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

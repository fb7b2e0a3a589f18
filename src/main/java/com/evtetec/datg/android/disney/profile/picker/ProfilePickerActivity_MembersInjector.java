/*
 * Supplies a ProfilePickerActivity with its presenter, adapter item factory and view provider by
 * Dagger field injection. The injector keeps one provider per field. On injectMembers it reads
 * each provider once and assigns the result through a matching static setter, in the order
 * presenter, factory, view provider.
 */
package com.evtetec.datg.android.disney.profile.picker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfilePickerActivity_MembersInjector implements MembersInjector<ProfilePickerActivity> {
  private final Provider<ProfilePicker.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<ProfilePicker.ViewProvider> viewProvider;

  /**
   * Stores the three providers unresolved; values are fetched only when injectMembers runs, once
   * per call.
   */
  public ProfilePickerActivity_MembersInjector(
      Provider<ProfilePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<ProfilePicker.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ProfilePickerActivity> create(
      Provider<ProfilePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<ProfilePicker.ViewProvider> viewProvider) {
    return new ProfilePickerActivity_MembersInjector(presenterProvider, factoryProvider, viewProvider);
  }

  @Override
  public void injectMembers(ProfilePickerActivity instance) {
    // Each call queries every provider again, so injecting the same activity twice overwrites all
    // three fields with whatever the providers return at that time.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity.presenter")
  public static void injectPresenter(ProfilePickerActivity instance, ProfilePicker.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The annotation names the field written; that field must be visible in this package for the
   * direct assignment.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity.factory")
  public static void injectFactory(ProfilePickerActivity instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity.viewProvider")
  public static void injectViewProvider(ProfilePickerActivity instance, ProfilePicker.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

/*
 * Supplies an AvatarPickerActivity with its presenter, adapter item factory and view provider.
 * Construction or create stores three providers, and each injectMembers call fetches one value
 * from each in that order. Each value is written through a static setter into the matching field
 * of the activity. No other injector is called, so this class is the only one setting those
 * fields.
 */
package com.evtetec.datg.android.disney.profile.avatarpicker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AvatarPickerActivity_MembersInjector implements MembersInjector<AvatarPickerActivity> {
  private final Provider<AvatarPicker.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  /**
   * Despite its name, this field is a Provider of AvatarPicker.ViewProvider; its get() yields the
   * value that ends up in the activity's viewProvider field.
   */
  private final Provider<AvatarPicker.ViewProvider> viewProvider;

  public AvatarPickerActivity_MembersInjector(
      Provider<AvatarPicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<AvatarPicker.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(AvatarPickerActivity instance) {
    // A throw from any get() stops injection partway: fields assigned before it keep their new
    // values, and later ones are untouched.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  public static MembersInjector<AvatarPickerActivity> create(
      Provider<AvatarPicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<AvatarPicker.ViewProvider> viewProvider) {
    return new AvatarPickerActivity_MembersInjector(presenterProvider, factoryProvider, viewProvider);
  }

  /**
   * Public static assignment, the same shape the VodPlayerActivity injector methods have when the
   * Disney player injector calls them. It writes the field directly with no null check.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity.presenter")
  public static void injectPresenter(AvatarPickerActivity instance, AvatarPicker.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity.factory")
  public static void injectFactory(AvatarPickerActivity instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPickerActivity.viewProvider")
  public static void injectViewProvider(AvatarPickerActivity instance, AvatarPicker.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

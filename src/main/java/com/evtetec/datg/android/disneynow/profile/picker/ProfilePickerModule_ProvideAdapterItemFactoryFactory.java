/*
 * Supplies the profile picker's AdapterItem.Factory by calling
 * ProfilePickerModule.provideAdapterItemFactory with a context and the ProfilePicker presenter.
 * get() takes both from their providers on every call, and the static method makes the module call
 * and rejects a null result.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePickerModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final ProfilePickerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider for the presenter that the adapter item factory is built around; this class never
   * creates one itself.
   */
  private final Provider<ProfilePicker.Presenter> presenterProvider;

  public ProfilePickerModule_ProvideAdapterItemFactoryFactory(ProfilePickerModule module, Provider<Context> contextProvider, Provider<ProfilePicker.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The context provider is asked before the presenter provider; no result is cached, so a new
    // module call happens each time.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static ProfilePickerModule_ProvideAdapterItemFactoryFactory create(ProfilePickerModule module, Provider<Context> contextProvider, Provider<ProfilePicker.Presenter> presenterProvider) {
    return new ProfilePickerModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(ProfilePickerModule instance, Context context, ProfilePicker.Presenter presenter) {
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

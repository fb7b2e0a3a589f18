/*
 * Supplies the avatar picker's AdapterItem.Factory by calling
 * AvatarPickerModule.provideAdapterItemFactory with a context and the avatar picker presenter.
 * get() takes both from their providers on every call, and the static method makes the module call
 * and rejects null.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AvatarPickerModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final AvatarPickerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The adapter item factory receives the presenter from this provider rather than creating one.
   */
  private final Provider<AvatarPicker.Presenter> presenterProvider;

  public AvatarPickerModule_ProvideAdapterItemFactoryFactory(AvatarPickerModule module, Provider<Context> contextProvider, Provider<AvatarPicker.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The context provider is asked before the presenter provider; neither result is cached here.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static AvatarPickerModule_ProvideAdapterItemFactoryFactory create(AvatarPickerModule module, Provider<Context> contextProvider, Provider<AvatarPicker.Presenter> presenterProvider) {
    return new AvatarPickerModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(AvatarPickerModule instance, Context context, AvatarPicker.Presenter presenter) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

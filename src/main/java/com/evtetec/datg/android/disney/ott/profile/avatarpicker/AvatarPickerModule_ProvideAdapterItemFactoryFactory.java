/*
 * Supplies the avatar picker's AdapterItem.Factory by resolving a Context and an
 * AvatarPicker.Presenter from providers on each get(). It hands them to
 * AvatarPickerModule.provideAdapterItemFactory through a static proxy that refuses a null result.
 * The module and both providers are stored once at construction and never replaced.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker;

import android.content.Context;

import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AvatarPickerModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final AvatarPickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AvatarPicker.Presenter> presenterProvider;

  public AvatarPickerModule_ProvideAdapterItemFactoryFactory(
      AvatarPickerModule module,
      Provider<Context> contextProvider,
      Provider<AvatarPicker.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The presenter provider is queried on every call. Whether the adapter items share one
    // presenter with the rest of the screen therefore depends on that provider's binding, not on
    // this class.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static AvatarPickerModule_ProvideAdapterItemFactoryFactory create(
      AvatarPickerModule module,
      Provider<Context> contextProvider,
      Provider<AvatarPicker.Presenter> presenterProvider) {
    return new AvatarPickerModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  /** Proxies {@link AvatarPickerModule#provideAdapterItemFactory(Context, AvatarPicker.Presenter)}. */
  public static AdapterItem.Factory provideAdapterItemFactory(
      AvatarPickerModule instance, Context context, AvatarPicker.Presenter presenter) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter), /* message= */ "Cannot return null from a non-@Nullable @Provides method");
  }
}

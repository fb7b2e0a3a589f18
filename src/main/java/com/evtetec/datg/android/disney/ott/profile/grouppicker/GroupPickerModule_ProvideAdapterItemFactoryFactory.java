/*
 * Supplies an AdapterItem.Factory to Dagger by taking a Context and a GroupPicker.Presenter from
 * their providers and handing both to GroupPickerModule.provideAdapterItemFactory. The instance
 * method get() and the static helper follow the same path, so a caller that already holds plain
 * objects can skip the providers.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker;

import android.content.Context;

import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupPickerModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final GroupPickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GroupPicker.Presenter> presenterProvider;

  public GroupPickerModule_ProvideAdapterItemFactoryFactory(GroupPickerModule module,
      Provider<Context> contextProvider, Provider<GroupPicker.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // Each call resolves both providers again and this class keeps nothing between calls, so any
    // reuse of the result has to come from whoever holds this factory.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static GroupPickerModule_ProvideAdapterItemFactoryFactory create(GroupPickerModule module,
      Provider<Context> contextProvider, Provider<GroupPicker.Presenter> presenterProvider) {
    return new GroupPickerModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(GroupPickerModule module,
      Context context, GroupPicker.Presenter presenter) {
    // A null from the module method becomes a NullPointerException carrying this message, so
    // callers never receive a null factory.
    return Preconditions.checkNotNull(module.provideAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

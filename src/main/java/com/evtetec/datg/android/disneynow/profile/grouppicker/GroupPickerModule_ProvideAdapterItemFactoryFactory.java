/*
 * Supplies the group picker's AdapterItem.Factory by handing a context and the GroupPicker
 * presenter to GroupPickerModule.provideAdapterItemFactory. get() pulls both from their providers
 * each time, and the static method calls the module and turns null into an exception.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupPickerModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final GroupPickerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The presenter is supplied from outside and passed on; the adapter item factory can use it to
   * reach the presenter's selection subject.
   */
  private final Provider<GroupPicker.Presenter> presenterProvider;

  public GroupPickerModule_ProvideAdapterItemFactoryFactory(GroupPickerModule module, Provider<Context> contextProvider, Provider<GroupPicker.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The context is fetched before the presenter, and both are requested again on every call.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static GroupPickerModule_ProvideAdapterItemFactoryFactory create(GroupPickerModule module, Provider<Context> contextProvider, Provider<GroupPicker.Presenter> presenterProvider) {
    return new GroupPickerModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(GroupPickerModule instance, Context context, GroupPicker.Presenter presenter) {
    // A null adapter item factory from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

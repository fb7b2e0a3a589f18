/*
 * Supplies AdapterItem.Factory instances by calling MorePageModule.provideMenuAdapterItemFactory
 * with a Context and a MorePage.Presenter taken from their providers. get resolves both providers
 * on every call and passes them to the static helper, which turns a null result into a
 * NullPointerException carrying the given message.
 */
package com.evtetec.datg.android.disneynow.more;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MorePageModule_ProvideMenuAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final MorePageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MorePage.Presenter> presenterProvider;

  public MorePageModule_ProvideMenuAdapterItemFactoryFactory(MorePageModule module, Provider<Context> contextProvider, Provider<MorePage.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // Context is resolved before the presenter on each call; nothing is cached here, so reuse
    // depends on the providers and the module.
    return provideMenuAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static MorePageModule_ProvideMenuAdapterItemFactoryFactory create(MorePageModule module, Provider<Context> contextProvider, Provider<MorePage.Presenter> presenterProvider) {
    return new MorePageModule_ProvideMenuAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideMenuAdapterItemFactory(MorePageModule instance, Context context, MorePage.Presenter presenter) {
    // Null is rejected because the module method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideMenuAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

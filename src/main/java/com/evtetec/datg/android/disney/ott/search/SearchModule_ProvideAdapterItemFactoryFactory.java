/*
 * Supplies an AdapterItem.Factory by handing a Context and a Search.Presenter to
 * SearchModule.provideAdapterItemFactory. Both providers are stored at construction and resolved
 * only when get() runs. The static method then rejects a null result, and nothing is cached
 * between calls.
 */
package com.evtetec.datg.android.disney.ott.search;

import android.content.Context;

import com.evtetec.datg.android.disney.search.Search;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final SearchModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Search.Presenter> presenterProvider;

  public SearchModule_ProvideAdapterItemFactoryFactory(SearchModule module,
      Provider<Context> contextProvider, Provider<Search.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The context is resolved before the presenter; if the context provider throws, the presenter
   * provider is never queried.
   */
  @Override
  public AdapterItem.Factory get() {
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static SearchModule_ProvideAdapterItemFactoryFactory create(SearchModule module,
      Provider<Context> contextProvider, Provider<Search.Presenter> presenterProvider) {
    return new SearchModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(SearchModule instance, Context context,
      Search.Presenter presenter) {
    // A null factory from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

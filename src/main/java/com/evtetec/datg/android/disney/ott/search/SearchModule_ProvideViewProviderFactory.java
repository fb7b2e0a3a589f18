/*
 * Supplies a Search.ViewProvider by asking SearchModule for it. The factory has no other
 * dependencies and asks the module again on every get() call.
 */
package com.evtetec.datg.android.disney.ott.search;

import com.evtetec.datg.android.disney.search.Search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideViewProviderFactory implements Factory<Search.ViewProvider> {
  private final SearchModule module;

  public SearchModule_ProvideViewProviderFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public Search.ViewProvider get() {
    return provideViewProvider(module);
  }

  public static SearchModule_ProvideViewProviderFactory create(SearchModule module) {
    return new SearchModule_ProvideViewProviderFactory(module);
  }

  public static Search.ViewProvider provideViewProvider(SearchModule instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

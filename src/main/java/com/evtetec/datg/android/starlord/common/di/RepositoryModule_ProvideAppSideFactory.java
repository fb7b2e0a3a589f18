/*
 * Produces a SearchableRepository by passing a Content.Manager to RepositoryModule.provideAppSide
 * and refusing a null result. The manager comes from the injected provider and is fetched again on
 * every get call. Nothing is cached in this class.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAppSideFactory implements Factory<SearchableRepository> {
  private final RepositoryModule module;

  /**
   * The only dependency that the module method needs to build the repository.
   */
  private final Provider<Content.Manager> contentManagerProvider;

  public RepositoryModule_ProvideAppSideFactory(RepositoryModule module,
      Provider<Content.Manager> contentManagerProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public SearchableRepository get() {
    // Routes through the static method, so lookups through the graph and direct calls share the
    // same null check.
    return provideAppSide(module, contentManagerProvider.get());
  }

  public static RepositoryModule_ProvideAppSideFactory create(RepositoryModule module,
      Provider<Content.Manager> contentManagerProvider) {
    return new RepositoryModule_ProvideAppSideFactory(module, contentManagerProvider);
  }

  public static SearchableRepository provideAppSide(RepositoryModule instance,
      Content.Manager contentManager) {
    // A null from the module raises NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideAppSide(contentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

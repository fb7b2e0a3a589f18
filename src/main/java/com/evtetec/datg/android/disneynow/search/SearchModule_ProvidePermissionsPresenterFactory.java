/*
 * Dagger factory for the search screen's permissions presenter, built by SearchModule from a
 * context and a user config repository. get() and the static providePermissionsPresenter follow
 * one path: read the providers, call the module, reject a null result.
 */
package com.evtetec.datg.android.disneynow.search;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidePermissionsPresenterFactory implements Factory<Permissions.Presenter> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  /**
   * The repository is passed straight to the module; this class never reads it itself.
   */
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public SearchModule_ProvidePermissionsPresenterFactory(SearchModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public Permissions.Presenter get() {
    // The context is read before the repository, and both are read afresh on every call since this
    // factory holds no result.
    return providePermissionsPresenter(module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static SearchModule_ProvidePermissionsPresenterFactory create(SearchModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new SearchModule_ProvidePermissionsPresenterFactory(module, contextProvider, userConfigRepositoryProvider);
  }

  public static Permissions.Presenter providePermissionsPresenter(SearchModule module,
      Context context, UserConfigRepository userConfigRepository) {
    // A null presenter from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.providePermissionsPresenter(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

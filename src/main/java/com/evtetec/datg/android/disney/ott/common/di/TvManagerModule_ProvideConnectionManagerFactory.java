/*
 * Supplies the ConnectionManager by passing a Context and a UserConfigRepository to the module.
 * Both come from providers resolved on every get(), Context first. The static provide method makes
 * the same call with already-resolved values and throws a NullPointerException if the module
 * returns null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideConnectionManagerFactory implements Factory<ConnectionManager> {
  private final TvManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public TvManagerModule_ProvideConnectionManagerFactory(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public ConnectionManager get() {
    // Nothing is stored between calls, so each request builds its inputs through the providers
    // again and calls the module once.
    return provideConnectionManager(module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static TvManagerModule_ProvideConnectionManagerFactory create(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new TvManagerModule_ProvideConnectionManagerFactory(module, contextProvider, userConfigRepositoryProvider);
  }

  public static ConnectionManager provideConnectionManager(TvManagerModule instance, Context context,
      UserConfigRepository userConfigRepository) {
    // The module method is not marked nullable, so a null return is treated as an error.
    return Preconditions.checkNotNull(instance.provideConnectionManager(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a FavoriteRepository by passing a Profile.Service to
 * RepositoryModule.provideFavoriteRepository. The service comes from the injected provider on each
 * get call. The module builds the repository, and a null result is rejected with
 * NullPointerException before it reaches any caller.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final RepositoryModule module;

  /**
   * The profile service the repository is built from; it is the only dependency.
   */
  private final Provider<Profile.Service> profileServiceProvider;

  public RepositoryModule_ProvideFavoriteRepositoryFactory(RepositoryModule module,
      Provider<Profile.Service> profileServiceProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public FavoriteRepository get() {
    // The service is fetched from its provider again on every call, and no repository is kept
    // between calls.
    return provideFavoriteRepository(module, profileServiceProvider.get());
  }

  public static RepositoryModule_ProvideFavoriteRepositoryFactory create(RepositoryModule module,
      Provider<Profile.Service> profileServiceProvider) {
    return new RepositoryModule_ProvideFavoriteRepositoryFactory(module, profileServiceProvider);
  }

  public static FavoriteRepository provideFavoriteRepository(RepositoryModule instance,
      Profile.Service profileService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFavoriteRepository(profileService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

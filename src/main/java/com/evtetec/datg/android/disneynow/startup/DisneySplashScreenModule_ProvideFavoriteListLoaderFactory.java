/*
 * Supplies the favorite list loader step by holding the module plus providers for the profile
 * service and the favorite repository. Each get() resolves both in that order and calls the module
 * through the static provideFavoriteListLoader, which rejects a null result with
 * NullPointerException.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.startup.steps.FavoriteListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideFavoriteListLoaderFactory implements Factory<FavoriteListLoader> {
  private final DisneySplashScreenModule module;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public DisneySplashScreenModule_ProvideFavoriteListLoaderFactory(DisneySplashScreenModule module, Provider<Profile.Service> profileServiceProvider, Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public FavoriteListLoader get() {
    // If the profile service provider throws, the favorite repository provider is never queried
    // and no loader is built.
    return provideFavoriteListLoader(module, profileServiceProvider.get(), favoriteRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideFavoriteListLoaderFactory create(DisneySplashScreenModule module, Provider<Profile.Service> profileServiceProvider, Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideFavoriteListLoaderFactory(module, profileServiceProvider, favoriteRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called without providers; the null check
   * on the module's return value still applies.
   */
  public static FavoriteListLoader provideFavoriteListLoader(DisneySplashScreenModule instance, Profile.Service profileService, FavoriteRepository favoriteRepository) {
    return Preconditions.checkNotNull(instance.provideFavoriteListLoader(profileService, favoriteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

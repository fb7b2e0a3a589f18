/*
 * Dagger factory that produces the FavoriteListLoader startup step by passing a Profile.Service
 * and a FavoriteRepository, with the module, to
 * DisneySplashScreenModule.provideFavoriteListLoader. The providers are stored at construction and
 * resolved only inside get(). The static create and provideFavoriteListLoader methods let
 * component code build the factory or call the module directly.
 */
package com.evtetec.datg.android.disney.ott.startup;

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

  public DisneySplashScreenModule_ProvideFavoriteListLoaderFactory(
      DisneySplashScreenModule module, Provider<Profile.Service> profileServiceProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public FavoriteListLoader get() {
    // The profile service is resolved before the favorite repository, matching the module method's
    // parameters. Both are resolved again on every call.
    return provideFavoriteListLoader(module, profileServiceProvider.get(), favoriteRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideFavoriteListLoaderFactory create(
      DisneySplashScreenModule module, Provider<Profile.Service> profileServiceProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideFavoriteListLoaderFactory(module, profileServiceProvider, favoriteRepositoryProvider);
  }

  public static FavoriteListLoader provideFavoriteListLoader(DisneySplashScreenModule module,
      Profile.Service profileService, FavoriteRepository favoriteRepository) {
    // A null result from the module raises a NullPointerException with this message, so the
    // favorite-list step is never null.
    return Preconditions.checkNotNull(module.provideFavoriteListLoader(profileService, favoriteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

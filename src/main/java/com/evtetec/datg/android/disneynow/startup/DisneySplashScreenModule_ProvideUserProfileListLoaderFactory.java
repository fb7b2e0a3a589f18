package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideUserProfileListLoaderFactory implements Factory<UserProfileListLoader> {
  private final DisneySplashScreenModule module;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  public DisneySplashScreenModule_ProvideUserProfileListLoaderFactory(DisneySplashScreenModule module, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
  }

  @Override
  public UserProfileListLoader get() {
    return provideUserProfileListLoader(module, contentManagerProvider.get(), profileRepositoryProvider.get(), profileResiliencyManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideUserProfileListLoaderFactory create(DisneySplashScreenModule module, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider) {
    return new DisneySplashScreenModule_ProvideUserProfileListLoaderFactory(module, contentManagerProvider, profileRepositoryProvider, profileResiliencyManagerProvider);
  }

  public static UserProfileListLoader provideUserProfileListLoader(DisneySplashScreenModule instance, Content.Manager contentManager, Profile.Repository profileRepository, ProfileResiliency.Manager profileResiliencyManager) {
    return Preconditions.checkNotNull(instance.provideUserProfileListLoader(contentManager, profileRepository, profileResiliencyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a VideoProgressService by handing the current UserConfigRepository to
 * ApiModule.provideVideoProgressService on each get, then rejecting a null result with a
 * NullPointerException carrying the shown message. The static create and
 * provideVideoProgressService methods build the factory or run the check directly.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideVideoProgressServiceFactory implements Factory<VideoProgressService> {
  private final ApiModule module;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public ApiModule_ProvideVideoProgressServiceFactory(ApiModule module, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public VideoProgressService get() {
    // The repository is requested from its provider only now, at get time, not when the factory is
    // built, so the factory can exist before any repository has been made.
    return provideVideoProgressService(module, userConfigRepositoryProvider.get());
  }

  public static ApiModule_ProvideVideoProgressServiceFactory create(ApiModule module, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new ApiModule_ProvideVideoProgressServiceFactory(module, userConfigRepositoryProvider);
  }

  public static VideoProgressService provideVideoProgressService(ApiModule instance, UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(instance.provideVideoProgressService(userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

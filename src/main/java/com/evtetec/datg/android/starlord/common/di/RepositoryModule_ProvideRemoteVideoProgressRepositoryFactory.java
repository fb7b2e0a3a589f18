/*
 * Supplies a VideoProgressRepository built by
 * RepositoryModule.provideRemoteVideoProgressRepository from a VideoProgressService. The service
 * is taken from the injected provider on each get call. This factory returns the same type that
 * ManagerModule_ProvideRemoteVideoProgressHandlerFactory asks for through its repository provider.
 * A null result is rejected with NullPointerException.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory implements Factory<VideoProgressRepository> {
  private final RepositoryModule module;

  /**
   * The service the repository is built on; it is the only dependency.
   */
  private final Provider<VideoProgressService> videoProgressServiceProvider;

  public RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory(RepositoryModule module,
      Provider<VideoProgressService> videoProgressServiceProvider) {
    this.module = module;
    this.videoProgressServiceProvider = videoProgressServiceProvider;
  }

  @Override
  public VideoProgressRepository get() {
    // The service is fetched again on every call, and no repository is cached here.
    return provideRemoteVideoProgressRepository(module, videoProgressServiceProvider.get());
  }

  public static RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory create(
      RepositoryModule module,
      Provider<VideoProgressService> videoProgressServiceProvider) {
    return new RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory(module, videoProgressServiceProvider);
  }

  public static VideoProgressRepository provideRemoteVideoProgressRepository(
      RepositoryModule instance, VideoProgressService videoProgressService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRemoteVideoProgressRepository(videoProgressService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

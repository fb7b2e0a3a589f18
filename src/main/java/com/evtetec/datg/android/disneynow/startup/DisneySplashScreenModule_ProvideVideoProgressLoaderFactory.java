/*
 * Supplies a VideoProgressLoader to Dagger's object graph by delegating to
 * DisneySplashScreenModule.provideVideoProgressLoader. Each call to get() reads a service and a
 * repository from its two providers and hands them, with the stored module, to the static
 * provideVideoProgressLoader, which rejects a null result.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideVideoProgressLoaderFactory implements Factory<VideoProgressLoader> {
  private final DisneySplashScreenModule module;

  private final Provider<VideoProgressService> videoProgressServiceProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  public DisneySplashScreenModule_ProvideVideoProgressLoaderFactory(DisneySplashScreenModule module, Provider<VideoProgressService> videoProgressServiceProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider) {
    this.module = module;
    this.videoProgressServiceProvider = videoProgressServiceProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressLoader get() {
    // Nothing is cached here, so every get() calls the module method again with whatever the two
    // providers return at that moment.
    return provideVideoProgressLoader(module, videoProgressServiceProvider.get(), videoProgressRepositoryProvider.get());
  }

  /**
   * Static entry point used to wire this factory; it only stores the three arguments and does not
   * call either provider.
   */
  public static DisneySplashScreenModule_ProvideVideoProgressLoaderFactory create(DisneySplashScreenModule module, Provider<VideoProgressService> videoProgressServiceProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideVideoProgressLoaderFactory(module, videoProgressServiceProvider, videoProgressRepositoryProvider);
  }

  public static VideoProgressLoader provideVideoProgressLoader(DisneySplashScreenModule instance, VideoProgressService videoProgressService, VideoProgressRepository videoProgressRepository) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so callers never receive a null loader.
    return Preconditions.checkNotNull(instance.provideVideoProgressLoader(videoProgressService, videoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

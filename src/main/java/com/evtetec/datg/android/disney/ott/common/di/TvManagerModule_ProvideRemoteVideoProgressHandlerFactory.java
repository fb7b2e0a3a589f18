/*
 * Builds a VideoProgressHandler for Dagger by taking the repository that
 * remoteVideoProgressRepositoryProvider returns and passing it into
 * TvManagerModule.provideRemoteVideoProgressHandler. The static helper performs both the module
 * call and the null check, so get and any direct callers of the helper share one path.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideRemoteVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final TvManagerModule module;

  /**
   * Queried on each get call rather than at construction, so the repository is resolved every time
   * a handler is requested.
   */
  private final Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider;

  public TvManagerModule_ProvideRemoteVideoProgressHandlerFactory(TvManagerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    this.module = module;
    this.remoteVideoProgressRepositoryProvider = remoteVideoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {
    return provideRemoteVideoProgressHandler(module, remoteVideoProgressRepositoryProvider.get());
  }

  public static TvManagerModule_ProvideRemoteVideoProgressHandlerFactory create(
      TvManagerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    return new TvManagerModule_ProvideRemoteVideoProgressHandlerFactory(module, remoteVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideRemoteVideoProgressHandler(TvManagerModule instance,
      VideoProgressRepository remoteVideoProgressRepository) {
    // A null handler from the module throws NullPointerException here instead of reaching the code
    // that requested it.
    return Preconditions.checkNotNull(instance.provideRemoteVideoProgressHandler(remoteVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

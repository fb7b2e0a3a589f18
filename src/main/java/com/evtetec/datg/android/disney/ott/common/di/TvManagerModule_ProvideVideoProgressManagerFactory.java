/*
 * Creates a CastVideoProgressManager for Dagger by combining two VideoProgressHandler instances, a
 * local one and a remote one, through TvManagerModule.provideVideoProgressManager. get fetches
 * both handlers from their providers on every call. A null manager returned by the module raises
 * NullPointerException.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideVideoProgressManagerFactory implements Factory<CastVideoProgressManager> {
  private final TvManagerModule module;

  private final Provider<VideoProgressHandler> localHandlerProvider;

  /**
   * This provider has the same type as localHandlerProvider, so the compiler cannot catch the two
   * being swapped. The argument order in the constructor and in create decides which handler is
   * passed as remoteHandler.
   */
  private final Provider<VideoProgressHandler> remoteHandlerProvider;

  public TvManagerModule_ProvideVideoProgressManagerFactory(TvManagerModule module,
      Provider<VideoProgressHandler> localHandlerProvider,
      Provider<VideoProgressHandler> remoteHandlerProvider) {
    this.module = module;
    this.localHandlerProvider = localHandlerProvider;
    this.remoteHandlerProvider = remoteHandlerProvider;
  }

  @Override
  public CastVideoProgressManager get() {
    // The local handler is resolved first and the remote one second, and they are passed in that
    // order to match the helper's parameters.
    return provideVideoProgressManager(module, localHandlerProvider.get(), remoteHandlerProvider.get());
  }

  public static TvManagerModule_ProvideVideoProgressManagerFactory create(TvManagerModule module,
      Provider<VideoProgressHandler> localHandlerProvider,
      Provider<VideoProgressHandler> remoteHandlerProvider) {
    return new TvManagerModule_ProvideVideoProgressManagerFactory(module, localHandlerProvider, remoteHandlerProvider);
  }

  public static CastVideoProgressManager provideVideoProgressManager(TvManagerModule instance,
      VideoProgressHandler localHandler, VideoProgressHandler remoteHandler) {
    return Preconditions.checkNotNull(instance.provideVideoProgressManager(localHandler, remoteHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

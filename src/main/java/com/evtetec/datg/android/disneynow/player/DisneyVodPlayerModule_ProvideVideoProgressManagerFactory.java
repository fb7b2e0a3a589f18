/*
 * Supplies a VideoProgressManager by handing a local and a remote VideoProgressHandler to
 * DisneyVodPlayerModule.provideVideoProgressManager. get() reads both handler providers, and the
 * static method makes the module call and rejects a null result.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideVideoProgressManagerFactory implements Factory<VideoProgressManager> {
  private final DisneyVodPlayerModule module;

  /**
   * Both handler providers have the same type, so only argument position tells local from remote;
   * the constructor, create and the static method all take local before remote.
   */
  private final Provider<VideoProgressHandler> localHandlerProvider;

  private final Provider<VideoProgressHandler> remoteHandlerProvider;

  public DisneyVodPlayerModule_ProvideVideoProgressManagerFactory(DisneyVodPlayerModule module, Provider<VideoProgressHandler> localHandlerProvider, Provider<VideoProgressHandler> remoteHandlerProvider) {
    this.module = module;
    this.localHandlerProvider = localHandlerProvider;
    this.remoteHandlerProvider = remoteHandlerProvider;
  }

  @Override
  public VideoProgressManager get() {
    // The local handler is fetched before the remote one, and both are fetched again on every
    // call.
    return provideVideoProgressManager(module, localHandlerProvider.get(), remoteHandlerProvider.get());
  }

  public static DisneyVodPlayerModule_ProvideVideoProgressManagerFactory create(DisneyVodPlayerModule module, Provider<VideoProgressHandler> localHandlerProvider, Provider<VideoProgressHandler> remoteHandlerProvider) {
    return new DisneyVodPlayerModule_ProvideVideoProgressManagerFactory(module, localHandlerProvider, remoteHandlerProvider);
  }

  public static VideoProgressManager provideVideoProgressManager(DisneyVodPlayerModule instance, VideoProgressHandler localHandler, VideoProgressHandler remoteHandler) {
    // Swapping these two arguments would still compile and would give the manager its handlers in
    // the wrong roles. A null manager from the module ends in a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(instance.provideVideoProgressManager(localHandler, remoteHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

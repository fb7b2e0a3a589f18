/*
 * Supplies a VideoProgressManager to Dagger. It reads one local and one remote
 * VideoProgressHandler from their providers and passes both to
 * DisneyVodPlayerModule.provideVideoProgressManager. The get path and the static create path both
 * end in the static provide method, which rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideVideoProgressManagerFactory 
    implements Factory<VideoProgressManager> {
  private final DisneyVodPlayerModule module;

  private final Provider<VideoProgressHandler> localHandlerProvider;

  private final Provider<VideoProgressHandler> remoteHandlerProvider;

  public DisneyVodPlayerModule_ProvideVideoProgressManagerFactory(
      DisneyVodPlayerModule module,
      Provider<VideoProgressHandler> localHandlerProvider,
      Provider<VideoProgressHandler> remoteHandlerProvider) {
    this.module = module;
    this.localHandlerProvider = localHandlerProvider;
    this.remoteHandlerProvider = remoteHandlerProvider;
  }

  /**
   * Calls the local handler provider before the remote one on every invocation. Nothing is cached
   * in this class, so the module method runs again on each call.
   */
  @Override
  public VideoProgressManager get() {
    return provideVideoProgressManager(
        module, localHandlerProvider.get(), remoteHandlerProvider.get());
  }

  public static
      DisneyVodPlayerModule_ProvideVideoProgressManagerFactory
      create(
          DisneyVodPlayerModule module,
          Provider<VideoProgressHandler> localHandlerProvider,
          Provider<VideoProgressHandler> remoteHandlerProvider) {
    return new DisneyVodPlayerModule_ProvideVideoProgressManagerFactory(
        module, localHandlerProvider, remoteHandlerProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull. A null return from the module becomes a
   * NullPointerException with the message below, so it never reaches the injection site.
   */
  public static VideoProgressManager provideVideoProgressManager(
      DisneyVodPlayerModule instance,
      VideoProgressHandler localHandler,
      VideoProgressHandler remoteHandler) {
    return Preconditions.checkNotNull(
        instance.provideVideoProgressManager(localHandler, remoteHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the VideoProgressManager from a local and a remote VideoProgressHandler, both obtained
 * from providers when get() runs and handed to the module's provideVideoProgressManager. A null
 * from the module is turned into a NullPointerException instead of being returned.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideVideoProgressManagerFactory implements Factory<VideoProgressManager> {
  private final VodPlayerModule module;

  /**
   * Both handler providers share one type, so only their position tells them apart: local comes
   * first and remote second in the constructor, in create and in the static method, and a swap
   * would compile yet pass each handler into the other's slot.
   */
  private final Provider<VideoProgressHandler> localHandlerProvider;

  private final Provider<VideoProgressHandler> remoteHandlerProvider;

  public VodPlayerModule_ProvideVideoProgressManagerFactory(VodPlayerModule module,
      Provider<VideoProgressHandler> localHandlerProvider,
      Provider<VideoProgressHandler> remoteHandlerProvider) {
    this.module = module;
    this.localHandlerProvider = localHandlerProvider;
    this.remoteHandlerProvider = remoteHandlerProvider;
  }

  @Override
  public VideoProgressManager get() {
    return
        provideVideoProgressManager(
            module,
            localHandlerProvider.get(),
            remoteHandlerProvider.get());
  }

  public static VodPlayerModule_ProvideVideoProgressManagerFactory create(
      VodPlayerModule module,
      Provider<VideoProgressHandler> localHandlerProvider,
      Provider<VideoProgressHandler> remoteHandlerProvider) {
    return new VodPlayerModule_ProvideVideoProgressManagerFactory(
        module,
        localHandlerProvider,
        remoteHandlerProvider);
  }

  public static VideoProgressManager provideVideoProgressManager(VodPlayerModule instance,
      VideoProgressHandler localHandler, VideoProgressHandler remoteHandler) {
    return Preconditions.checkNotNull(
        instance.provideVideoProgressManager(localHandler, remoteHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

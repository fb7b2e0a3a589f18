/*
 * Supplies a VideoProgressHandler built on the remote progress repository through
 * DisneyVodPlayerModule.provideRemoteVideoProgressHandler. Each get() pulls the repository from
 * its provider and passes it to the static method, which fails on a null handler.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final DisneyVodPlayerModule module;

  /**
   * The local handler factory shares the VideoProgressRepository type. Keeping the two apart
   * therefore rests on the provider passed in here rather than on the type.
   */
  private final Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider;

  public DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory(
      DisneyVodPlayerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    this.module = module;
    this.remoteVideoProgressRepositoryProvider = remoteVideoProgressRepositoryProvider;
  }

  @Override public VideoProgressHandler get() {
    // Nothing is cached, so each call goes back to the provider and then to the module.
    return provideRemoteVideoProgressHandler(module, remoteVideoProgressRepositoryProvider.get());
  }

  public static DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory create(
      DisneyVodPlayerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    return new DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory(module, remoteVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideRemoteVideoProgressHandler(
      DisneyVodPlayerModule instance, VideoProgressRepository remoteVideoProgressRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRemoteVideoProgressHandler(remoteVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a VideoProgressHandler backed by the local progress repository by passing that
 * repository to DisneyVodPlayerModule.provideLocalVideoProgressHandler. get() fetches the
 * repository from its provider on each call and hands it to the static method, which refuses a
 * null handler.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final DisneyVodPlayerModule module;

  /**
   * The remote handler factory receives the same VideoProgressRepository type. Which repository
   * counts as local therefore depends on the provider wired in here, not on the type of this
   * field.
   */
  private final Provider<VideoProgressRepository> localVideoProgressRepositoryProvider;

  public DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory(
      DisneyVodPlayerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    this.module = module;
    this.localVideoProgressRepositoryProvider = localVideoProgressRepositoryProvider;
  }

  @Override public VideoProgressHandler get() {
    // The repository is requested again on every call, so reuse depends on how that provider is
    // scoped.
    return provideLocalVideoProgressHandler(module, localVideoProgressRepositoryProvider.get());
  }

  public static DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory create(
      DisneyVodPlayerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    return new DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory(module, localVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideLocalVideoProgressHandler(
      DisneyVodPlayerModule instance, VideoProgressRepository localVideoProgressRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLocalVideoProgressHandler(localVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a VideoProgressHandler that the module builds from a VideoProgressRepository. get()
 * takes the repository from its provider on each call, and the static method throws if the module
 * returns null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideLocalVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final TvManagerModule module;

  /**
   * Declared only by the VideoProgressRepository type. The profile manager factory asks for the
   * same type, so only the wiring decides whether both receive the same repository or different
   * ones.
   */
  private final Provider<VideoProgressRepository> localVideoProgressRepositoryProvider;

  public TvManagerModule_ProvideLocalVideoProgressHandlerFactory(TvManagerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    this.module = module;
    this.localVideoProgressRepositoryProvider = localVideoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {
    return provideLocalVideoProgressHandler(module, localVideoProgressRepositoryProvider.get());
  }

  public static TvManagerModule_ProvideLocalVideoProgressHandlerFactory create(
      TvManagerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    return new TvManagerModule_ProvideLocalVideoProgressHandlerFactory(module, localVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideLocalVideoProgressHandler(TvManagerModule instance,
      VideoProgressRepository localVideoProgressRepository) {
    // Because the repository is passed through a static method, code that already holds one can
    // build the handler without any provider.
    return Preconditions.checkNotNull(instance.provideLocalVideoProgressHandler(localVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

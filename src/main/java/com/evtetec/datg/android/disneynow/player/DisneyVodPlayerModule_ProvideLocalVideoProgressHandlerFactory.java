/*
 * Supplies a VideoProgressHandler by passing the VideoProgressRepository from its provider to
 * DisneyVodPlayerModule.provideLocalVideoProgressHandler. The repository is fetched again on each
 * get(), and a null handler from the module is turned into a NullPointerException.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final DisneyVodPlayerModule module;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  /**
   * Nothing is resolved here; the module and provider are only stored. The asserts check them
   * solely when assertions are enabled.
   */
  public DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory(DisneyVodPlayerModule module, Provider<VideoProgressRepository> videoProgressRepositoryProvider) {  
      assert module != null;
      this.module = module;
      assert videoProgressRepositoryProvider != null;
      this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {  
    // The remote variant returns the same VideoProgressHandler type, so it is the module method
    // called, not the type, that decides which handler is produced.
    return Preconditions.checkNotNull(module.provideLocalVideoProgressHandler(videoProgressRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoProgressHandler> create(DisneyVodPlayerModule module, Provider<VideoProgressRepository> videoProgressRepositoryProvider) {  
    return new DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory(module, videoProgressRepositoryProvider);
  }
}

/*
 * Supplies a VideoProgressHandler for Dagger by passing the value of a single
 * VideoProgressRepository provider to InteractiveVodPlayerModule's
 * provideLocalVideoProgressHandler and rejecting a null result; each get() repeats the lookup and
 * the module call.
 */
package com.evtetec.datg.android.disneynow.watchnplay;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveVodPlayerModule_ProvideLocalVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final InteractiveVodPlayerModule module;

  /**
   * Repository handed to the module as its only argument; it is resolved on each get(), not at
   * construction.
   */
  private final Provider<VideoProgressRepository> localVideoProgressRepositoryProvider;

  public InteractiveVodPlayerModule_ProvideLocalVideoProgressHandlerFactory(
      InteractiveVodPlayerModule module, 
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {  
    this.module = module;
    this.localVideoProgressRepositoryProvider = localVideoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {  
    return provideLocalVideoProgressHandler(module, localVideoProgressRepositoryProvider.get());
  }

  public static InteractiveVodPlayerModule_ProvideLocalVideoProgressHandlerFactory create(
      InteractiveVodPlayerModule module, 
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {  
    return new InteractiveVodPlayerModule_ProvideLocalVideoProgressHandlerFactory(module, localVideoProgressRepositoryProvider);
  }


  /**
   * Accepts the repository directly, so a handler can be built without the factory. A null from
   * the module raises a NullPointerException with the quoted message, while a null repository is
   * passed on as it is.
   */
  public static VideoProgressHandler provideLocalVideoProgressHandler(
    InteractiveVodPlayerModule instance, VideoProgressRepository localVideoProgressRepository) {  
    return Preconditions.checkNotNull(
        instance.provideLocalVideoProgressHandler(localVideoProgressRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides a VideoProgressHandler by passing a VideoProgressRepository from its provider to
 * ManagerModule.provideLocalVideoProgressHandler. The constructor keeps the references, and each
 * get resolves the repository and calls the module anew.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideLocalVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final ManagerModule module;

  /**
   * The declared type is the general VideoProgressRepository. This factory accepts whatever
   * implementation the provider returns, and nothing in its types enforces the "local" in the
   * names.
   */
  private final Provider<VideoProgressRepository> localVideoProgressRepositoryProvider;

  public ManagerModule_ProvideLocalVideoProgressHandlerFactory(ManagerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    this.module = module;
    this.localVideoProgressRepositoryProvider = localVideoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {
    return provideLocalVideoProgressHandler(module, localVideoProgressRepositoryProvider.get());
  }

  public static ManagerModule_ProvideLocalVideoProgressHandlerFactory create(ManagerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    return new ManagerModule_ProvideLocalVideoProgressHandlerFactory(module, localVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideLocalVideoProgressHandler(ManagerModule module,
      VideoProgressRepository localVideoProgressRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLocalVideoProgressHandler(localVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

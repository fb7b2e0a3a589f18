/*
 * Produces the VideoProgressHandler built from the local progress repository. get() resolves
 * localVideoProgressRepositoryProvider and passes the repository to
 * VodPlayerModule.provideLocalVideoProgressHandler through the static helper. No result is cached,
 * so every get() asks the module again. Its twin for the remote repository returns the same
 * VideoProgressHandler type, so the two bindings differ only by which repository provider and
 * module method they use.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideLocalVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final VodPlayerModule module;

  private final Provider<VideoProgressRepository> localVideoProgressRepositoryProvider;

  public VodPlayerModule_ProvideLocalVideoProgressHandlerFactory(VodPlayerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    this.module = module;
    this.localVideoProgressRepositoryProvider = localVideoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {
    // The repository is resolved fresh on every call before the module method runs.
    return provideLocalVideoProgressHandler(module, localVideoProgressRepositoryProvider.get());
  }

  public static VodPlayerModule_ProvideLocalVideoProgressHandlerFactory create(
      VodPlayerModule module,
      Provider<VideoProgressRepository> localVideoProgressRepositoryProvider) {
    return new VodPlayerModule_ProvideLocalVideoProgressHandlerFactory(module, localVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideLocalVideoProgressHandler(VodPlayerModule instance,
      VideoProgressRepository localVideoProgressRepository) {
    // A null handler from the module fails here with a NullPointerException and this message
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideLocalVideoProgressHandler(localVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

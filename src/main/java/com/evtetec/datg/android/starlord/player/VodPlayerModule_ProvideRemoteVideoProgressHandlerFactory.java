/*
 * Produces the VideoProgressHandler built from the remote progress repository. get() resolves
 * remoteVideoProgressRepositoryProvider and hands the repository to
 * VodPlayerModule.provideRemoteVideoProgressHandler through the static helper. Nothing is cached,
 * so each get() calls the module again. It returns the same VideoProgressHandler type as the
 * local-repository factory, so it differs from that factory only in its provider and the module
 * method it calls.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  private final VodPlayerModule module;

  private final Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider;

  public VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory(VodPlayerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    this.module = module;
    this.remoteVideoProgressRepositoryProvider = remoteVideoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {
    // The repository comes from the remote provider only; the local repository never reaches this
    // handler.
    return provideRemoteVideoProgressHandler(module, remoteVideoProgressRepositoryProvider.get());
  }

  public static VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory create(
      VodPlayerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    return new VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory(module, remoteVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideRemoteVideoProgressHandler(VodPlayerModule instance,
      VideoProgressRepository remoteVideoProgressRepository) {
    // Rejects a null handler from the module with a NullPointerException carrying this message, as
    // for any non-@Nullable provider method.
    return Preconditions.checkNotNull(instance.provideRemoteVideoProgressHandler(remoteVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

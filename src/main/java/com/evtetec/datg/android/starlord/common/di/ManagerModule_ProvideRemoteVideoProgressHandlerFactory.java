/*
 * Supplies a VideoProgressHandler. It takes a repository from the injected provider, passes it to
 * ManagerModule.provideRemoteVideoProgressHandler and refuses a null result. The graph builds the
 * factory once through create and then calls get each time it needs a handler. The static provide
 * method lets callers that already hold a module and a repository reach the same null check
 * without the provider.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideRemoteVideoProgressHandlerFactory implements Factory<VideoProgressHandler> {
  /**
   * The module instance that builds the handler, kept for the factory's whole life.
   */
  private final ManagerModule module;

  private final Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider;

  public ManagerModule_ProvideRemoteVideoProgressHandlerFactory(ManagerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    this.module = module;
    this.remoteVideoProgressRepositoryProvider = remoteVideoProgressRepositoryProvider;
  }

  @Override
  public VideoProgressHandler get() {
    // The repository is taken from its provider again on every call, and nothing is cached here.
    return provideRemoteVideoProgressHandler(module, remoteVideoProgressRepositoryProvider.get());
  }

  public static ManagerModule_ProvideRemoteVideoProgressHandlerFactory create(ManagerModule module,
      Provider<VideoProgressRepository> remoteVideoProgressRepositoryProvider) {
    return new ManagerModule_ProvideRemoteVideoProgressHandlerFactory(module, remoteVideoProgressRepositoryProvider);
  }

  public static VideoProgressHandler provideRemoteVideoProgressHandler(ManagerModule instance,
      VideoProgressRepository remoteVideoProgressRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRemoteVideoProgressHandler(remoteVideoProgressRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a VideoProgressRepository built from an Android Context by
 * RepositoryModule.provideLocalVideoProgressRepository.
 * RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory returns the same type but calls a
 * different module method, which takes a VideoProgressService instead. get resolves the Context on
 * every call, and the static method rejects a null repository.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocalVideoProgressRepositoryFactory implements Factory<VideoProgressRepository> {
  private final RepositoryModule module;

  /**
   * Only a Context is needed here, unlike the remote variant, which takes a service.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideLocalVideoProgressRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoProgressRepository get() {
    // The Context is taken from its provider on every call, and nothing is cached.
    return provideLocalVideoProgressRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideLocalVideoProgressRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideLocalVideoProgressRepositoryFactory(module, contextProvider);
  }

  public static VideoProgressRepository provideLocalVideoProgressRepository(RepositoryModule instance,
      Context context) {
    // A null repository raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocalVideoProgressRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

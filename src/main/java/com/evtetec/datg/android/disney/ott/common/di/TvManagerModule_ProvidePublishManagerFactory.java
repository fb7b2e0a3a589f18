/*
 * Supplies Publish.Manager instances for Dagger by calling TvManagerModule.providePublishManager
 * on the module stored at construction. The get method and the static providePublishManager helper
 * both end in the same module call. A null result from that call fails with a NullPointerException
 * that carries a fixed message.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.common.publish.Publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvManagerModule_ProvidePublishManagerFactory implements Factory<Publish.Manager> {
  private final TvManagerModule module;

  public TvManagerModule_ProvidePublishManagerFactory(TvManagerModule module) {
    this.module = module;
  }

  @Override
  public Publish.Manager get() {
    return providePublishManager(module);
  }

  /**
   * Equivalent to the constructor; every call returns a new factory wrapping the given module.
   */
  public static TvManagerModule_ProvidePublishManagerFactory create(TvManagerModule module) {
    return new TvManagerModule_ProvidePublishManagerFactory(module);
  }

  public static Publish.Manager providePublishManager(TvManagerModule instance) {
    return Preconditions.checkNotNull(instance.providePublishManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the AYSWManager from the module with no inputs and checks that the returned value is
 * non-null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.novacorps.player.AYSWManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvManagerModule_ProvideAreYouStillWatchingManagerFactory implements Factory<AYSWManager> {
  private final TvManagerModule module;

  public TvManagerModule_ProvideAreYouStillWatchingManagerFactory(TvManagerModule module) {
    this.module = module;
  }

  @Override
  public AYSWManager get() {
    // Each get() calls the module again, so any sharing of a single manager must come from the
    // module itself or from whatever wraps this factory.
    return provideAreYouStillWatchingManager(module);
  }

  public static TvManagerModule_ProvideAreYouStillWatchingManagerFactory create(
      TvManagerModule module) {
    return new TvManagerModule_ProvideAreYouStillWatchingManagerFactory(module);
  }

  public static AYSWManager provideAreYouStillWatchingManager(TvManagerModule instance) {
    return Preconditions.checkNotNull(instance.provideAreYouStillWatchingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

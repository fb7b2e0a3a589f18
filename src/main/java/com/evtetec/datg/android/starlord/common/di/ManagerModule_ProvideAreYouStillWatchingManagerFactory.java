/*
 * Supplies an AYSWManager from ManagerModule. That method takes no other dependency, so this
 * factory holds only the module. Every get calls the module anew and turns a null result into a
 * NullPointerException.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.novacorps.player.AYSWManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideAreYouStillWatchingManagerFactory implements Factory<AYSWManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideAreYouStillWatchingManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AYSWManager get() {
    return provideAreYouStillWatchingManager(module);
  }

  public static ManagerModule_ProvideAreYouStillWatchingManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideAreYouStillWatchingManagerFactory(module);
  }

  public static AYSWManager provideAreYouStillWatchingManager(ManagerModule module) {
    return Preconditions.checkNotNull(module.provideAreYouStillWatchingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

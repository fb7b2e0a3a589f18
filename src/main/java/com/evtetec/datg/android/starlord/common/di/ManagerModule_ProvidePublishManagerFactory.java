/*
 * Supplies Publish.Manager by calling ManagerModule.providePublishManager with no other inputs, so
 * the module alone decides which instance comes back. Each get calls the module again, and a null
 * return becomes a NullPointerException.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.publish.Publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidePublishManagerFactory implements Factory<Publish.Manager> {
  private final ManagerModule module;

  public ManagerModule_ProvidePublishManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public Publish.Manager get() {
    return providePublishManager(module);
  }

  public static ManagerModule_ProvidePublishManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvidePublishManagerFactory(module);
  }

  public static Publish.Manager providePublishManager(ManagerModule module) {
    return Preconditions.checkNotNull(module.providePublishManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

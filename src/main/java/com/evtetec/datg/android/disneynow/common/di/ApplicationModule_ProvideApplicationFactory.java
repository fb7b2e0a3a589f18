/*
 * Hands out the module's Application object and needs no other inputs; each get() calls the module
 * again and throws NullPointerException if it returns null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Delegates to the static helper so the null check lives in one place.
    return provideApplication(module);
  }

  /**
   * Only wraps the module; nothing is resolved until get() runs.
   */
  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

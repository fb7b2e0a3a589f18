/*
 * Provides the locale String from the no-argument ApplicationModule.provideLocale. get() forwards
 * to the static helper, which throws NullPointerException with a fixed message when the module
 * returns null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocaleFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocaleFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module is asked again on each call, and the value is not stored.
    return provideLocale(module);
  }

  public static ApplicationModule_ProvideLocaleFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocaleFactory(module);
  }

  public static String provideLocale(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

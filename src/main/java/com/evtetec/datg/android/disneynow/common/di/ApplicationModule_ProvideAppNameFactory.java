/*
 * Supplies the application name as a String by resolving a Context and passing it to the module's
 * app-name method; a null result is rejected with a NullPointerException.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppNameFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAppNameFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched from its provider on every call and the name is recomputed; this
    // class does not cache it.
    return provideAppName(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAppNameFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAppNameFactory(module, contextProvider);
  }

  /**
   * Static helper that get() uses. Several factories in this package yield String, so the type
   * alone does not identify this binding.
   */
  public static String provideAppName(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

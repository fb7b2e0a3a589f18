/*
 * Builds a SunsettingChecker for Dagger from the splash screen module. It holds only the module,
 * because the module's provideSunsettingChecker takes no arguments.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneySplashScreenModule_ProvideSunsettingCheckerFactory
    implements Factory<SunsettingChecker> {
  private final DisneySplashScreenModule module;

  public DisneySplashScreenModule_ProvideSunsettingCheckerFactory(
      DisneySplashScreenModule module) {
    this.module = module;
  }

  @Override
  public SunsettingChecker get() {
    // Calls the module directly rather than through the static helper below, with the same null
    // check, and it does so anew on every call.
    return Preconditions.checkNotNull(
        module.provideSunsettingChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DisneySplashScreenModule_ProvideSunsettingCheckerFactory create(
      DisneySplashScreenModule module) {
    return new DisneySplashScreenModule_ProvideSunsettingCheckerFactory(module);
  }

  /**
   * For callers that hold the module and need the checker without a factory instance.
   */
  public static SunsettingChecker provideSunsettingChecker(DisneySplashScreenModule module) {
    return Preconditions.checkNotNull(
        module.provideSunsettingChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

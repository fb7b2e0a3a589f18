/*
 * Dagger factory that asks its provider for a ProfileResiliency.Manager and passes it to the
 * module's provideProfileCheckAndRecovery to produce a ProfileCheckAndRecovery. That manager type
 * is the one the resiliency-manager factory in this package builds.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory
    implements Factory<ProfileCheckAndRecovery> {

  private final DisneySplashScreenModule module;

  private final Provider<ProfileResiliency.Manager> resiliencyManagerProvider;

  public DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory(
      DisneySplashScreenModule module,
      Provider<ProfileResiliency.Manager> resiliencyManagerProvider) {
    // These asserts guard only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert resiliencyManagerProvider != null;
    this.resiliencyManagerProvider = resiliencyManagerProvider;
  }

  @Override
  public ProfileCheckAndRecovery get() {
    // The manager is looked up afresh on every get; a null from the module method throws
    // NullPointerException, since that method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideProfileCheckAndRecovery(resiliencyManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileCheckAndRecovery> create(
      DisneySplashScreenModule module,
      Provider<ProfileResiliency.Manager> resiliencyManagerProvider) {
    return new DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory(
        module, resiliencyManagerProvider);
  }
}

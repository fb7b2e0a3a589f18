/*
 * Supplies a ProfileCheckAndRecovery by passing a ProfileResiliency.Manager to the module's
 * provideProfileCheckAndRecovery method. Its only input has the type that the
 * ProfileResiliencyManager factory in this package produces. get() resolves that manager and
 * forwards it to the static method, which calls the module and rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory implements Factory<ProfileCheckAndRecovery> {
  private final DisneySplashScreenModule module;

  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  public DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory(DisneySplashScreenModule module,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider) {
    this.module = module;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
  }

  @Override
  public ProfileCheckAndRecovery get() {
    // Asks the provider for a manager on every call, then builds a new ProfileCheckAndRecovery
    // from it.
    return provideProfileCheckAndRecovery(module, profileResiliencyManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory create(
      DisneySplashScreenModule module,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider) {
    return new DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory(module, profileResiliencyManagerProvider);
  }

  public static ProfileCheckAndRecovery provideProfileCheckAndRecovery(DisneySplashScreenModule instance,
      ProfileResiliency.Manager profileResiliencyManager) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileCheckAndRecovery(profileResiliencyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

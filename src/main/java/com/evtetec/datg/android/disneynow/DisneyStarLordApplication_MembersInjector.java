/*
 * Sets the rewards module field of a DisneyStarLordApplication through Dagger's MembersInjector
 * contract, using one provider captured at construction. Each injectMembers call asks the provider
 * for a value and stores it through the static setter. Callers can also use that setter directly.
 */
package com.evtetec.datg.android.disneynow;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import rewards.RewardsModule;

public final class DisneyStarLordApplication_MembersInjector implements MembersInjector<DisneyStarLordApplication> {
  private final Provider<RewardsModule> rewardsModuleProvider;

  public DisneyStarLordApplication_MembersInjector(
      Provider<RewardsModule> rewardsModuleProvider) {
    this.rewardsModuleProvider = rewardsModuleProvider;
  }

  public static MembersInjector<DisneyStarLordApplication> create(
      Provider<RewardsModule> rewardsModuleProvider) {
    return new DisneyStarLordApplication_MembersInjector(rewardsModuleProvider);
  }

  @Override
  public void injectMembers(DisneyStarLordApplication instance) {
    // The provider is queried on every call, so injecting twice stores whatever it returns the
    // second time.
    injectRewardsModule(instance, rewardsModuleProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null rewards module is stored as given.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.DisneyStarLordApplication.rewardsModule")
  public static void injectRewardsModule(DisneyStarLordApplication instance,
      RewardsModule rewardsModule) {
    instance.rewardsModule = rewardsModule;
  }
}

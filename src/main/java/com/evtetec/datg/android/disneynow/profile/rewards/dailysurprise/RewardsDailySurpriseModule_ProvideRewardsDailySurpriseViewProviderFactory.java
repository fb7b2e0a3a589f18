/*
 * Supplies the daily surprise view provider by calling the module's no-argument provide method on
 * each get(). The result is checked with Preconditions.checkNotNull, which throws a
 * NullPointerException with a fixed message if the module returns null. create and the static
 * helper let callers build the factory or call the module directly.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise;

import com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurprise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsDailySurpriseModule_ProvideRewardsDailySurpriseViewProviderFactory implements Factory<RewardsDailySurprise.ViewProvider> {
  private final RewardsDailySurpriseModule module;

  public RewardsDailySurpriseModule_ProvideRewardsDailySurpriseViewProviderFactory(
      RewardsDailySurpriseModule module) {
    this.module = module;
  }

  @Override
  public RewardsDailySurprise.ViewProvider get() {
    return provideRewardsDailySurpriseViewProvider(module);
  }

  public static RewardsDailySurpriseModule_ProvideRewardsDailySurpriseViewProviderFactory create(
      RewardsDailySurpriseModule module) {
    return new RewardsDailySurpriseModule_ProvideRewardsDailySurpriseViewProviderFactory(module);
  }

  public static RewardsDailySurprise.ViewProvider provideRewardsDailySurpriseViewProvider(
      RewardsDailySurpriseModule instance) {
    return Preconditions.checkNotNull(instance.provideRewardsDailySurpriseViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

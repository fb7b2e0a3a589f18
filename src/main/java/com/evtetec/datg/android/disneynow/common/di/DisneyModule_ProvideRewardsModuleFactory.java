/*
 * Builds a RewardsModule from a PinRepository supplied by its provider, via
 * DisneyModule.provideRewardsModule. The repository is fetched anew on each get(), so this factory
 * holds no instance between calls.
 */
package com.evtetec.datg.android.disneynow.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rewards.RewardsModule;
import pin.PinRepository;

import javax.inject.Provider;

public final class DisneyModule_ProvideRewardsModuleFactory implements Factory<RewardsModule> {
  private final DisneyModule module;

  /**
   * Typed Provider<PinRepository>, matching what DisneyModule_ProvideRewardsDataProviderFactory
   * can supply.
   */
  private final Provider<PinRepository> rewardsDataProvider;

  public DisneyModule_ProvideRewardsModuleFactory(DisneyModule module,
      Provider<PinRepository> rewardsDataProvider) {
    this.module = module;
    this.rewardsDataProvider = rewardsDataProvider;
  }

  @Override
  public RewardsModule get() {
    return provideRewardsModule(module, rewardsDataProvider.get());
  }

  public static DisneyModule_ProvideRewardsModuleFactory create(DisneyModule module,
      Provider<PinRepository> rewardsDataProvider) {
    return new DisneyModule_ProvideRewardsModuleFactory(module, rewardsDataProvider);
  }

  public static RewardsModule provideRewardsModule(DisneyModule instance,
      PinRepository rewardsData) {
    // A null RewardsModule from the module throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideRewardsModule(rewardsData), "Cannot return null from a non-@Nullable @Provides method");
  }
}

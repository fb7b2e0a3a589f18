/*
 * Supplies the ProfileMyRewards.ViewProvider binding by calling
 * ProfileMyRewardsModule.provideProfileMyRewardsViewProvider, which takes no arguments. get() and
 * the static method both route through the null check, and create() builds the binding from a
 * module instance.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards;

import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileMyRewardsModule_ProvideProfileMyRewardsViewProviderFactory implements Factory<ProfileMyRewards.ViewProvider> {
  private final ProfileMyRewardsModule module;

  public ProfileMyRewardsModule_ProvideProfileMyRewardsViewProviderFactory(
      ProfileMyRewardsModule module) {
    this.module = module;
  }

  @Override
  public ProfileMyRewards.ViewProvider get() {
    // No providers are involved, so the only work per call is the module method itself; whether it
    // returns a new or shared object is up to the module.
    return provideProfileMyRewardsViewProvider(module);
  }

  public static ProfileMyRewardsModule_ProvideProfileMyRewardsViewProviderFactory create(
      ProfileMyRewardsModule module) {
    return new ProfileMyRewardsModule_ProvideProfileMyRewardsViewProviderFactory(module);
  }

  public static ProfileMyRewards.ViewProvider provideProfileMyRewardsViewProvider(ProfileMyRewardsModule module) {
    // checkNotNull turns a null return from the module into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideProfileMyRewardsViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

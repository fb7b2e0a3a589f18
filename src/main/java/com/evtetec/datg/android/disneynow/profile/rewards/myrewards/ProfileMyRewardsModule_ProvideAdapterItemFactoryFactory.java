/*
 * Supplies an AdapterItem.Factory binding by delegating to
 * ProfileMyRewardsModule.provideAdapterItemFactory. On each get() call, the instance path takes a
 * Context and a ProfileMyRewards.Presenter from the held providers and passes them through the
 * static provideAdapterItemFactory, which rejects null. Because the presenter is an input,
 * whatever binds ProfileMyRewards.Presenter must be resolvable before this factory can produce
 * anything.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards;

import android.content.Context;

import com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewards;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileMyRewardsModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final ProfileMyRewardsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProfileMyRewards.Presenter> presenterProvider;

  public ProfileMyRewardsModule_ProvideAdapterItemFactoryFactory(ProfileMyRewardsModule module,
      Provider<Context> contextProvider, Provider<ProfileMyRewards.Presenter> presenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The Context is fetched before the presenter. A new adapter item factory is requested from
    // the module on every call, since nothing is cached here.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get());
  }

  public static ProfileMyRewardsModule_ProvideAdapterItemFactoryFactory create(
      ProfileMyRewardsModule module, Provider<Context> contextProvider,
      Provider<ProfileMyRewards.Presenter> presenterProvider) {
    return new ProfileMyRewardsModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(ProfileMyRewardsModule module, Context context,
      ProfileMyRewards.Presenter presenter) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.provideAdapterItemFactory(context, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Fills the presenter, adapter item factory and view provider fields of a ProfileMyRewardsActivity
 * through Dagger's MembersInjector contract. Providers are captured once at construction and are
 * only read inside injectMembers. Each value is handed to a static setter that writes the activity
 * field directly, so each injection step can also be called on its own.
 */
package com.evtetec.datg.android.disney.profile.rewards.myrewards;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfileMyRewardsActivity_MembersInjector implements MembersInjector<ProfileMyRewardsActivity> {
  private final Provider<ProfileMyRewards.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<ProfileMyRewards.ViewProvider> viewProvider;

  /**
   * No provider is called at construction; a null provider fails only later, when injectMembers
   * calls get on it.
   */
  public ProfileMyRewardsActivity_MembersInjector(
      Provider<ProfileMyRewards.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<ProfileMyRewards.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ProfileMyRewardsActivity> create(
      Provider<ProfileMyRewards.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<ProfileMyRewards.ViewProvider> viewProvider) {
    return new ProfileMyRewardsActivity_MembersInjector(presenterProvider, factoryProvider, viewProvider);
  }

  @Override
  public void injectMembers(ProfileMyRewardsActivity instance) {
    // Makes three provider calls per injection, in presenter, factory, view provider order; a
    // failure in one leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity.presenter")
  public static void injectPresenter(ProfileMyRewardsActivity instance, ProfileMyRewards.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity.factory")
  public static void injectFactory(ProfileMyRewardsActivity instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Writes the annotated field directly; the field must be non-private, and any value, including
   * null, is stored unchanged.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.rewards.myrewards.ProfileMyRewardsActivity.viewProvider")
  public static void injectViewProvider(ProfileMyRewardsActivity instance, ProfileMyRewards.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

/*
 * Injects two fields, the presenter and the view provider, into a RewardsDailySurpriseActivity
 * using Dagger's MembersInjector contract; it takes no adapter item factory. Providers are kept
 * from construction and read once each per injectMembers call, presenter first.
 */
package com.evtetec.datg.android.disney.profile.rewards.dailysurprise;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RewardsDailySurpriseActivity_MembersInjector implements MembersInjector<RewardsDailySurpriseActivity> {
  private final Provider<RewardsDailySurprise.Presenter> presenterProvider;

  private final Provider<RewardsDailySurprise.ViewProvider> viewProvider;

  public RewardsDailySurpriseActivity_MembersInjector(
      Provider<RewardsDailySurprise.Presenter> presenterProvider,
      Provider<RewardsDailySurprise.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<RewardsDailySurpriseActivity> create(
      Provider<RewardsDailySurprise.Presenter> presenterProvider,
      Provider<RewardsDailySurprise.ViewProvider> viewProvider) {
    return new RewardsDailySurpriseActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(RewardsDailySurpriseActivity instance) {
    // If presenterProvider.get() throws, the view provider is neither fetched nor assigned.
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity.presenter")
  public static void injectPresenter(RewardsDailySurpriseActivity instance, RewardsDailySurprise.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * A null viewProvider is stored as is; the setter does no check, and the field must be
   * non-private for this write to compile.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity.viewProvider")
  public static void injectViewProvider(RewardsDailySurpriseActivity instance,
      RewardsDailySurprise.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

/*
 * Supplies a RewardsGetEmojiActivity with its presenter and view provider by Dagger field
 * injection. The injector keeps two providers and, on each injectMembers call, fetches one value
 * from each and assigns it through a static setter, presenter before view provider.
 */
package com.evtetec.datg.android.disney.profile.rewards.getemoji;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RewardsGetEmojiActivity_MembersInjector implements MembersInjector<RewardsGetEmojiActivity> {
  private final Provider<RewardsGetEmoji.Presenter> presenterProvider;

  private final Provider<RewardsGetEmoji.ViewProvider> viewProvider;

  public RewardsGetEmojiActivity_MembersInjector(
      Provider<RewardsGetEmoji.Presenter> presenterProvider,
      Provider<RewardsGetEmoji.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Static factory equivalent to the constructor; no provider is called here.
   */
  public static MembersInjector<RewardsGetEmojiActivity> create(
      Provider<RewardsGetEmoji.Presenter> presenterProvider,
      Provider<RewardsGetEmoji.ViewProvider> viewProvider) {
    return new RewardsGetEmojiActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(RewardsGetEmojiActivity instance) {
    // A null instance raises NullPointerException only after the presenter provider has been
    // called.
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  /**
   * The annotation records which activity field this setter assigns; because it is static, it can
   * set that field without an injector instance.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.rewards.getemoji.RewardsGetEmojiActivity.presenter")
  public static void injectPresenter(RewardsGetEmojiActivity instance, RewardsGetEmoji.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.profile.rewards.getemoji.RewardsGetEmojiActivity.viewProvider")
  public static void injectViewProvider(RewardsGetEmojiActivity instance, RewardsGetEmoji.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

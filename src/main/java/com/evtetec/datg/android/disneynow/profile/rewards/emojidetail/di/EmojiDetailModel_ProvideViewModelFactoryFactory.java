/*
 * Supplies a ViewModelProvider.Factory binding by delegating to
 * EmojiDetailModel.provideViewModelFactory. On each get() call, the instance path takes a
 * DisneyMessages.Manager and an AnalyticsTracker from the held providers and passes them to the
 * static provideViewModelFactory, which rejects a null result. The static create() builds the
 * binding, and the static provideViewModelFactory lets a caller invoke the module directly without
 * an instance.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmojiDetailModel_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final EmojiDetailModel module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public EmojiDetailModel_ProvideViewModelFactoryFactory(EmojiDetailModel module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call reads both providers again and asks the module for a new factory; this class keeps
    // no cache, so any reuse depends on how the caller wraps it.
    return provideViewModelFactory(module, messagesManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static EmojiDetailModel_ProvideViewModelFactoryFactory create(EmojiDetailModel module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new EmojiDetailModel_ProvideViewModelFactoryFactory(module, messagesManagerProvider, analyticsTrackerProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(EmojiDetailModel module,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // code that consumes this binding never receives null.
    return Preconditions.checkNotNull(module.provideViewModelFactory(messagesManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

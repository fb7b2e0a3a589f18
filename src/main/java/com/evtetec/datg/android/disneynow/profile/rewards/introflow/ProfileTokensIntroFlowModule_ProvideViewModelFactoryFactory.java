/*
 * Supplies a ViewModelProvider.Factory binding for the intro flow by delegating to
 * ProfileTokensIntroFlowModule.provideViewModelFactory. On each get() call, the instance path
 * takes a DisneyMessages.Manager and an AnalyticsTracker from the held providers and forwards them
 * through the static provideViewModelFactory, which rejects a null result. The static create()
 * builds this binding, and the static provideViewModelFactory lets callers reach the module method
 * without an instance.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.introflow;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileTokensIntroFlowModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ProfileTokensIntroFlowModule module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ProfileTokensIntroFlowModule_ProvideViewModelFactoryFactory(
      ProfileTokensIntroFlowModule module, Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The messages manager is resolved before the analytics tracker; if either provider throws,
    // the module method is not reached. No result is cached here.
    return provideViewModelFactory(module, messagesManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static ProfileTokensIntroFlowModule_ProvideViewModelFactoryFactory create(
      ProfileTokensIntroFlowModule module, Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ProfileTokensIntroFlowModule_ProvideViewModelFactoryFactory(module, messagesManagerProvider, analyticsTrackerProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(ProfileTokensIntroFlowModule module,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker) {
    // A null return from the module makes checkNotNull throw a NullPointerException with this
    // message, so consumers never see null.
    return Preconditions.checkNotNull(module.provideViewModelFactory(messagesManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

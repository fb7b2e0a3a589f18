/*
 * Supplies the AndroidX ViewModelProvider.Factory for game prompts, which GamePromptModule builds
 * from a messages manager, a navigator and an analytics tracker. get resolves the three providers
 * in that order, then provideViewModelFactory asks the module for the factory and rejects null.
 * Which ViewModels the returned factory can create is decided inside the module, not here.
 */
package com.evtetec.datg.android.disneynow.game.prompt;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamePromptModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final GamePromptModule module;

  /**
   * Supplies the DisneyMessages.Manager that is passed to the module as its first argument.
   */
  private final Provider<DisneyMessages.Manager> messagesServicesProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GamePromptModule_ProvideViewModelFactoryFactory(GamePromptModule module,
      Provider<DisneyMessages.Manager> messagesServicesProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.messagesServicesProvider = messagesServicesProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, messagesServicesProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get());
  }

  public static GamePromptModule_ProvideViewModelFactoryFactory create(GamePromptModule module,
      Provider<DisneyMessages.Manager> messagesServicesProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GamePromptModule_ProvideViewModelFactoryFactory(module, messagesServicesProvider, navigatorProvider, analyticsTrackerProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(GamePromptModule module,
      DisneyMessages.Manager messagesServices, Disney.Navigator navigator,
      AnalyticsTracker analyticsTracker) {
    // If the module returns a null factory, this fails here with a NullPointerException carrying
    // the given message, before any ViewModelProvider can receive it.
    return Preconditions.checkNotNull(module.provideViewModelFactory(messagesServices, navigator, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

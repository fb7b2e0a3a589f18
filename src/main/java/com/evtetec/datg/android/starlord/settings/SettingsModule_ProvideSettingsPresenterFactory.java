/*
 * Creates the settings presenter by fetching the user configuration repository, an Android Context
 * and the analytics tracker from providers and passing them to the module's
 * provideSettingsPresenter. Each get() call repeats the lookups and the module call, and a null
 * result is turned into a NullPointerException.
 */
package com.evtetec.datg.android.starlord.settings;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Factory<Settings.Presenter> {
  private final SettingsModule module;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * The Context comes from whatever binding backs this provider; the factory passes it on
   * unchanged and does not store it after get() returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public Settings.Presenter get() {
    return
        provideSettingsPresenter(
            module,
            userConfigRepositoryProvider.get(),
            contextProvider.get(),
            analyticsTrackerProvider.get());
  }

  /**
   * Static shortcut to the constructor, with the module first and the three providers in the same
   * order as the fields.
   */
  public static SettingsModule_ProvideSettingsPresenterFactory create(
      SettingsModule module,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SettingsModule_ProvideSettingsPresenterFactory(
        module,
        userConfigRepositoryProvider,
        contextProvider,
        analyticsTrackerProvider);
  }

  public static Settings.Presenter provideSettingsPresenter(SettingsModule instance,
      UserConfigRepository userConfigRepository,
      Context context,
      AnalyticsTracker analyticsTracker) {
    // The module method is not marked nullable, so a null from it is treated as an error here and
    // fails at once with this message.
    return Preconditions.checkNotNull(
        instance.provideSettingsPresenter(userConfigRepository, context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

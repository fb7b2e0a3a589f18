/*
 * Builds a Settings.Presenter by calling SettingModule.provideSettingsPresenter with a navigator,
 * a profile manager, an analytics tracker and a user config repository. Each of these is fetched
 * from its Provider at the moment get() runs. The module and the four providers are fixed at
 * construction, so every get() delegates to the same module instance. Unless something around this
 * factory caches the result, each call can yield a new presenter.
 */
package com.evtetec.datg.android.disneynow.more.settings;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingsPresenterFactory implements Factory<Settings.Presenter> {
  private final SettingModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * The asserts run only when assertions are enabled. In ordinary runs a null argument is stored
   * silently and first fails inside get().
   */
  public SettingModule_ProvideSettingsPresenterFactory(SettingModule module, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {  
      assert module != null;
      this.module = module;
      assert navigatorProvider != null;
      this.navigatorProvider = navigatorProvider;
      assert profileManagerProvider != null;
      this.profileManagerProvider = profileManagerProvider;
      assert analyticsTrackerProvider != null;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      assert userConfigRepositoryProvider != null;
      this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public Settings.Presenter get() {  
    // Arguments are fetched left to right, starting with the navigator. If any provider throws,
    // the module method is never called. A null result from the module becomes a
    // NullPointerException carrying the message below, so a null presenter is never handed on.
    return Preconditions.checkNotNull(module.provideSettingsPresenter(navigatorProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), userConfigRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same parameters as the constructor, returned as the Factory
   * interface so that callers depend only on get().
   */
  public static Factory<Settings.Presenter> create(SettingModule module, Provider<Navigator> navigatorProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {  
    return new SettingModule_ProvideSettingsPresenterFactory(module, navigatorProvider, profileManagerProvider, analyticsTrackerProvider, userConfigRepositoryProvider);
  }
}

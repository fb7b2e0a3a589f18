/*
 * Supplies a Live.Presenter through LiveModule.provideLivePresenter, which takes six dependencies:
 * an authentication manager, a hardware location manager, a navigator, a user config repository,
 * an affiliates manager and an analytics tracker. get() resolves each one from its provider on
 * every call, in the order of the module method's parameters, and keeps no result. The static
 * provideLivePresenter makes the same call with ready values, and create mirrors the constructor.
 * A null presenter from the module becomes a NullPointerException.
 */
package com.evtetec.datg.android.starlord.live;

import android.app.Activity;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveModule_ProvideLivePresenterFactory implements Factory<Live.Presenter> {
  private final LiveModule module;
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  /**
   * Supplies the HardwareLocationManager that reaches the module as its geoManager argument.
   */
  private final Provider<HardwareLocationManager> geoManagerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;
  private final Provider<AffiliatesManager> affiliatesManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public LiveModule_ProvideLivePresenterFactory(LiveModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<HardwareLocationManager> geoManagerProvider, Provider<Navigator> navigatorProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AffiliatesManager> affiliatesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.geoManagerProvider = geoManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.affiliatesManagerProvider = affiliatesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public Live.Presenter get() {
    // All six providers are asked once per call, so a provider that creates instances gives each
    // new presenter its own dependencies.
    return provideLivePresenter(module, authenticationManagerProvider.get(), geoManagerProvider.get(), navigatorProvider.get(), userConfigRepositoryProvider.get(), affiliatesManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static LiveModule_ProvideLivePresenterFactory create(LiveModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<HardwareLocationManager> geoManagerProvider, Provider<Navigator> navigatorProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<AffiliatesManager> affiliatesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LiveModule_ProvideLivePresenterFactory(module, authenticationManagerProvider, geoManagerProvider, navigatorProvider, userConfigRepositoryProvider, affiliatesManagerProvider, analyticsTrackerProvider);
  }

  public static Live.Presenter provideLivePresenter(LiveModule instance, AuthenticationManager authenticationManager, HardwareLocationManager geoManager, Navigator navigator, UserConfigRepository userConfigRepository, AffiliatesManager affiliatesManager, AnalyticsTracker analyticsTracker) {
    // The check makes sure callers never receive null; the message names the rule the module
    // broke.
    return Preconditions.checkNotNull(instance.provideLivePresenter(authenticationManager, geoManager, navigator, userConfigRepository, affiliatesManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

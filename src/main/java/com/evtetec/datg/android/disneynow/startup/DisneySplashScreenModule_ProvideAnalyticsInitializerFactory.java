package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideAnalyticsInitializerFactory implements Factory<AnalyticsInitializer> {
  private final DisneySplashScreenModule module;

  private final Provider<AnalyticsConfigurationService> analyticsConfigurationServiceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<LifecycleTracker> lifecycleTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<DeepLink.Manager> deepLinkManagerProvider;

  public DisneySplashScreenModule_ProvideAnalyticsInitializerFactory(DisneySplashScreenModule module, Provider<AnalyticsConfigurationService> analyticsConfigurationServiceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<DeepLink.Manager> deepLinkManagerProvider) {
    this.module = module;
    this.analyticsConfigurationServiceProvider = analyticsConfigurationServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  @Override
  public AnalyticsInitializer get() {
    return provideAnalyticsInitializer(module, analyticsConfigurationServiceProvider.get(), analyticsTrackerProvider.get(), lifecycleTrackerProvider.get(), userConfigRepositoryProvider.get(), deepLinkManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideAnalyticsInitializerFactory create(DisneySplashScreenModule module, Provider<AnalyticsConfigurationService> analyticsConfigurationServiceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<LifecycleTracker> lifecycleTrackerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<DeepLink.Manager> deepLinkManagerProvider) {
    return new DisneySplashScreenModule_ProvideAnalyticsInitializerFactory(module, analyticsConfigurationServiceProvider, analyticsTrackerProvider, lifecycleTrackerProvider, userConfigRepositoryProvider, deepLinkManagerProvider);
  }

  public static AnalyticsInitializer provideAnalyticsInitializer(DisneySplashScreenModule instance, AnalyticsConfigurationService analyticsConfigurationService, AnalyticsTracker analyticsTracker, LifecycleTracker lifecycleTracker, UserConfigRepository userConfigRepository, DeepLink.Manager deepLinkManager) {
    return Preconditions.checkNotNull(instance.provideAnalyticsInitializer(analyticsConfigurationService, analyticsTracker, lifecycleTracker, userConfigRepository, deepLinkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

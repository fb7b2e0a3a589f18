/*
 * Dagger factory that builds the app's Navigator by calling DisneyModule.provideNavigator with a
 * router, a content manager, an availability checker, a cast manager, an analytics tracker and an
 * application id string. The constructor and create only store the providers, and nothing is
 * resolved until get() runs. get() pulls one value from each provider and passes them to the
 * static provideNavigator in the module method's parameter order. Code that already holds the
 * dependencies can call that static method directly, and it rejects a null result.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.content.Content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideNavigatorFactory implements Factory<Navigator> {
  /**
   * Module instance whose provideNavigator does the actual construction; every get() goes through
   * this same instance.
   */
  private final DisneyModule module;

  private final Provider<Router> routerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<String> applicationIdProvider;

  public DisneyModule_ProvideNavigatorFactory(DisneyModule module, Provider<Router> routerProvider, Provider<Content.Manager> contentManagerProvider, Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider, Provider<CastManager> castManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<String> applicationIdProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.contentAvailabilityCheckerProvider = contentAvailabilityCheckerProvider;
    this.castManagerProvider = castManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public Navigator get() {
    // Each call asks every provider again. Whether the same Navigator or a new one comes back
    // depends on the module method and on any scoping around this factory, not on this class.
    return provideNavigator(module, routerProvider.get(), contentManagerProvider.get(), contentAvailabilityCheckerProvider.get(), castManagerProvider.get(), analyticsTrackerProvider.get(), applicationIdProvider.get());
  }

  public static DisneyModule_ProvideNavigatorFactory create(DisneyModule module, Provider<Router> routerProvider, Provider<Content.Manager> contentManagerProvider, Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider, Provider<CastManager> castManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<String> applicationIdProvider) {
    return new DisneyModule_ProvideNavigatorFactory(module, routerProvider, contentManagerProvider, contentAvailabilityCheckerProvider, castManagerProvider, analyticsTrackerProvider, applicationIdProvider);
  }

  public static Navigator provideNavigator(DisneyModule instance, Router router, Content.Manager contentManager, ContentAvailabilityChecker contentAvailabilityChecker, CastManager castManager, AnalyticsTracker analyticsTracker, String applicationId) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideNavigator(router, contentManager, contentAvailabilityChecker, castManager, analyticsTracker, applicationId), "Cannot return null from a non-@Nullable @Provides method");
  }
}

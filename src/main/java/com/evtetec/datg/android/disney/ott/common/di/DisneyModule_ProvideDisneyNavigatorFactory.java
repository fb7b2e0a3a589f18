/*
 * Supplies Disney.Navigator by feeding five dependencies into DisneyModule.provideDisneyNavigator:
 * a Router, a Content.Manager, a ContentAvailabilityChecker, an AnalyticsTracker and an
 * application id String. Construction and create() just hold the module and the five providers.
 * get() pulls each provider once, left to right in the order listed, then goes through the static
 * provideDisneyNavigator, which calls the module and rejects null. No instance is kept here, so
 * each get() asks the module again.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.content.Content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideDisneyNavigatorFactory implements Factory<Disney.Navigator> {
  private final DisneyModule module;

  private final Provider<Router> routerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Typed only as String, and this class passes whatever it yields as applicationId without
   * checking it.
   */
  private final Provider<String> applicationIdProvider;

  public DisneyModule_ProvideDisneyNavigatorFactory(
      DisneyModule module,
      Provider<Router> routerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<String> applicationIdProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.contentAvailabilityCheckerProvider = contentAvailabilityCheckerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public Disney.Navigator get() {
    // Argument order matters: the five provider calls run left to right, so if one of them throws,
    // later providers are not called and the module is not reached.
    return provideDisneyNavigator(
        module,
        routerProvider.get(),
        contentManagerProvider.get(),
        contentAvailabilityCheckerProvider.get(),
        analyticsTrackerProvider.get(),
        applicationIdProvider.get());
  }

  public static DisneyModule_ProvideDisneyNavigatorFactory create(
      DisneyModule module,
      Provider<Router> routerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<String> applicationIdProvider) {
    return new DisneyModule_ProvideDisneyNavigatorFactory(
        module,
        routerProvider,
        contentManagerProvider,
        contentAvailabilityCheckerProvider,
        analyticsTrackerProvider,
        applicationIdProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideDisneyNavigator(Router,Manager,ContentAvailabilityChecker,AnalyticsTracker,String)}.
   */
  public static Disney.Navigator provideDisneyNavigator(
      DisneyModule instance,
      Router router,
      Content.Manager contentManager,
      ContentAvailabilityChecker contentAvailabilityChecker,
      AnalyticsTracker analyticsTracker,
      String applicationId) {
    // The module's arguments mirror the factory's parameter order, and checkNotNull turns a null
    // navigator into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideDisneyNavigator(
            router, contentManager, contentAvailabilityChecker, analyticsTracker, applicationId),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

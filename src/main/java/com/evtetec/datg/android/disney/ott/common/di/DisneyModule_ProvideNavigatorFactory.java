/*
 * Supplies the general Navigator type from the same five dependencies as the Disney.Navigator
 * factory: a Router, a Content.Manager, a ContentAvailabilityChecker, an AnalyticsTracker and an
 * application id String. The module and providers are stored at construction and read only inside
 * get(), which passes them to the static provideNavigator. That method calls
 * DisneyModule.provideNavigator and rejects null. This class keeps nothing between calls, so each
 * get() reaches the module again.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.content.Content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final DisneyModule module;

  private final Provider<Router> routerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Yields a bare String that is passed through unchecked as the applicationId argument.
   */
  private final Provider<String> applicationIdProvider;

  public DisneyModule_ProvideNavigatorFactory(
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
  public Navigator get() {
    // Each provider is read once per get(), left to right, and an exception from one stops the
    // rest and skips the module call.
    return provideNavigator(
        module,
        routerProvider.get(),
        contentManagerProvider.get(),
        contentAvailabilityCheckerProvider.get(),
        analyticsTrackerProvider.get(),
        applicationIdProvider.get());
  }

  public static DisneyModule_ProvideNavigatorFactory create(
      DisneyModule module,
      Provider<Router> routerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<String> applicationIdProvider) {
    return new DisneyModule_ProvideNavigatorFactory(
        module,
        routerProvider,
        contentManagerProvider,
        contentAvailabilityCheckerProvider,
        analyticsTrackerProvider,
        applicationIdProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideNavigator(Router,Manager,ContentAvailabilityChecker,AnalyticsTracker,String)}.
   */
  public static Navigator provideNavigator(
      DisneyModule instance,
      Router router,
      Content.Manager contentManager,
      ContentAvailabilityChecker contentAvailabilityChecker,
      AnalyticsTracker analyticsTracker,
      String applicationId) {
    // Arguments are forwarded in the order received, and a null Navigator from the module raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideNavigator(
            router, contentManager, contentAvailabilityChecker, analyticsTracker, applicationId),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

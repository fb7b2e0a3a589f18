/*
 * Builds a Disney.Navigator by pulling ten dependencies from their providers and passing them to
 * DisneyModule.provideDisneyNavigator. These include a router, content and profile managers, cast
 * and live-channel managers, an analytics tracker, an application id string, a RewardsModule and a
 * PinRepository. The constructor only stores providers, so nothing is resolved until get(). Every
 * get() resolves all ten again and calls the module once more. A null navigator is rejected with
 * NullPointerException.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rewards.RewardsModule;
import pin.PinRepository;

import javax.inject.Provider;

public final class DisneyModule_ProvideDisneyNavigatorFactory implements Factory<Disney.Navigator> {
  private final DisneyModule module;

  private final Provider<Router> routerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Any Provider<String> fits this slot by type, so the one passed in must be the application id
   * binding. Swapping in another String provider, such as the config version or protocol factory,
   * would still compile.
   */
  private final Provider<String> applicationIdProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<RewardsModule> rewardsModuleProvider;

  /**
   * Despite its name this supplies a PinRepository, the same type
   * DisneyModule_ProvideRewardsDataProviderFactory produces.
   */
  private final Provider<PinRepository> rewardsDataProvider;

  /**
   * Stores providers only, so building the factory creates no dependencies. Parameter order must
   * match get(), create and provideDisneyNavigator. Most slots differ by type, but the String slot
   * does not, so a misordering there would go unnoticed.
   */
  public DisneyModule_ProvideDisneyNavigatorFactory(DisneyModule module,
      Provider<Router> routerProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<String> applicationIdProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<RewardsModule> rewardsModuleProvider,
      Provider<PinRepository> rewardsDataProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.contentAvailabilityCheckerProvider = contentAvailabilityCheckerProvider;
    this.castManagerProvider = castManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.rewardsModuleProvider = rewardsModuleProvider;
    this.rewardsDataProvider = rewardsDataProvider;
  }

  @Override
  public Disney.Navigator get() {
    // Providers are called left to right in parameter order. If an earlier one throws, later ones
    // and the module method are never reached.
    return provideDisneyNavigator(module, routerProvider.get(), contentManagerProvider.get(), contentAvailabilityCheckerProvider.get(), castManagerProvider.get(), analyticsTrackerProvider.get(), applicationIdProvider.get(), liveChannelManagerProvider.get(), profileManagerProvider.get(), rewardsModuleProvider.get(), rewardsDataProvider.get());
  }

  /**
   * Static entry point mirroring the constructor, letting component code build the factory without
   * calling new directly.
   */
  public static DisneyModule_ProvideDisneyNavigatorFactory create(DisneyModule module,
      Provider<Router> routerProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<ContentAvailabilityChecker> contentAvailabilityCheckerProvider,
      Provider<CastManager> castManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<String> applicationIdProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<RewardsModule> rewardsModuleProvider,
      Provider<PinRepository> rewardsDataProvider) {
    return new DisneyModule_ProvideDisneyNavigatorFactory(module, routerProvider, contentManagerProvider, contentAvailabilityCheckerProvider, castManagerProvider, analyticsTrackerProvider, applicationIdProvider, liveChannelManagerProvider, profileManagerProvider, rewardsModuleProvider, rewardsDataProvider);
  }

  /**
   * Lets callers that already hold all ten instances build a navigator without going through
   * providers; the null check still applies.
   */
  public static Disney.Navigator provideDisneyNavigator(DisneyModule instance, Router router,
      Content.Manager contentManager, ContentAvailabilityChecker contentAvailabilityChecker,
      CastManager castManager, AnalyticsTracker analyticsTracker, String applicationId,
      LiveChannelManager liveChannelManager, Profile.Manager profileManager,
      RewardsModule rewardsModule, PinRepository rewardsData) {
    return Preconditions.checkNotNull(instance.provideDisneyNavigator(router, contentManager, contentAvailabilityChecker, castManager, analyticsTracker, applicationId, liveChannelManager, profileManager, rewardsModule, rewardsData), "Cannot return null from a non-@Nullable @Provides method");
  }
}

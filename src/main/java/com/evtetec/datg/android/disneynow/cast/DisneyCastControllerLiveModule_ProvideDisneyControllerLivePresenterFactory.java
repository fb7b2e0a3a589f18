/*
 * Builds a live-cast presenter by taking five collaborators from their providers and passing them,
 * along with the module, to the module's presenter method. Control runs from get() to the static
 * provideDisneyControllerLivePresenter, then to the module method, then to a null check. The
 * result is not cached, so each get() asks the module again.
 */
package com.evtetec.datg.android.disneynow.cast;

import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory implements Factory<DisneyCastLive.Presenter> {
  /**
   * Module instance whose presenter method does the actual construction; it is held so get() can
   * reach it without arguments.
   */
  private final DisneyCastControllerLiveModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  private final Provider<CastListeningSubject> castListeningSubjectProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory(DisneyCastControllerLiveModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider, Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.castManagerProvider = castManagerProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
    this.castListeningSubjectProvider = castListeningSubjectProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public DisneyCastLive.Presenter get() {
    // Providers are resolved left to right in parameter order on every call, so any provider side
    // effects happen in that order. Nothing is reused between calls.
    return provideDisneyControllerLivePresenter(module, analyticsTrackerProvider.get(), castManagerProvider.get(), liveChannelManagerProvider.get(), castListeningSubjectProvider.get(), profileManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it stores the providers without calling any
   * of them.
   */
  public static DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory create(DisneyCastControllerLiveModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider, Provider<Profile.Manager> profileManagerProvider) {
    return new DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory(module, analyticsTrackerProvider, castManagerProvider, liveChannelManagerProvider, castListeningSubjectProvider, profileManagerProvider);
  }

  public static DisneyCastLive.Presenter provideDisneyControllerLivePresenter(DisneyCastControllerLiveModule instance, AnalyticsTracker analyticsTracker, CastManager castManager, LiveChannelManager liveChannelManager, CastListeningSubject castListeningSubject, Profile.Manager profileManager) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of letting null enter the graph. Calling this static helper directly skips
    // the providers, so callers pass collaborators they have already resolved.
    return Preconditions.checkNotNull(instance.provideDisneyControllerLivePresenter(analyticsTracker, castManager, liveChannelManager, castListeningSubject, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

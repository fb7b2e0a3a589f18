/*
 * Builds the CastManager for the injection graph by taking one value from each of twelve providers
 * and handing them, with the CastModule, to the module's provideCastManager method. The
 * constructor and the static create method only store the module and the providers, so nothing is
 * resolved until get is called. Each get asks every provider again and calls the module again;
 * whether the same objects come back depends on how those providers are scoped, not on this class.
 * The static provideCastManager can also be called directly with ready objects, and it rejects a
 * null result from the module.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastModule_ProvideCastManagerFactory implements Factory<CastManager> {
  /**
   * Module whose provideCastManager does the real construction; get passes it to the static helper
   * on every request.
   */
  private final CastModule module;

  private final Provider<Brand> brandProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;

  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<CastVideoProgressManager> castVideoProgressManagerProvider;

  private final Provider<CaptioningRepository> captioningRepositoryProvider;

  private final Provider<CastListeningSubject> castListeningSubjectProvider;

  /**
   * Supplies the Cast.LiveLoader that reaches the module as the castLiveLoader argument, though
   * the field is named for a live loading manager.
   */
  private final Provider<Cast.LiveLoader> castLiveLoadingManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CastModule_ProvideCastManagerFactory(CastModule module, Provider<Brand> brandProvider,
      Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<CastVideoProgressManager> castVideoProgressManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<CastListeningSubject> castListeningSubjectProvider,
      Provider<Cast.LiveLoader> castLiveLoadingManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // No argument is checked here; a null provider only fails, with a NullPointerException, when
    // get calls it.
    this.module = module;
    this.brandProvider = brandProvider;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.authenticationWorkflowProvider = authenticationWorkflowProvider;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.castVideoProgressManagerProvider = castVideoProgressManagerProvider;
    this.captioningRepositoryProvider = captioningRepositoryProvider;
    this.castListeningSubjectProvider = castListeningSubjectProvider;
    this.castLiveLoadingManagerProvider = castLiveLoadingManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public CastManager get() {
    // Providers are resolved left to right, brand first and analyticsTracker last, so any side
    // effects of creating those objects happen in that order. Each value lands in the same
    // position that provideCastManager declares.
    return provideCastManager(module, brandProvider.get(), contextProvider.get(), authenticationManagerProvider.get(), authenticationWorkflowProvider.get(), authorizationWorkflowProvider.get(), userConfigRepositoryProvider.get(), videoProgressRepositoryProvider.get(), castVideoProgressManagerProvider.get(), captioningRepositoryProvider.get(), castListeningSubjectProvider.get(), castLiveLoadingManagerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; it lets wiring code build the
   * factory without calling new.
   */
  public static CastModule_ProvideCastManagerFactory create(CastModule module,
      Provider<Brand> brandProvider, Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<CastVideoProgressManager> castVideoProgressManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<CastListeningSubject> castListeningSubjectProvider,
      Provider<Cast.LiveLoader> castLiveLoadingManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new CastModule_ProvideCastManagerFactory(module, brandProvider, contextProvider, authenticationManagerProvider, authenticationWorkflowProvider, authorizationWorkflowProvider, userConfigRepositoryProvider, videoProgressRepositoryProvider, castVideoProgressManagerProvider, captioningRepositoryProvider, castListeningSubjectProvider, castLiveLoadingManagerProvider, analyticsTrackerProvider);
  }

  public static CastManager provideCastManager(CastModule module, Brand brand, Context context,
      Authentication.Manager authenticationManager,
      AuthenticationWorkflow authenticationWorkflow,
      AuthorizationWorkflow authorizationWorkflow,
      UserConfigRepository userConfigRepository,
      VideoProgressRepository videoProgressRepository,
      CastVideoProgressManager castVideoProgressManager,
      CaptioningRepository captioningRepository, CastListeningSubject castListeningSubject,
      Cast.LiveLoader castLiveLoader, AnalyticsTracker analyticsTracker) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get never hands out a null CastManager.
    return Preconditions.checkNotNull(module.provideCastManager(brand, context, authenticationManager, authenticationWorkflow, authorizationWorkflow, userConfigRepository, videoProgressRepository, castVideoProgressManager, captioningRepository, castListeningSubject, castLiveLoader, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

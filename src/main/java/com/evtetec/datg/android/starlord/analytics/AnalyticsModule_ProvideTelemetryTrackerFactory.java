/*
 * Builds a TelemetryTracker for Dagger by collecting fourteen dependencies from providers and
 * passing them to AnalyticsModule.provideTelemetryTracker. create() and the constructor only store
 * the providers, and nothing is resolved until get(), which asks each provider in turn and then
 * calls the module. One of its inputs is a CastManager, the type that
 * ManagerModule_ProvideCastManagerFactory produces. Five inputs share the type String and are told
 * apart only by position, so the argument order in create(), the constructor and get() must stay
 * aligned.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.telemetry.TelemetryTracker;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.SessionRepository;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTelemetryTrackerFactory
    implements Factory<TelemetryTracker> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<DistributorRepository> distributorRepositoryProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  /**
   * The type system cannot check the five String providers. create(module, c, a, d, g, u, cm, s1,
   * s2, b, s3, s4, s5, cast, session) stores s1 here, s2 in secondStringProvider and s3 in
   * thirdStringProvider, and get() passes the five Strings as the 7th, 8th, 10th, 11th and 12th
   * module arguments. Swapping any two still compiles and silently hands the tracker the wrong
   * value.
   */
  private final Provider<String> firstStringProvider;

  private final Provider<String> secondStringProvider;

  /**
   * Brand sits between the second and third String providers, which matches the ninth module
   * parameter.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<String> thirdStringProvider;

  private final Provider<String> fourthStringProvider;

  private final Provider<String> fifthStringProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public AnalyticsModule_ProvideTelemetryTrackerFactory(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<DistributorRepository> distributorRepositoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<String> firstStringProvider,
      Provider<String> secondStringProvider,
      Provider<Brand> brandProvider,
      Provider<String> thirdStringProvider,
      Provider<String> fourthStringProvider,
      Provider<String> fifthStringProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is
    // stored, and the failure shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert distributorRepositoryProvider != null;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    assert geoStatusRepositoryProvider != null;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    assert userConfigRepositoryProvider != null;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
    assert firstStringProvider != null;
    this.firstStringProvider = firstStringProvider;
    assert secondStringProvider != null;
    this.secondStringProvider = secondStringProvider;
    assert brandProvider != null;
    this.brandProvider = brandProvider;
    assert thirdStringProvider != null;
    this.thirdStringProvider = thirdStringProvider;
    assert fourthStringProvider != null;
    this.fourthStringProvider = fourthStringProvider;
    assert fifthStringProvider != null;
    this.fifthStringProvider = fifthStringProvider;
    assert castManagerProvider != null;
    this.castManagerProvider = castManagerProvider;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public TelemetryTracker get() {
    // Providers are queried left to right, context first and session last; if one throws, the
    // later ones are not queried and the module method is not called. No tracker is cached here,
    // so each get() builds through the module again, and a null result becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideTelemetryTracker(
            contextProvider.get(),
            authenticationManagerProvider.get(),
            distributorRepositoryProvider.get(),
            geoStatusRepositoryProvider.get(),
            userConfigRepositoryProvider.get(),
            connectionManagerProvider.get(),
            firstStringProvider.get(),
            secondStringProvider.get(),
            brandProvider.get(),
            thirdStringProvider.get(),
            fourthStringProvider.get(),
            fifthStringProvider.get(),
            castManagerProvider.get(),
            sessionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it takes the same fifteen arguments in the
   * same order.
   */
  public static Factory<TelemetryTracker> create(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<DistributorRepository> distributorRepositoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<String> firstStringProvider,
      Provider<String> secondStringProvider,
      Provider<Brand> brandProvider,
      Provider<String> thirdStringProvider,
      Provider<String> fourthStringProvider,
      Provider<String> fifthStringProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new AnalyticsModule_ProvideTelemetryTrackerFactory(
        module,
        contextProvider,
        authenticationManagerProvider,
        distributorRepositoryProvider,
        geoStatusRepositoryProvider,
        userConfigRepositoryProvider,
        connectionManagerProvider,
        firstStringProvider,
        secondStringProvider,
        brandProvider,
        thirdStringProvider,
        fourthStringProvider,
        fifthStringProvider,
        castManagerProvider,
        sessionRepositoryProvider);
  }
}

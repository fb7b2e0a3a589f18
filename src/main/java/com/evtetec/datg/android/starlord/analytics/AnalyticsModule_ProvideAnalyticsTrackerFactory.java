/*
 * Builds an AnalyticsTracker from five trackers. get() resolves the NewRelicTracker,
 * OmnitureTracker, Kochava.Tracker, NielsenTracker and ComScoreTracker providers. It then calls
 * AnalyticsModule.provideAnalyticsTracker on the stored module through the static helper, which
 * turns a null result into a NullPointerException.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.app.Application;
import android.content.Context;
import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaTracker;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.nebula.config.Guardians;
import com.evtetec.datg.nebula.config.model.Brand;
import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  /**
   * The module whose provideAnalyticsTracker does the construction; it is reused by every get().
   */
  private final AnalyticsModule module;
  private final Provider<NewRelicTracker> newRelicTrackerProvider;
  private final Provider<OmnitureTracker> omnitureTrackerProvider;
  /**
   * The dependency is keyed by the nested type Kochava.Tracker, not KochavaTracker, so the graph
   * must bind that exact type.
   */
  private final Provider<Kochava.Tracker> kochavaTrackerProvider;
  private final Provider<NielsenTracker> nielsenTrackerProvider;
  private final Provider<ComScoreTracker> comScoreTrackerProvider;

  /**
   * Storing providers defers every tracker lookup to get(), so constructing this factory does
   * nothing to the trackers.
   */
  public AnalyticsModule_ProvideAnalyticsTrackerFactory(AnalyticsModule module, Provider<NewRelicTracker> newRelicTrackerProvider, Provider<OmnitureTracker> omnitureTrackerProvider, Provider<Kochava.Tracker> kochavaTrackerProvider, Provider<NielsenTracker> nielsenTrackerProvider, Provider<ComScoreTracker> comScoreTrackerProvider) {
    this.module = module;
    this.newRelicTrackerProvider = newRelicTrackerProvider;
    this.omnitureTrackerProvider = omnitureTrackerProvider;
    this.kochavaTrackerProvider = kochavaTrackerProvider;
    this.nielsenTrackerProvider = nielsenTrackerProvider;
    this.comScoreTrackerProvider = comScoreTrackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Every tracker provider is resolved on each call, in argument order; if any provider throws,
    // no tracker is built.
    return provideAnalyticsTracker(module, newRelicTrackerProvider.get(), omnitureTrackerProvider.get(), kochavaTrackerProvider.get(), nielsenTrackerProvider.get(), comScoreTrackerProvider.get());
  }

  /**
   * A static creation path taking the same six arguments as the constructor.
   */
  public static AnalyticsModule_ProvideAnalyticsTrackerFactory create(AnalyticsModule module, Provider<NewRelicTracker> newRelicTrackerProvider, Provider<OmnitureTracker> omnitureTrackerProvider, Provider<Kochava.Tracker> kochavaTrackerProvider, Provider<NielsenTracker> nielsenTrackerProvider, Provider<ComScoreTracker> comScoreTrackerProvider) {
    return new AnalyticsModule_ProvideAnalyticsTrackerFactory(module, newRelicTrackerProvider, omnitureTrackerProvider, kochavaTrackerProvider, nielsenTrackerProvider, comScoreTrackerProvider);
  }

  /**
   * Takes resolved trackers directly, so it can be called without any providers.
   */
  public static AnalyticsTracker provideAnalyticsTracker(AnalyticsModule instance, NewRelicTracker newRelicTracker, OmnitureTracker omnitureTracker, Kochava.Tracker kochavaTracker, NielsenTracker nielsenTracker, ComScoreTracker comScoreTracker) {
    // A null tracker from the module stops here with a NullPointerException carrying this message,
    // so consumers can rely on a non-null value.
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(newRelicTracker, omnitureTracker, kochavaTracker, nielsenTracker, comScoreTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

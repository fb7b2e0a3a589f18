/*
 * Supplies a ComScoreTracker built by AnalyticsModule.provideComScoreTracker from a
 * UserConfigRepository and a Brand. The constructor and create only store the module and the two
 * providers. get() resolves both providers and hands them to the static helper, which throws
 * rather than return a null tracker.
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

public final class AnalyticsModule_ProvideComScoreTrackerFactory implements Factory<ComScoreTracker> {
  private final AnalyticsModule module;
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;
  /**
   * The Brand comes from the graph like any other dependency, so the tracker is built with
   * whatever Brand is bound when get() runs.
   */
  private final Provider<Brand> brandProvider;

  /**
   * No provider is touched here; lookups wait until get().
   */
  public AnalyticsModule_ProvideComScoreTrackerFactory(AnalyticsModule module, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Brand> brandProvider) {
    this.module = module;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public ComScoreTracker get() {
    // The repository goes first and the brand second, matching the parameters of
    // provideComScoreTracker; the two types differ, so a swap would not compile.
    return provideComScoreTracker(module, userConfigRepositoryProvider.get(), brandProvider.get());
  }

  /**
   * A static path to the constructor with the same arguments.
   */
  public static AnalyticsModule_ProvideComScoreTrackerFactory create(AnalyticsModule module, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Brand> brandProvider) {
    return new AnalyticsModule_ProvideComScoreTrackerFactory(module, userConfigRepositoryProvider, brandProvider);
  }

  /**
   * Callable with values already resolved, skipping the providers entirely.
   */
  public static ComScoreTracker provideComScoreTracker(AnalyticsModule instance, UserConfigRepository userConfigRepository, Brand brand) {
    // Null-checked with Preconditions.checkNotNull; a null return raises a NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(instance.provideComScoreTracker(userConfigRepository, brand), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a NielsenConfigurationFactory by calling
 * AnalyticsModule.provideNielsenConfigurationFactory with a Context, a version name String and a
 * UserConfigRepository. The constructor and create just store the module and the three providers.
 * get() resolves the providers in that order and passes the values through the static helper,
 * which turns a null result into a NullPointerException.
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

public final class AnalyticsModule_ProvideNielsenConfigurationFactoryFactory implements Factory<NielsenConfigurationFactory> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;
  /**
   * The version name arrives through a plain Provider<String>, and this factory neither checks nor
   * formats it before passing it on.
   */
  private final Provider<String> versionNameProvider;
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Holding providers instead of values defers every lookup until get() runs.
   */
  public AnalyticsModule_ProvideNielsenConfigurationFactoryFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<String> versionNameProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.versionNameProvider = versionNameProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public NielsenConfigurationFactory get() {
    // The resolve order (context, version name, repository) matches the module method's
    // parameters; the three types differ, so a swap would not compile.
    return provideNielsenConfigurationFactory(module, contextProvider.get(), versionNameProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * Static creation with the same four arguments as the constructor.
   */
  public static AnalyticsModule_ProvideNielsenConfigurationFactoryFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<String> versionNameProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new AnalyticsModule_ProvideNielsenConfigurationFactoryFactory(module, contextProvider, versionNameProvider, userConfigRepositoryProvider);
  }

  /**
   * Takes resolved values directly, so it can run without providers.
   */
  public static NielsenConfigurationFactory provideNielsenConfigurationFactory(AnalyticsModule instance, Context context, String versionName, UserConfigRepository userConfigRepository) {
    // A null from the module method ends here as a NullPointerException with this message, so
    // callers receive either a factory or an exception.
    return Preconditions.checkNotNull(instance.provideNielsenConfigurationFactory(context, versionName, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

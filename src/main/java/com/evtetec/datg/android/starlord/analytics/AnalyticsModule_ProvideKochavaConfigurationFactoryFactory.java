/*
 * Produces a KochavaConfigurationFactory from a Context and a DeepLink.Manager through
 * AnalyticsModule.provideKochavaConfigurationFactory. get() resolves both providers anew on each
 * call and passes them, with the stored module, to the static helper. That helper fails with a
 * NullPointerException instead of returning null. Building the factory itself resolves nothing.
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

public final class AnalyticsModule_ProvideKochavaConfigurationFactoryFactory implements Factory<KochavaConfigurationFactory> {
  /**
   * The module instance, reused on every get().
   */
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;
  /**
   * The deep link manager is requested by the nested type DeepLink.Manager, so the graph must bind
   * exactly that type.
   */
  private final Provider<DeepLink.Manager> deepLinkManagerProvider;

  public AnalyticsModule_ProvideKochavaConfigurationFactoryFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<DeepLink.Manager> deepLinkManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  @Override
  public KochavaConfigurationFactory get() {
    // Context goes first and the deep link manager second, matching the module method's parameter
    // order. Each get() calls the module method again, so it can yield a new configuration factory
    // if that method creates one.
    return provideKochavaConfigurationFactory(module, contextProvider.get(), deepLinkManagerProvider.get());
  }

  /**
   * Same arguments and effect as the constructor.
   */
  public static AnalyticsModule_ProvideKochavaConfigurationFactoryFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<DeepLink.Manager> deepLinkManagerProvider) {
    return new AnalyticsModule_ProvideKochavaConfigurationFactoryFactory(module, contextProvider, deepLinkManagerProvider);
  }

  /**
   * Usable with values already resolved, with no providers involved.
   */
  public static KochavaConfigurationFactory provideKochavaConfigurationFactory(AnalyticsModule instance, Context context, DeepLink.Manager deepLinkManager) {
    // Throws with this message when the module returns null, because this binding is not declared
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideKochavaConfigurationFactory(context, deepLinkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

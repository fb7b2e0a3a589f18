/*
 * Supplies a KochavaConfigurationFactory to Dagger by passing an Android Context and a
 * DeepLink.Manager, each taken from its own provider, to the module's
 * provideKochavaConfigurationFactory method. Providers are only stored when the object is built.
 * Each get call resolves both and calls the module again, so nothing here caches the result.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory;
import com.evtetec.datg.android.starlord.startup.DeepLink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory implements Factory<KochavaConfigurationFactory> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeepLink.Manager> deepLinkManagerProvider;

  public DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  @Override
  public KochavaConfigurationFactory get() {
    // The Context is resolved before the deep-link manager. If either provider throws, the module
    // method is not called.
    return provideKochavaConfigurationFactory(module, contextProvider.get(), deepLinkManagerProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory create(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider,
      Provider<DeepLink.Manager> deepLinkManagerProvider) {
    return new DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory(module, contextProvider, deepLinkManagerProvider);
  }

  public static KochavaConfigurationFactory provideKochavaConfigurationFactory(
      DisneyOttAnalyticsModule instance, Context context, DeepLink.Manager deepLinkManager) {
    // A null return fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideKochavaConfigurationFactory(context, deepLinkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

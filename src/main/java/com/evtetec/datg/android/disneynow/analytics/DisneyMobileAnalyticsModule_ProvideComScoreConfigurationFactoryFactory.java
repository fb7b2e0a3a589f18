/*
 * Produces a ComScoreConfigurationFactory from a Context and four Strings: app name, publisher,
 * publisher id and publisher secret. The constructor and create keep the module and the five
 * providers. get() resolves the providers in that order and passes the values to the static
 * provideComScoreConfigurationFactory, which calls the module and rejects a null result. Nothing
 * is cached in this class.
 */
package com.evtetec.datg.android.disneynow.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMobileAnalyticsModule_ProvideComScoreConfigurationFactoryFactory implements Factory<ComScoreConfigurationFactory> {
  private final DisneyMobileAnalyticsModule module;

  private final Provider<Context> contextProvider;

  /**
   * The four String providers share one type, so only their position in the constructor tells them
   * apart. Passing them in another order still compiles but sends the wrong value; for example,
   * the app name would arrive where the publisher id is expected.
   */
  private final Provider<String> comScoreAppNameProvider;

  private final Provider<String> comScorePublisherProvider;

  private final Provider<String> comScorePublisherIdProvider;

  private final Provider<String> comScorePublisherSecretProvider;

  public DisneyMobileAnalyticsModule_ProvideComScoreConfigurationFactoryFactory(
      DisneyMobileAnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<String> comScoreAppNameProvider,
      Provider<String> comScorePublisherProvider,
      Provider<String> comScorePublisherIdProvider,
      Provider<String> comScorePublisherSecretProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.comScoreAppNameProvider = comScoreAppNameProvider;
    this.comScorePublisherProvider = comScorePublisherProvider;
    this.comScorePublisherIdProvider = comScorePublisherIdProvider;
    this.comScorePublisherSecretProvider = comScorePublisherSecretProvider;
  }

  @Override
  public ComScoreConfigurationFactory get() {
    // Context is resolved first, then the four Strings in declaration order, on every get().
    return provideComScoreConfigurationFactory(
        module,
        contextProvider.get(),
        comScoreAppNameProvider.get(),
        comScorePublisherProvider.get(),
        comScorePublisherIdProvider.get(),
        comScorePublisherSecretProvider.get());
  }

  public static DisneyMobileAnalyticsModule_ProvideComScoreConfigurationFactoryFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<String> comScoreAppNameProvider,
      Provider<String> comScorePublisherProvider,
      Provider<String> comScorePublisherIdProvider,
      Provider<String> comScorePublisherSecretProvider) {
    return new DisneyMobileAnalyticsModule_ProvideComScoreConfigurationFactoryFactory(
        module,
        contextProvider,
        comScoreAppNameProvider,
        comScorePublisherProvider,
        comScorePublisherIdProvider,
        comScorePublisherSecretProvider);
  }

  /**
   * The same positional rule as the constructor applies here. The four String parameters must
   * arrive in the order app name, publisher, publisher id, secret to match the module call below.
   */
  public static ComScoreConfigurationFactory provideComScoreConfigurationFactory(
      DisneyMobileAnalyticsModule instance,
      Context context,
      String comScoreAppName,
      String comScorePublisher,
      String comScorePublisherId,
      String comScorePublisherSecret) {
    return Preconditions.checkNotNull(
        instance.provideComScoreConfigurationFactory(
            context, comScoreAppName, comScorePublisher, comScorePublisherId, comScorePublisherSecret),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

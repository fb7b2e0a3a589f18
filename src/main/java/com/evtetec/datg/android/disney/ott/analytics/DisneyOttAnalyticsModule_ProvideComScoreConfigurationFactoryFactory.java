/*
 * Builds the ComScoreConfigurationFactory from an Android Context and four String settings: app
 * name, publisher, publisher id and publisher secret. All five are fetched from their providers
 * when get() runs. They are passed by position to
 * DisneyOttAnalyticsModule.provideComScoreConfigurationFactory through a static helper that
 * rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory implements Factory<ComScoreConfigurationFactory> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Context> contextProvider;

  /**
   * The four String providers share one type, so the compiler cannot catch them being passed in
   * the wrong order. The constructor, create() and get() must all keep the sequence app name,
   * publisher, publisher id, secret.
   */
  private final Provider<String> comScoreAppNameProvider;

  private final Provider<String> comScorePublisherProvider;

  private final Provider<String> comScorePublisherIdProvider;

  private final Provider<String> comScorePublisherSecretProvider;

  public DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider,
      Provider<String> comScoreAppNameProvider, Provider<String> comScorePublisherProvider,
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
    // The order in which values are fetched here is the argument order of the module method. For
    // example, the third String fetched, the publisher id, becomes the fourth argument after the
    // Context.
    return provideComScoreConfigurationFactory(module, contextProvider.get(), comScoreAppNameProvider.get(), comScorePublisherProvider.get(), comScorePublisherIdProvider.get(), comScorePublisherSecretProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory create(DisneyOttAnalyticsModule module,
      Provider<Context> contextProvider, Provider<String> comScoreAppNameProvider,
      Provider<String> comScorePublisherProvider, Provider<String> comScorePublisherIdProvider,
      Provider<String> comScorePublisherSecretProvider) {
    return new DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory(module, contextProvider, comScoreAppNameProvider, comScorePublisherProvider, comScorePublisherIdProvider, comScorePublisherSecretProvider);
  }

  public static ComScoreConfigurationFactory provideComScoreConfigurationFactory(
      DisneyOttAnalyticsModule instance, Context context, String appName, String publisher,
      String publisherId, String publisherSecret) {
    // The strings are not checked for null or empty here; only the returned factory is checked.
    return Preconditions.checkNotNull(instance.provideComScoreConfigurationFactory(context, appName, publisher, publisherId, publisherSecret), "Cannot return null from a non-@Nullable @Provides method");
  }
}

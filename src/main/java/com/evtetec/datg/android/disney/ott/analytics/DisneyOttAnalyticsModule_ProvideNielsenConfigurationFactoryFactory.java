/*
 * Supplies a NielsenConfigurationFactory to Dagger from an Android Context, a version name string
 * and a UserConfigRepository, which it passes to the module's provideNielsenConfigurationFactory
 * method. Construction only keeps the providers. Each get call resolves all three in that order
 * and asks the module for a result again.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory implements Factory<NielsenConfigurationFactory> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Context> contextProvider;

  /**
   * This is typed as a bare String, so only the wiring that calls create decides which string
   * arrives here. The module receives it as versionName.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider,
      Provider<String> versionNameProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.versionNameProvider = versionNameProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public NielsenConfigurationFactory get() {
    return provideNielsenConfigurationFactory(module, contextProvider.get(), versionNameProvider.get(), userConfigRepositoryProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory create(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider,
      Provider<String> versionNameProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory(module, contextProvider, versionNameProvider, userConfigRepositoryProvider);
  }

  /**
   * This can be called without providers when the three values are already at hand. get routes
   * through it, so both paths apply the same null check.
   */
  public static NielsenConfigurationFactory provideNielsenConfigurationFactory(
      DisneyOttAnalyticsModule instance, Context context, String versionName,
      UserConfigRepository userConfigRepository) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNielsenConfigurationFactory(context, versionName, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

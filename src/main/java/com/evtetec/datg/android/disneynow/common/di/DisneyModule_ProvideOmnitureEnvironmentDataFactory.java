/*
 * Dagger factory for OmnitureConfiguration.EnvironmentData, built by
 * DisneyModule.provideOmnitureEnvironmentData from a Context, an Authentication repository and
 * manager, a connection manager, a cast manager and a user config repository. The providers are
 * stored at construction and only queried in get(). get() passes one value of each to the static
 * method in the order the module method declares them. The static method enforces a non-null
 * result, so consumers in the graph can rely on getting an instance.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideOmnitureEnvironmentDataFactory implements Factory<OmnitureConfiguration.EnvironmentData> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public DisneyModule_ProvideOmnitureEnvironmentDataFactory(DisneyModule module, Provider<Context> contextProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<CastManager> castManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.castManagerProvider = castManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public OmnitureConfiguration.EnvironmentData get() {
    // Every get() pulls a fresh value from each of the six providers before calling the module. If
    // any provider throws, the module method is never reached.
    return provideOmnitureEnvironmentData(module, contextProvider.get(), authenticationRepositoryProvider.get(), connectionManagerProvider.get(), castManagerProvider.get(), authenticationManagerProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * Static creation path that stores the providers without resolving them, so the graph can wire
   * this factory before any of the dependency values have been built.
   */
  public static DisneyModule_ProvideOmnitureEnvironmentDataFactory create(DisneyModule module, Provider<Context> contextProvider, Provider<Authentication.Repository> authenticationRepositoryProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<CastManager> castManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyModule_ProvideOmnitureEnvironmentDataFactory(module, contextProvider, authenticationRepositoryProvider, connectionManagerProvider, castManagerProvider, authenticationManagerProvider, userConfigRepositoryProvider);
  }

  public static OmnitureConfiguration.EnvironmentData provideOmnitureEnvironmentData(DisneyModule instance, Context context, Authentication.Repository authenticationRepository, ConnectionManager connectionManager, CastManager castManager, Authentication.Manager authenticationManager, UserConfigRepository userConfigRepository) {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message, rather than letting null reach code that consumes EnvironmentData.
    return Preconditions.checkNotNull(instance.provideOmnitureEnvironmentData(context, authenticationRepository, connectionManager, castManager, authenticationManager, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

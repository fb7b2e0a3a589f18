/*
 * Supplies OmnitureConfiguration.EnvironmentData by passing five dependencies to
 * DisneyModule.provideOmnitureEnvironmentData: a Context, an Authentication.Repository, a
 * ConnectionManager, an Authentication.Manager and a UserConfigRepository. The constructor and
 * create() store the module and providers without reading them. Each get() reads every provider
 * once, in that order, and goes through the static provideOmnitureEnvironmentData, which calls the
 * module and rejects null. Nothing is cached, so every get() gathers its arguments and reaches the
 * module again.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideOmnitureEnvironmentDataFactory
    implements Factory<OmnitureConfiguration.EnvironmentData> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Authentication repository and manager are separate bindings with separate providers, and
   * they sit apart in the argument list with the ConnectionManager between them.
   */
  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public DisneyModule_ProvideOmnitureEnvironmentDataFactory(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public OmnitureConfiguration.EnvironmentData get() {
    // Evaluated left to right: Context, Authentication.Repository, ConnectionManager,
    // Authentication.Manager, UserConfigRepository. If any provider throws, the later ones are not
    // read and the module is skipped.
    return provideOmnitureEnvironmentData(
        module,
        contextProvider.get(),
        authenticationRepositoryProvider.get(),
        connectionManagerProvider.get(),
        authenticationManagerProvider.get(),
        userConfigRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor, and takes the same six arguments in the same order.
   */
  public static DisneyModule_ProvideOmnitureEnvironmentDataFactory create(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyModule_ProvideOmnitureEnvironmentDataFactory(
        module,
        contextProvider,
        authenticationRepositoryProvider,
        connectionManagerProvider,
        authenticationManagerProvider,
        userConfigRepositoryProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideOmnitureEnvironmentData(Context,Repository,ConnectionManager,Manager,UserConfigRepository)}.
   */
  public static OmnitureConfiguration.EnvironmentData provideOmnitureEnvironmentData(
      DisneyModule instance,
      Context context,
      Authentication.Repository authenticationRepository,
      ConnectionManager connectionManager,
      Authentication.Manager authenticationManager,
      UserConfigRepository userConfigRepository) {
    // The five values go to the module in the order received, and a null EnvironmentData triggers
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideOmnitureEnvironmentData(
            context,
            authenticationRepository,
            connectionManager,
            authenticationManager,
            userConfigRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

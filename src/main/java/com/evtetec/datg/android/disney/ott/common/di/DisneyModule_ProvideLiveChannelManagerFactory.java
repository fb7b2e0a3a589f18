/*
 * Supplies LiveChannelManager by passing an Authentication.Manager, a Context, a
 * GeoStatusRepository and a UserConfigRepository to DisneyModule.provideLiveChannelManager. The
 * constructor and create() only store the module and the four providers, so reading them waits
 * until get(). Each get() reads every provider once, in the listed order, then calls the static
 * provideLiveChannelManager, which enforces a non-null result. Nothing is cached, so repeated
 * get() calls reach the module each time.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideLiveChannelManagerFactory
    implements Factory<LiveChannelManager> {
  private final DisneyModule module;

  /**
   * Listed before the Context in every signature here, and create(), the constructor and the
   * module call all rely on that same order.
   */
  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public DisneyModule_ProvideLiveChannelManagerFactory(
      DisneyModule module,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public LiveChannelManager get() {
    // The four provider calls run left to right, so a failure in one stops the later ones and the
    // module is never called.
    return provideLiveChannelManager(
        module,
        authenticationManagerProvider.get(),
        contextProvider.get(),
        geoStatusRepositoryProvider.get(),
        userConfigRepositoryProvider.get());
  }

  public static DisneyModule_ProvideLiveChannelManagerFactory create(
      DisneyModule module,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyModule_ProvideLiveChannelManagerFactory(
        module,
        authenticationManagerProvider,
        contextProvider,
        geoStatusRepositoryProvider,
        userConfigRepositoryProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideLiveChannelManager(Manager,Context,GeoStatusRepository,UserConfigRepository)}.
   */
  public static LiveChannelManager provideLiveChannelManager(
      DisneyModule instance,
      Authentication.Manager authenticationManager,
      Context context,
      GeoStatusRepository geoStatusRepository,
      UserConfigRepository userConfigRepository) {
    // Converts a null manager from the module into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideLiveChannelManager(
            authenticationManager, context, geoStatusRepository, userConfigRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

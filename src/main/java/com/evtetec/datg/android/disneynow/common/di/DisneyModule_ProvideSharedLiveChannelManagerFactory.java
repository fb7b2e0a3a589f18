/*
 * Dagger factory that builds the LiveChannelManager through
 * DisneyModule.provideSharedLiveChannelManager, giving it an Authentication.Manager, a Context, a
 * GeoStatusRepository and a UserConfigRepository. The constructor and create only store the
 * providers. get() resolves each provider and calls the static method, which rejects a null result
 * with a NullPointerException. No instance is cached here, so each get() reaches the module method
 * again.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideSharedLiveChannelManagerFactory implements Factory<LiveChannelManager> {
  private final DisneyModule module;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Here the authentication manager comes before the context, unlike the messages factory, which
   * takes the context first. The module method's signature fixes this order.
   */
  public DisneyModule_ProvideSharedLiveChannelManagerFactory(DisneyModule module, Provider<Authentication.Manager> authenticationManagerProvider, Provider<Context> contextProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public LiveChannelManager get() {
    // If any provider's get() throws, the exception propagates and the module method is not
    // called.
    return provideSharedLiveChannelManager(module, authenticationManagerProvider.get(), contextProvider.get(), geoStatusRepositoryProvider.get(), userConfigRepositoryProvider.get());
  }

  public static DisneyModule_ProvideSharedLiveChannelManagerFactory create(DisneyModule module, Provider<Authentication.Manager> authenticationManagerProvider, Provider<Context> contextProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneyModule_ProvideSharedLiveChannelManagerFactory(module, authenticationManagerProvider, contextProvider, geoStatusRepositoryProvider, userConfigRepositoryProvider);
  }

  public static LiveChannelManager provideSharedLiveChannelManager(DisneyModule instance, Authentication.Manager authenticationManager, Context context, GeoStatusRepository geoStatusRepository, UserConfigRepository userConfigRepository) {
    // The message states the @Provides contract: the module method must not return null unless it
    // is marked @Nullable.
    return Preconditions.checkNotNull(instance.provideSharedLiveChannelManager(authenticationManager, context, geoStatusRepository, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

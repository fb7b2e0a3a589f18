/*
 * Builds the LiveChannelManager from an Authentication.Manager and a Context; its parameter order
 * puts authentication first, unlike most factories here. get() resolves them in that order, then
 * the static helper calls the module and throws NullPointerException on null. Both the cast loader
 * factory and the cast presenter factory take this type.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideLiveChannelManagerFactory implements Factory<LiveChannelManager> {
  private final DisneyModule module;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideLiveChannelManagerFactory(DisneyModule module, Provider<Authentication.Manager> authenticationManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveChannelManager get() {
    // The authentication manager is resolved before the Context.
    return provideLiveChannelManager(module, authenticationManagerProvider.get(), contextProvider.get());
  }

  public static DisneyModule_ProvideLiveChannelManagerFactory create(DisneyModule module, Provider<Authentication.Manager> authenticationManagerProvider, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideLiveChannelManagerFactory(module, authenticationManagerProvider, contextProvider);
  }

  /**
   * The order follows the module method's signature, not the Context-first pattern of the other
   * factories.
   */
  public static LiveChannelManager provideLiveChannelManager(DisneyModule instance, Authentication.Manager authenticationManager, Context context) {
    return Preconditions.checkNotNull(instance.provideLiveChannelManager(authenticationManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

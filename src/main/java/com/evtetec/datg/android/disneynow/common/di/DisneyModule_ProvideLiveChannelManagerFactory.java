package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideLiveChannelManagerFactory implements Factory<LiveChannelManager> {
  private final DisneyModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideLiveChannelManagerFactory(DisneyModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveChannelManager get() {
    return provideLiveChannelManager(module, authenticationManagerProvider.get(), contextProvider.get());
  }

  public static DisneyModule_ProvideLiveChannelManagerFactory create(DisneyModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideLiveChannelManagerFactory(module, authenticationManagerProvider, contextProvider);
  }

  public static LiveChannelManager provideLiveChannelManager(DisneyModule instance, AuthenticationManager authenticationManager, Context context) {
    return Preconditions.checkNotNull(instance.provideLiveChannelManager(authenticationManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

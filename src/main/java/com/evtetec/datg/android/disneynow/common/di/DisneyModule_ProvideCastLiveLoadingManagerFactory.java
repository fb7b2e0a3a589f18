/*
 * Builds the cast live loader from a Context and a LiveChannelManager. get() resolves both
 * providers, then the static helper calls the module and rejects null with NullPointerException.
 * The LiveChannelManager it takes is the type the live-channel factory in this package produces,
 * and the cast presenter factory takes one too.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.chromecast.Cast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideCastLiveLoadingManagerFactory implements Factory<Cast.LiveLoader> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get(); whether this yields a shared instance depends on how the provider is
   * bound.
   */
  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  public DisneyModule_ProvideCastLiveLoadingManagerFactory(DisneyModule module, Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
  }

  @Override
  public Cast.LiveLoader get() {
    // The Context is resolved before the channel manager.
    return provideCastLiveLoadingManager(module, contextProvider.get(), liveChannelManagerProvider.get());
  }

  public static DisneyModule_ProvideCastLiveLoadingManagerFactory create(DisneyModule module, Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {
    return new DisneyModule_ProvideCastLiveLoadingManagerFactory(module, contextProvider, liveChannelManagerProvider);
  }

  public static Cast.LiveLoader provideCastLiveLoadingManager(DisneyModule instance, Context context, LiveChannelManager liveChannelManager) {
    return Preconditions.checkNotNull(instance.provideCastLiveLoadingManager(context, liveChannelManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Cast.LiveLoader by taking a Context and a LiveChannelManager from their providers and
 * passing both to DisneyModule.provideCastLiveLoadingManager on each request.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.chromecast.Cast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideCastLiveLoadingManagerFactory implements Factory<Cast.LiveLoader> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  public DisneyModule_ProvideCastLiveLoadingManagerFactory(DisneyModule module,
      Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
  }

  @Override
  public Cast.LiveLoader get() {
    // Java evaluates arguments left to right, so the Context is obtained before the
    // LiveChannelManager. Both providers are queried on every call rather than once when the
    // factory is built, and any reuse of those objects depends on the providers passed to the
    // constructor.
    return provideCastLiveLoadingManager(module, contextProvider.get(), liveChannelManagerProvider.get());
  }

  public static DisneyModule_ProvideCastLiveLoadingManagerFactory create(DisneyModule module,
      Provider<Context> contextProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {
    return new DisneyModule_ProvideCastLiveLoadingManagerFactory(module, contextProvider, liveChannelManagerProvider);
  }

  public static Cast.LiveLoader provideCastLiveLoadingManager(DisneyModule instance, Context context,
      LiveChannelManager liveChannelManager) {
    // A null loader from the module throws NullPointerException here instead of being handed to
    // the caller.
    return Preconditions.checkNotNull(instance.provideCastLiveLoadingManager(context, liveChannelManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps DisneyMobileAnalyticsModule.provideAdvertiserIdProvider so that Dagger can obtain the
 * Observable on demand. get() resolves the Context provider and passes the Context, with the
 * stored module, to the static method, which rejects a null result.
 */
package com.evtetec.datg.android.disneynow.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Factory for the advertiser id as an Observable of String. The only dependency it needs is a Context.
 */
public final class DisneyMobileAnalyticsModule_ProvideAdvertiserIdProviderFactory implements Factory<Observable<String>> {
  private final DisneyMobileAnalyticsModule module;

  private final Provider<Context> contextProvider;

  public DisneyMobileAnalyticsModule_ProvideAdvertiserIdProviderFactory(
      DisneyMobileAnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Observable<String> get() {
    // Each get() makes a new call to the module, and this class keeps no Observable of its own.
    // Whether subscribers share one stream therefore depends on the module and its binding, not on
    // this class.
    return provideAdvertiserIdProvider(module, contextProvider.get());
  }

  public static DisneyMobileAnalyticsModule_ProvideAdvertiserIdProviderFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<Context> contextProvider) {
    return new DisneyMobileAnalyticsModule_ProvideAdvertiserIdProviderFactory(module, contextProvider);
  }

  public static Observable<String> provideAdvertiserIdProvider(
      DisneyMobileAnalyticsModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideAdvertiserIdProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes the advertiser id source as a binding by passing an Android Context to
 * DisneyOttAnalyticsModule.provideAdvertiserIdProvider. get() fetches the Context only when
 * called. The static helper turns a null Observable into a NullPointerException.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

/**
 * Supplies the advertiser id provider, an Observable of String built from the Android Context.
 */
public final class DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory implements Factory<Observable<String>> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Context> contextProvider;

  public DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Observable<String> get() {
    // A fresh Context lookup and module call happen on every get(), and nothing is cached here.
    return provideAdvertiserIdProvider(module, contextProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory create(DisneyOttAnalyticsModule module,
      Provider<Context> contextProvider) {
    return new DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory(module, contextProvider);
  }

  public static Observable<String> provideAdvertiserIdProvider(DisneyOttAnalyticsModule instance,
      Context context) {
    // Only the Observable itself is checked for null. Values or errors it emits later are not
    // inspected here.
    return Preconditions.checkNotNull(instance.provideAdvertiserIdProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

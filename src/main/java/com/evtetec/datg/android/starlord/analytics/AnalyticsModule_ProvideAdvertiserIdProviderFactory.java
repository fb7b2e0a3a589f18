/*
 * Supplies an Observable<String> that AnalyticsModule builds from an Android Context; despite the
 * class name, the product is that stream, not an object of the AdvertiserIdProvider interface.
 * get() resolves the context on each call and hands it to the module.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAdvertiserIdProviderFactory implements Factory<Observable<String>> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideAdvertiserIdProviderFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Observable<String> get() {
    return provideAdvertiserIdProvider(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideAdvertiserIdProviderFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAdvertiserIdProviderFactory(module, contextProvider);
  }

  /**
   * The stream itself is returned, not a value from it; a null stream from the module raises a
   * NullPointerException here.
   */
  public static Observable<String> provideAdvertiserIdProvider(AnalyticsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAdvertiserIdProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

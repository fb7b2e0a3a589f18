/*
 * Supplies a publisher identifier String from the module, given a Context. Like the neighbouring
 * String factories, it resolves the Context, calls the module and rejects null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideComscorePublisherIdFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideComscorePublisherIdFactory(DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The module is called again on every get(), so the module decides whether the value stays the
    // same.
    return provideComscorePublisherId(module, contextProvider.get());
  }

  public static DisneyModule_ProvideComscorePublisherIdFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideComscorePublisherIdFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static String provideComscorePublisherId(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideComscorePublisherId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

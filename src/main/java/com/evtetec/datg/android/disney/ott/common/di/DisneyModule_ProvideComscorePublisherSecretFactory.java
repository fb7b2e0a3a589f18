/*
 * Exposes DisneyModule.provideComscorePublisherSecret as a Dagger Factory of String, passing a
 * Context taken from its provider to the module on every request.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideComscorePublisherSecretFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideComscorePublisherSecretFactory(DisneyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Both steps run again on each call: the provider is asked for a Context, then the module
    // computes the String.
    return provideComscorePublisherSecret(module, contextProvider.get());
  }

  public static DisneyModule_ProvideComscorePublisherSecretFactory create(DisneyModule module,
      Provider<Context> contextProvider) {
    return new DisneyModule_ProvideComscorePublisherSecretFactory(module, contextProvider);
  }

  public static String provideComscorePublisherSecret(DisneyModule instance, Context context) {
    // If the module yields null, NullPointerException is thrown with this message instead of
    // returning a null value.
    return Preconditions.checkNotNull(instance.provideComscorePublisherSecret(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

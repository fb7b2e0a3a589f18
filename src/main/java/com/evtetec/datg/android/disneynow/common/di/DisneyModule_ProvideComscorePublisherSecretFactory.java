/*
 * Supplies a publisher secret String that the module reads from a Context; the value passes
 * straight through, and this class neither stores nor logs it.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideComscorePublisherSecretFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideComscorePublisherSecretFactory(DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is resolved on each call, and the module is consulted again each time.
    return provideComscorePublisherSecret(module, contextProvider.get());
  }

  public static DisneyModule_ProvideComscorePublisherSecretFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideComscorePublisherSecretFactory(module, contextProvider);
  }

  /**
   * A null secret surfaces as a NullPointerException when it is injected rather than later when it
   * is used.
   */
  public static String provideComscorePublisherSecret(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideComscorePublisherSecret(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

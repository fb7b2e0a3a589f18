/*
 * Supplies a publisher String computed by the module from a Context. It is one of several String
 * bindings in this package that share a type and differ only in which module method they call.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideComscorePublisherFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideComscorePublisherFactory(DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is resolved on each call, and the factory keeps no value.
    return provideComscorePublisher(module, contextProvider.get());
  }

  public static DisneyModule_ProvideComscorePublisherFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideComscorePublisherFactory(module, contextProvider);
  }

  /**
   * A null return fails at once with NullPointerException.
   */
  public static String provideComscorePublisher(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideComscorePublisher(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a String by resolving a Context and passing it to
 * DisneyModule.provideAdobeConcurrencyId, failing fast on a null result. Each get() recomputes
 * through the module rather than reusing an earlier value.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideAdobeConcurrencyIdFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideAdobeConcurrencyIdFactory(DisneyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideAdobeConcurrencyId(module, contextProvider.get());
  }

  public static DisneyModule_ProvideAdobeConcurrencyIdFactory create(DisneyModule module,
      Provider<Context> contextProvider) {
    return new DisneyModule_ProvideAdobeConcurrencyIdFactory(module, contextProvider);
  }

  public static String provideAdobeConcurrencyId(DisneyModule instance, Context context) {
    // A null from the module becomes a NullPointerException here; an empty string is allowed
    // through unchanged.
    return Preconditions.checkNotNull(instance.provideAdobeConcurrencyId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

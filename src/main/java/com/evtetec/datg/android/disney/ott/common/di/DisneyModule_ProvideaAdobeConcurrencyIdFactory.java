/*
 * Supplies a concurrency-id String. get() takes a Context from its provider, passes it to the
 * module's matching provide method and requires a non-null result.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideaAdobeConcurrencyIdFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideaAdobeConcurrencyIdFactory(DisneyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // This factory binds a plain String, as the version-name factory does. The type cannot tell
    // them apart, so wiring one in place of the other would compile but inject the wrong value.
    return provideaAdobeConcurrencyId(module, contextProvider.get());
  }

  public static DisneyModule_ProvideaAdobeConcurrencyIdFactory create(DisneyModule module,
      Provider<Context> contextProvider) {
    return new DisneyModule_ProvideaAdobeConcurrencyIdFactory(module, contextProvider);
  }

  public static String provideaAdobeConcurrencyId(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideaAdobeConcurrencyId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

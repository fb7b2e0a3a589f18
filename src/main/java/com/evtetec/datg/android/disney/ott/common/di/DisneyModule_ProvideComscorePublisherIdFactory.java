/*
 * Exposes DisneyModule.provideComscorePublisherId as a Dagger Factory of String; each get() pulls
 * a Context from its provider and passes it to the module.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideComscorePublisherIdFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideComscorePublisherIdFactory(DisneyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // No value is stored, so repeated calls repeat both the Context lookup and the module call.
    return provideComscorePublisherId(module, contextProvider.get());
  }

  public static DisneyModule_ProvideComscorePublisherIdFactory create(DisneyModule module,
      Provider<Context> contextProvider) {
    return new DisneyModule_ProvideComscorePublisherIdFactory(module, contextProvider);
  }

  public static String provideComscorePublisherId(DisneyModule instance, Context context) {
    // A null id from the module is rejected with NullPointerException here, so the binding is
    // never null.
    return Preconditions.checkNotNull(instance.provideComscorePublisherId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

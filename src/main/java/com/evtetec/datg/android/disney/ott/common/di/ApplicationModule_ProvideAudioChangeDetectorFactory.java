/*
 * Adapts ApplicationModule.provideAudioChangeDetector into a Dagger Factory for
 * AudioChangeDetector. The constructor, or create, captures the module and a Context provider.
 * Each get() resolves the Context and delegates to the static provideAudioChangeDetector, which
 * can also be called directly by a caller that already has a Context.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.novacorps.player.AudioChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAudioChangeDetectorFactory
    implements Factory<AudioChangeDetector> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAudioChangeDetectorFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioChangeDetector get() {
    return provideAudioChangeDetector(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAudioChangeDetectorFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAudioChangeDetectorFactory(module, contextProvider);
  }

  public static AudioChangeDetector provideAudioChangeDetector(
      ApplicationModule module, Context context) {
    // A null from the module is turned into a NullPointerException here instead of being handed to
    // a consumer.
    return Preconditions.checkNotNull(
        module.provideAudioChangeDetector(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

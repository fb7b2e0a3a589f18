/*
 * Builds an AudioChangeDetector from a Context through the module's method. Like the two workflow
 * factories it has no static helper, so get() does the resolving, the call and the null check
 * itself.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.novacorps.player.AudioChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMediaAudioChangeDetectorFactory implements Factory<AudioChangeDetector> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideMediaAudioChangeDetectorFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioChangeDetector get() {
    // contextProvider.get() is evaluated before the module method runs, and every get() makes a
    // fresh module call.
    return Preconditions.checkNotNull(
        module.provideMediaAudioChangeDetector(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface; the context provider is stored here, not invoked.
   */
  public static Factory<AudioChangeDetector> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMediaAudioChangeDetectorFactory(module, contextProvider);
  }
}

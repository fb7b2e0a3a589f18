/*
 * Dagger factory for AudioChangeDetector. Each get call resolves a Context from the held provider
 * and passes it to ApplicationModule's provideAudioChangeDetector. get keeps nothing between
 * calls, so any reuse has to come from the module method or from a scoped provider that wraps this
 * factory. create only forwards to the constructor.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAudioChangeDetectorFactory implements Factory<AudioChangeDetector> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAudioChangeDetectorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioChangeDetector get() {
    // A null returned by the module method becomes a NullPointerException carrying this message
    // instead of reaching an injection site.
    return Preconditions.checkNotNull(
        module.provideAudioChangeDetector(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioChangeDetector> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAudioChangeDetectorFactory(module, contextProvider);
  }
}

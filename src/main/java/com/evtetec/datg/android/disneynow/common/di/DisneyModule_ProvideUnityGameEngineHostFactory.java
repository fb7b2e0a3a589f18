/*
 * Supplies a GameEngine.UnityGameEngineHost by resolving a Context and passing it to
 * DisneyModule.provideUnityGameEngineHost. Each get() repeats both steps, so whether hosts are
 * shared depends on the module or component, not this factory.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.grandmaster.GameEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideUnityGameEngineHostFactory implements Factory<GameEngine.UnityGameEngineHost> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideUnityGameEngineHostFactory(DisneyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GameEngine.UnityGameEngineHost get() {
    // The Context is requested per call rather than stored, so the factory keeps only the provider
    // between calls.
    return provideUnityGameEngineHost(module, contextProvider.get());
  }

  public static DisneyModule_ProvideUnityGameEngineHostFactory create(DisneyModule module,
      Provider<Context> contextProvider) {
    return new DisneyModule_ProvideUnityGameEngineHostFactory(module, contextProvider);
  }

  public static GameEngine.UnityGameEngineHost provideUnityGameEngineHost(DisneyModule instance,
      Context context) {
    // Null hosts fail here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUnityGameEngineHost(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns ApplicationModule.provideLifecycleTracker into a Dagger Factory<LifecycleTracker>. It
 * holds the module and a Context provider. Each get() resolves the Context and calls the static
 * provideLifecycleTracker, which passes the module's result through checkNotNull.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.LifecycleTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLifecycleTrackerFactory
    implements Factory<LifecycleTracker> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLifecycleTrackerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LifecycleTracker get() {
    // This class keeps no instance, so each get() returns whatever the module builds on that call.
    return provideLifecycleTracker(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideLifecycleTrackerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLifecycleTrackerFactory(module, contextProvider);
  }

  public static LifecycleTracker provideLifecycleTracker(
      ApplicationModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideLifecycleTracker(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for LifecycleTracker that builds its result on demand. get resolves the Context
 * provider, calls ApplicationModule's provideLifecycleTracker with it and returns the result after
 * a null check. The factory caches nothing, so whether one tracker is shared depends on scoping
 * outside this class.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.LifecycleTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLifecycleTrackerFactory implements Factory<LifecycleTracker> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLifecycleTrackerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LifecycleTracker get() {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideLifecycleTracker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleTracker> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLifecycleTrackerFactory(module, contextProvider);
  }
}

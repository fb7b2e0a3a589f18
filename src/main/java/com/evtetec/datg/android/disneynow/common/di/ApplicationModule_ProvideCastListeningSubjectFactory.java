/*
 * Dagger factory for CastListeningSubject that needs no other bindings. get calls
 * ApplicationModule's provideCastListeningSubject on every request and keeps nothing, so reuse
 * depends on the module method or on a provider that wraps this factory.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCastListeningSubjectFactory implements Factory<CastListeningSubject> {
  private final ApplicationModule module;

    public ApplicationModule_ProvideCastListeningSubjectFactory (ApplicationModule module) {
      assert module != null;
      this.module = module;
    }

  @Override
  public CastListeningSubject get() {
    // A null result is rejected here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideCastListeningSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

    public static Factory<CastListeningSubject> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCastListeningSubjectFactory(module);
  }
}

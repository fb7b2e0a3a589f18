/*
 * Wraps ApplicationModule.provideCastListeningSubject, which takes no arguments, as a Dagger
 * Factory. The module is the only dependency held, and every get() calls the module again and
 * null-checks its result.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCastListeningSubjectFactory
    implements Factory<CastListeningSubject> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCastListeningSubjectFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CastListeningSubject get() {
    return provideCastListeningSubject(module);
  }

  public static ApplicationModule_ProvideCastListeningSubjectFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCastListeningSubjectFactory(module);
  }

  public static CastListeningSubject provideCastListeningSubject(ApplicationModule module) {
    // A null return raises NullPointerException carrying the message below, so this factory never
    // hands out null.
    return Preconditions.checkNotNull(
        module.provideCastListeningSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

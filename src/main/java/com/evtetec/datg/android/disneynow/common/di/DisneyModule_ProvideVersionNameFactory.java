/*
 * Supplies the version name string to Dagger, forwarding each get() to
 * DisneyModule.provideVersionName.
 */
package com.evtetec.datg.android.disneynow.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideVersionNameFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideVersionNameFactory(DisneyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Rejects a null version name with NullPointerException; the module is asked again on every
    // call because nothing is stored.
    return Preconditions.checkNotNull(
        module.provideVersionName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DisneyModule module) {
    return new DisneyModule_ProvideVersionNameFactory(module);
  }
}

/*
 * Supplies the Cast.ExpandedFragmentChooser binding to Dagger by forwarding each get() to
 * DisneyModule.providesExpandedFragmentChooser, which takes no arguments here.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.starlord.chromecast.Cast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvidesExpandedFragmentChooserFactory
    implements Factory<Cast.ExpandedFragmentChooser> {
  private final DisneyModule module;

  public DisneyModule_ProvidesExpandedFragmentChooserFactory(DisneyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Cast.ExpandedFragmentChooser get() {
    // The null check makes a missing chooser fail here, when get() runs, with NullPointerException
    // rather than when a caller first uses it.
    return Preconditions.checkNotNull(
        module.providesExpandedFragmentChooser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cast.ExpandedFragmentChooser> create(DisneyModule module) {
    return new DisneyModule_ProvidesExpandedFragmentChooserFactory(module);
  }
}

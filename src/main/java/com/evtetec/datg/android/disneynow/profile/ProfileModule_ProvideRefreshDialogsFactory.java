/*
 * Dagger factory for the list of dialogs used when the profile screen refreshes. It takes no
 * dependencies and simply asks ProfileModule for the list on every get(), failing if it is null.
 */
package com.evtetec.datg.android.disneynow.profile;

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ProfileModule_ProvideRefreshDialogsFactory
  implements Factory<List<DisneyDialog.Proxy>> {
  private final ProfileModule module;

  public ProfileModule_ProvideRefreshDialogsFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public List<DisneyDialog.Proxy> get() {
    return provideRefreshDialogs(module);
  }

  public static ProfileModule_ProvideRefreshDialogsFactory create(ProfileModule module) {
    return new ProfileModule_ProvideRefreshDialogsFactory(module);
  }

  /**
   * This list feeds the refresh side of the profile dialog manager.
   */
  public static List<DisneyDialog.Proxy> provideRefreshDialogs(ProfileModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRefreshDialogs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

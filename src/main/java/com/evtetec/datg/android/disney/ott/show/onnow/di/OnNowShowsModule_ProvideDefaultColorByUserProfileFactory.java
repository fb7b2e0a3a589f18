/*
 * Supplies an Integer color value to Dagger by taking a Profile.Manager from its provider and
 * passing it to OnNowShowsModule's provideDefaultColorByUserProfile method. Instances are built
 * through create, and get resolves the manager again on every call.
 */
package com.evtetec.datg.android.disney.ott.show.onnow.di;

import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnNowShowsModule_ProvideDefaultColorByUserProfileFactory implements Factory<Integer> {
  private final OnNowShowsModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  public OnNowShowsModule_ProvideDefaultColorByUserProfileFactory(OnNowShowsModule module,
      Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public Integer get() {
    // The static helper returns a primitive int, which autoboxes here to satisfy Factory<Integer>,
    // so no null check is needed.
    return provideDefaultColorByUserProfile(module, profileManagerProvider.get());
  }

  public static OnNowShowsModule_ProvideDefaultColorByUserProfileFactory create(OnNowShowsModule module,
      Provider<Profile.Manager> profileManagerProvider) {
    return new OnNowShowsModule_ProvideDefaultColorByUserProfileFactory(module, profileManagerProvider);
  }

  /**
   * Takes an already-resolved manager so callers holding one can reach the module without a
   * Provider.
   */
  public static int provideDefaultColorByUserProfile(OnNowShowsModule instance,
      Profile.Manager profileManager) {
    return instance.provideDefaultColorByUserProfile(profileManager);
  }
}

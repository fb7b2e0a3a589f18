/*
 * Dagger Factory that builds an AdapterItem.Factory for profile editing. It passes a
 * ProfileEdit.Presenter, read from an injected Provider, to
 * ProfileEditModule.provideAdapterItemFactory. The static methods let a caller create the factory
 * or build the result directly from a resolved presenter.
 */
package com.evtetec.datg.android.disney.ott.profile.edit;

import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final ProfileEditModule module;

  private final Provider<ProfileEdit.Presenter> presenterProvider;

  public ProfileEditModule_ProvideAdapterItemFactoryFactory(ProfileEditModule module,
      Provider<ProfileEdit.Presenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The presenter is requested again on every get(), so each result is built around whatever
    // instance the presenter provider yields at that moment.
    return provideAdapterItemFactory(module, presenterProvider.get());
  }

  public static ProfileEditModule_ProvideAdapterItemFactoryFactory create(ProfileEditModule module,
      Provider<ProfileEdit.Presenter> presenterProvider) {
    return new ProfileEditModule_ProvideAdapterItemFactoryFactory(module, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(ProfileEditModule module,
      ProfileEdit.Presenter presenter) {
    // If the module method returns null, this throws NullPointerException with the given message
    // rather than letting null into the graph.
    return Preconditions.checkNotNull(module.provideAdapterItemFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

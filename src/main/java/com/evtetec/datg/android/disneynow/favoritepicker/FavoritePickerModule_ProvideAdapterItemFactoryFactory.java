/*
 * Builds an AdapterItem.Factory for the favorite picker. On each get it fetches one value from
 * every held provider and passes them to FavoritePickerModule.provideAdapterItemFactory, then
 * rejects a null result. The module is held as a plain instance, while the other five inputs are
 * held as providers. Those providers are resolved only when get runs, not when this object is
 * built, so one instance can produce several factories over time.
 */
package com.evtetec.datg.android.disneynow.favoritepicker;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritePickerModule_ProvideAdapterItemFactoryFactory
    implements Factory<AdapterItem.Factory> {
  private final FavoritePickerModule module;

  /**
   * Provider rather than a value, so the context is looked up on each get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FavoritePicker.Presenter> presenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public FavoritePickerModule_ProvideAdapterItemFactoryFactory(
      FavoritePickerModule module,
      Provider<Context> contextProvider,
      Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    // These asserts check the arguments only when assertions are enabled; otherwise a null
    // provider surfaces as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert geoStatusRepositoryProvider != null;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // Providers are called in argument order: context, presenter, geo status repository, content
    // manager, profile manager. An exception from any of them aborts the call before the module
    // method runs.
    return Preconditions.checkNotNull(
        module.provideAdapterItemFactory(
            contextProvider.get(),
            presenterProvider.get(),
            geoStatusRepositoryProvider.get(),
            contentManagerProvider.get(),
            profileManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor, typed as the Factory interface.
   */
  public static Factory<AdapterItem.Factory> create(
      FavoritePickerModule module,
      Provider<Context> contextProvider,
      Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    return new FavoritePickerModule_ProvideAdapterItemFactoryFactory(
        module,
        contextProvider,
        presenterProvider,
        geoStatusRepositoryProvider,
        contentManagerProvider,
        profileManagerProvider);
  }
}

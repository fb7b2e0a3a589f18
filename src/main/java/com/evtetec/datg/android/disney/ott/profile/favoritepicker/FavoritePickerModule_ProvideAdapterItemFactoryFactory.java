/*
 * Supplies the favorite picker's AdapterItem.Factory to Dagger by delegating to
 * FavoritePickerModule.provideAdapterItemFactory. An instance holds one Provider per dependency
 * and resolves all of them on each get() call. The static create and provideAdapterItemFactory
 * methods let callers build the factory, or call the module directly, without an instance. Nothing
 * is cached here, so any scoping is up to the component that uses this factory.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker;

import android.content.Context;

import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritePickerModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final FavoritePickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FavoritePicker.Presenter> presenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Stores the module and providers without calling them, so no dependency is created until get()
   * runs.
   */
  public FavoritePickerModule_ProvideAdapterItemFactoryFactory(FavoritePickerModule module,
      Provider<Context> contextProvider, Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override public AdapterItem.Factory get() {
    // Each provider is asked for a value in argument order on every call, so a provider that
    // throws stops the call before the module method runs.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get(), geoStatusRepositoryProvider.get(), contentManagerProvider.get(), profileManagerProvider.get());
  }

  public static FavoritePickerModule_ProvideAdapterItemFactoryFactory create(FavoritePickerModule module,
      Provider<Context> contextProvider, Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider) {
    return new FavoritePickerModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider, geoStatusRepositoryProvider, contentManagerProvider, profileManagerProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(FavoritePickerModule module,
      Context context, FavoritePicker.Presenter presenter, GeoStatusRepository geoStatusRepository,
      Content.Manager contentManager, Profile.Manager profileManager) {
    // A null result from the module becomes a NullPointerException with this message instead of
    // being handed to consumers.
    return Preconditions.checkNotNull(
        module.provideAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

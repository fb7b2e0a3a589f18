/*
 * Supplies AdapterItem.Factory as a Dagger Factory for the home screen. get reads a context, the
 * home presenter, the permissions presenter, the geo status repository, a content manager and a
 * profile manager from their providers. It passes them to the module's provideAdapterItemFactory,
 * so items can call back into the home presenter the provider returns. create builds the factory,
 * and the static provideAdapterItemFactory makes the module call and refuses null.
 */
package com.evtetec.datg.android.disneynow.home;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Home.Presenter> presenterProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Only the providers are kept and none is read until get, so building this factory resolves no
   * dependency.
   */
  public HomeModule_ProvideAdapterItemFactoryFactory(HomeModule module, Provider<Context> contextProvider, Provider<Home.Presenter> presenterProvider, Provider<Permissions.Presenter> permissionsPresenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.permissionsPresenterProvider = permissionsPresenterProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // The providers are read on each call in parameter order, and the module method runs again
    // every time. Whether the result is shared therefore depends on the module and the providers'
    // scopes.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get(), permissionsPresenterProvider.get(), geoStatusRepositoryProvider.get(), contentManagerProvider.get(), profileManagerProvider.get());
  }

  /**
   * Static builder taking the same arguments as the constructor.
   */
  public static HomeModule_ProvideAdapterItemFactoryFactory create(HomeModule module, Provider<Context> contextProvider, Provider<Home.Presenter> presenterProvider, Provider<Permissions.Presenter> permissionsPresenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider) {
    return new HomeModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider, permissionsPresenterProvider, geoStatusRepositoryProvider, contentManagerProvider, profileManagerProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(HomeModule instance, Context context, Home.Presenter presenter, Permissions.Presenter permissionsPresenter, GeoStatusRepository geoStatusRepository, Content.Manager contentManager, Profile.Manager profileManager) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter, permissionsPresenter, geoStatusRepository, contentManager, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

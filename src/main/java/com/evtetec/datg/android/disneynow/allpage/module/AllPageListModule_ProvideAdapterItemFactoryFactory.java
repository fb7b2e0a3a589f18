/*
 * Supplies the AdapterItem.Factory for a tab's component. Each get call resolves the context, the
 * list presenter, the geo-status repository, the content manager, the profile manager and the
 * permissions presenter providers, then passes them with the module to the module's
 * provideAdapterItemFactory. The factory is therefore given the tab's own presenter and
 * permissions presenter, in whatever instances those providers' scopes yield.
 */
package com.evtetec.datg.android.disneynow.allpage.module;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPageListModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final AllPageListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AllPageList.Presenter> presenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  /**
   * Only stores the module and the six providers; none is resolved until get.
   */
  public AllPageListModule_ProvideAdapterItemFactoryFactory(AllPageListModule module, Provider<Context> contextProvider, Provider<AllPageList.Presenter> presenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Permissions.Presenter> permissionsPresenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.permissionsPresenterProvider = permissionsPresenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // Providers are resolved in constructor order at the moment of this call, so each get can see
    // fresh values from unscoped providers.
    return provideAdapterItemFactory(module, contextProvider.get(), presenterProvider.get(), geoStatusRepositoryProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), permissionsPresenterProvider.get());
  }

  /**
   * create and the static provide method let the component build or use this factory without an
   * instance of its own.
   */
  public static AllPageListModule_ProvideAdapterItemFactoryFactory create(AllPageListModule module, Provider<Context> contextProvider, Provider<AllPageList.Presenter> presenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Permissions.Presenter> permissionsPresenterProvider) {
    return new AllPageListModule_ProvideAdapterItemFactoryFactory(module, contextProvider, presenterProvider, geoStatusRepositoryProvider, contentManagerProvider, profileManagerProvider, permissionsPresenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(AllPageListModule instance, Context context, AllPageList.Presenter presenter, GeoStatusRepository geoStatusRepository, Content.Manager contentManager, Profile.Manager profileManager, Permissions.Presenter permissionsPresenter) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

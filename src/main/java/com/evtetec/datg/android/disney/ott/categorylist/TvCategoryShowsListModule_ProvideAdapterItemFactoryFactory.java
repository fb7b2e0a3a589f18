/*
 * Dagger Factory that builds an AdapterItem.Factory by pulling six dependencies from their
 * providers and passing them to TvCategoryShowsListModule.provideAdapterItemFactory. Its inputs
 * include a CategoryList.Presenter and a Permissions.Presenter, the same types that the presenter
 * and permissions factories in this package supply, so the graph must resolve those before it can
 * build this item factory. The instance get() path and the static provideAdapterItemFactory path
 * both reject a null result from the module.
 */
package com.evtetec.datg.android.disney.ott.categorylist;

import android.content.Context;

import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory
    implements Factory<AdapterItem.Factory> {
  /**
   * Module instance whose provideAdapterItemFactory does the actual construction; it is held so
   * that each get() can delegate to it.
   */
  private final TvCategoryShowsListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CategoryList.Presenter> presenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory(
      TvCategoryShowsListModule module,
      Provider<Context> contextProvider,
      Provider<CategoryList.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider) {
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
    // The providers are queried on every call, left to right in parameter order; whether repeated
    // calls share instances depends on how each provider is bound. A null return from the module
    // throws NullPointerException with the message below instead of handing null to the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideAdapterItemFactory(
                contextProvider.get(),
                presenterProvider.get(),
                geoStatusRepositoryProvider.get(),
                contentManagerProvider.get(),
                profileManagerProvider.get(),
                permissionsPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory create(
      TvCategoryShowsListModule module,
      Provider<Context> contextProvider,
      Provider<CategoryList.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider) {
    return new TvCategoryShowsListModule_ProvideAdapterItemFactoryFactory(
        module,
        contextProvider,
        presenterProvider,
        geoStatusRepositoryProvider,
        contentManagerProvider,
        profileManagerProvider,
        permissionsPresenterProvider);
  }

  /**
   * Variant for callers that already hold resolved dependencies: it skips the providers but
   * applies the same null check.
   */
  public static AdapterItem.Factory provideAdapterItemFactory(
      TvCategoryShowsListModule instance,
      Context context,
      CategoryList.Presenter presenter,
      GeoStatusRepository geoStatusRepository,
      Content.Manager contentManager,
      Profile.Manager profileManager,
      Permissions.Presenter permissionsPresenter) {
    return Preconditions.checkNotNull(
        instance.provideAdapterItemFactory(
            context,
            presenter,
            geoStatusRepository,
            contentManager,
            profileManager,
            permissionsPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an AdapterItem.Factory for playlists by resolving six dependencies through their
 * providers and handing them to PlaylistModule.provideAdapterItemFactory. The instance holds only
 * the module and the providers, all set once at construction. Each get() call resolves every
 * provider left to right and passes the results by position to the static proxy, which rejects a
 * null result. create() and the constructor are interchangeable ways to build it.
 */
package com.evtetec.datg.android.disney.ott.playlists;

import android.content.Context;

import com.evtetec.datg.android.disney.common.presenters.BasePlaylist;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  /**
   * Module whose provideAdapterItemFactory does the actual building. It is not null-checked here,
   * so a null module fails with a NullPointerException only when get() runs.
   */
  private final PlaylistModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BasePlaylist.Presenter> presenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  public PlaylistModule_ProvideAdapterItemFactoryFactory(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<BasePlaylist.Presenter> presenterProvider,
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
    // Providers are queried at every call and nothing is cached. Whether the same presenter or
    // repository reaches each new factory depends on how those providers are bound. The argument
    // order mirrors the proxy's parameter list.
    return provideAdapterItemFactory(
        module,
        contextProvider.get(),
        presenterProvider.get(),
        geoStatusRepositoryProvider.get(),
        contentManagerProvider.get(),
        profileManagerProvider.get(),
        permissionsPresenterProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers unresolved; nothing is fetched
   * until get().
   */
  public static PlaylistModule_ProvideAdapterItemFactoryFactory create(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<BasePlaylist.Presenter> presenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider) {
    return new PlaylistModule_ProvideAdapterItemFactoryFactory(
        module,
        contextProvider,
        presenterProvider,
        geoStatusRepositoryProvider,
        contentManagerProvider,
        profileManagerProvider,
        permissionsPresenterProvider);
  }

  /** Proxies {@link PlaylistModule#provideAdapterItemFactory(Context, BasePlaylist.Presenter, GeoStatusRepository, Content.Manager, Profile.Manager, Permissions.Presenter)}. */
  public static AdapterItem.Factory provideAdapterItemFactory(
      PlaylistModule instance, Context context, BasePlaylist.Presenter presenter, GeoStatusRepository geoStatusRepository, Content.Manager contentManager, Profile.Manager profileManager, Permissions.Presenter permissionsPresenter) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so anything receiving this AdapterItem.Factory can assume a non-null
    // value.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(context, presenter, geoStatusRepository, contentManager, profileManager, permissionsPresenter), /* message= */ "Cannot return null from a non-@Nullable @Provides method");
  }
}

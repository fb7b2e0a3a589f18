/*
 * Fills five fields of an AllPlaylistFragment from Dagger providers. The providers are captured
 * once at construction, and each injectMembers call fetches a value from every one and writes it
 * straight into the matching fragment field. Because these are plain field assignments from
 * another class in the same package, the fragment's fields cannot be private. Injection runs in
 * this order: navigator, geo status repository, presenter, permissions presenter, adapter item
 * factory.
 */
package com.evtetec.datg.android.disneynow.playlists;

import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllPlaylistFragment_MembersInjector
    implements MembersInjector<AllPlaylistFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<BasePlaylist.Presenter> presenterProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  /**
   * Stores the five providers. The asserts run only with assertions enabled; otherwise a null
   * provider is kept and fails later inside injectMembers.
   */
  public AllPlaylistFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<BasePlaylist.Presenter> presenterProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert geoStatusRepositoryProvider != null;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert permissionsPresenterProvider != null;
    this.permissionsPresenterProvider = permissionsPresenterProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static shortcut around the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<AllPlaylistFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<BasePlaylist.Presenter> presenterProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new AllPlaylistFragment_MembersInjector(
        navigatorProvider,
        geoStatusRepositoryProvider,
        presenterProvider,
        permissionsPresenterProvider,
        factoryProvider);
  }

  /**
   * Each call asks every provider again, so injecting twice may assign different instances unless
   * the providers return a shared one.
   */
  @Override
  public void injectMembers(AllPlaylistFragment instance) {
    // A null fragment is rejected before any provider is touched, so no lookup happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.geoStatusRepository = geoStatusRepositoryProvider.get();
    instance.presenter = presenterProvider.get();
    instance.permissionsPresenter = permissionsPresenterProvider.get();
    instance.factory = factoryProvider.get();
  }
}

/*
 * Writes five dependencies into a MultiplePlaylistFragment. The constructor keeps one Provider per
 * field, and every injectMembers call resolves each provider afresh and assigns the result
 * directly to the fragment. Those direct assignments from this same-package class require the
 * fragment fields to be non-private. Fields are set in this order: navigator, geo status
 * repository, presenter, permissions presenter, adapter item factory; a provider that throws
 * leaves the later fields unset.
 */
package com.evtetec.datg.android.disneynow.playlists;

import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiplePlaylistFragment_MembersInjector
    implements MembersInjector<MultiplePlaylistFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<BasePlaylist.Presenter> presenterProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  /**
   * Keeps the five providers as given. The asserts take effect only with assertions enabled;
   * without them a null provider is accepted here and fails once injectMembers calls it.
   */
  public MultiplePlaylistFragment_MembersInjector(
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
   * Convenience creator that forwards to the constructor and hands back the MembersInjector
   * interface.
   */
  public static MembersInjector<MultiplePlaylistFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<BasePlaylist.Presenter> presenterProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new MultiplePlaylistFragment_MembersInjector(
        navigatorProvider,
        geoStatusRepositoryProvider,
        presenterProvider,
        permissionsPresenterProvider,
        factoryProvider);
  }

  /**
   * Providers are queried on every call, so repeated injection can yield new instances unless a
   * provider returns a shared one.
   */
  @Override
  public void injectMembers(MultiplePlaylistFragment instance) {
    // Rejects a null fragment before any provider is resolved.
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

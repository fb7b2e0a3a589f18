/*
 * Gives a MultiplePlaylistFragment the same five dependencies, in the same order, that the
 * AllPlaylistFragment injector supplies. injectMembers reads each stored provider once. It passes
 * the navigator and geo status repository to BasePlaylistFragment_MembersInjector, then writes the
 * playlist presenter, permissions presenter and adapter item factory through this class's static
 * setters. Each setter assigns a field of the fragment directly, so none of those fields can be
 * private.
 */
package com.evtetec.datg.android.disney.playlists;

import com.evtetec.datg.android.disney.common.presenters.BasePlaylist;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MultiplePlaylistFragment_MembersInjector implements MembersInjector<MultiplePlaylistFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<BasePlaylist.Presenter> presenterProvider;

  private final Provider<Permissions.Presenter> permissionsPresenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  /**
   * Keeps all five providers for later; no get() happens until injectMembers is called.
   */
  public MultiplePlaylistFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<BasePlaylist.Presenter> presenterProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.permissionsPresenterProvider = permissionsPresenterProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(MultiplePlaylistFragment instance) {
    // Fields handled by the base-class injector are filled before this fragment's own fields. If
    // any get() throws partway through, only the assignments made before it have taken effect.
    BasePlaylistFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BasePlaylistFragment_MembersInjector.injectGeoStatusRepository(instance, geoStatusRepositoryProvider.get());
    // The presenter is typed as BasePlaylist.Presenter, the same interface the AllPlaylistFragment
    // injector uses. The object placed here is whatever this provider returns.
    injectPresenter(instance, presenterProvider.get());
    injectPermissionsPresenter(instance, permissionsPresenterProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static factory that hands its arguments to the constructor in unchanged order.
   */
  public static MembersInjector<MultiplePlaylistFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<BasePlaylist.Presenter> presenterProvider,
      Provider<Permissions.Presenter> permissionsPresenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new MultiplePlaylistFragment_MembersInjector(navigatorProvider, geoStatusRepositoryProvider, presenterProvider, permissionsPresenterProvider, factoryProvider);
  }

  /**
   * Direct assignment to MultiplePlaylistFragment.presenter, named by the annotation string. No
   * null checks are made, so a null instance fails with NullPointerException.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment.presenter")
  public static void injectPresenter(MultiplePlaylistFragment instance, BasePlaylist.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets permissionsPresenter on the fragment as given, with no validation.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment.permissionsPresenter")
  public static void injectPermissionsPresenter(MultiplePlaylistFragment instance, Permissions.Presenter permissionsPresenter) {
    instance.permissionsPresenter = permissionsPresenter;
  }

  /**
   * Writes the adapter item factory into the fragment's factory field; injectMembers calls this
   * step last.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment.factory")
  public static void injectFactory(MultiplePlaylistFragment instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }
}

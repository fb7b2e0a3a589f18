/*
 * Fills the navigator and geoStatusRepository fields of an already created BasePlaylistFragment
 * from two providers. injectMembers resolves and assigns the navigator first and then the geo
 * status repository. Each field is written through a static setter that can also be called on its
 * own. The target fields must be visible from this package, because they are assigned directly.
 */
package com.evtetec.datg.android.starlord.playlists;

import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BasePlaylistFragment_MembersInjector implements MembersInjector<BasePlaylistFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public BasePlaylistFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public void injectMembers(BasePlaylistFragment instance) {
    // A fresh value is taken from each provider on every injection, so two fragments share an
    // instance only if the provider returns the same one.
    injectNavigator(instance, navigatorProvider.get());
    injectGeoStatusRepository(instance, geoStatusRepositoryProvider.get());
  }

  public static MembersInjector<BasePlaylistFragment> create(Provider<Navigator> navigatorProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new BasePlaylistFragment_MembersInjector(navigatorProvider, geoStatusRepositoryProvider);
  }

  /**
   * The annotation records the fully qualified field that this setter writes. The assignment
   * replaces any value the field already holds.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment.geoStatusRepository")
  public static void injectGeoStatusRepository(BasePlaylistFragment instance,
      GeoStatusRepository geoStatusRepository) {
    instance.geoStatusRepository = geoStatusRepository;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment.navigator")
  public static void injectNavigator(BasePlaylistFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

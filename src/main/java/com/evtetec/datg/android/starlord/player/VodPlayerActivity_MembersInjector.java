/*
 * Fills four fields of a VodPlayerActivity from Dagger providers kept since construction: the
 * playback presenter, the end-card playlist presenter, a GeoStatusRepository and a Navigator.
 * injectMembers resolves each provider once per call and writes each value through its own static
 * setter. Each of the four static inject methods sets exactly one field and takes a ready value,
 * so it can be used on its own without a provider.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class VodPlayerActivity_MembersInjector implements MembersInjector<VodPlayerActivity> {
  /**
   * Supplies the main player presenter; resolved only when injectMembers runs.
   */
  private final Provider<VodPlayer.Presenter> presenterProvider;

  /**
   * Supplies the presenter behind the end-card playlist, a separate binding from the main
   * presenter.
   */
  private final Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The providers are only stored here; building the injector creates none of the four
   * dependencies.
   */
  public VodPlayerActivity_MembersInjector(Provider<VodPlayer.Presenter> presenterProvider,
      Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.endCardPlaylistPresenterProvider = endCardPlaylistPresenterProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(VodPlayerActivity instance) {
    // Fields are set in this order: presenter, end-card presenter, geo status repository,
    // navigator. If one get() throws, that field and all later ones stay unset while the earlier
    // ones keep their values, so the activity can end up partly injected.
    injectPresenter(instance, presenterProvider.get());
    injectEndCardPlaylistPresenter(instance, endCardPlaylistPresenterProvider.get());
    injectGeoStatusRepository(instance, geoStatusRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<VodPlayerActivity> create(
      Provider<VodPlayer.Presenter> presenterProvider,
      Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new VodPlayerActivity_MembersInjector(presenterProvider, endCardPlaylistPresenterProvider, geoStatusRepositoryProvider, navigatorProvider);
  }

  /**
   * The setters are ordered by field name and not by the injection order above; each annotation
   * names the one field its setter writes.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.starlord.player.VodPlayerActivity.endCardPlaylistPresenter")
  public static void injectEndCardPlaylistPresenter(VodPlayerActivity instance,
      VodPlayer.EndCardPlaylistPresenter endCardPlaylistPresenter) {
    instance.endCardPlaylistPresenter = endCardPlaylistPresenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.player.VodPlayerActivity.geoStatusRepository")
  public static void injectGeoStatusRepository(VodPlayerActivity instance,
      GeoStatusRepository geoStatusRepository) {
    instance.geoStatusRepository = geoStatusRepository;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.player.VodPlayerActivity.navigator")
  public static void injectNavigator(VodPlayerActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Called first by injectMembers even though it is listed last here.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.starlord.player.VodPlayerActivity.presenter")
  public static void injectPresenter(VodPlayerActivity instance, VodPlayer.Presenter presenter) {
    instance.presenter = presenter;
  }
}

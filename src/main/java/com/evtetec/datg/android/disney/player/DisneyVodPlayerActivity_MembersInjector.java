/*
 * Fills the injectable fields of a DisneyVodPlayerActivity from five providers, following Dagger's
 * MembersInjector contract. The constructor or create stores the providers, and injectMembers
 * later pulls one value from each and writes it into the activity. Four values are handed to
 * VodPlayerActivity_MembersInjector's static inject methods, and the Disney presenter goes through
 * this class's own injectDisneyPresenter. Because of that order, the fields covered by the
 * VodPlayerActivity injector are filled before the Disney-specific one.
 */
package com.evtetec.datg.android.disney.player;

import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.VodPlayerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DisneyVodPlayerActivity_MembersInjector implements MembersInjector<DisneyVodPlayerActivity> {
  private final Provider<VodPlayer.Presenter> presenterProvider;

  private final Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider;

  /**
   * Only stores the providers and resolves nothing here; each provider is asked for a value only
   * when injectMembers runs.
   */
  public DisneyVodPlayerActivity_MembersInjector(
      Provider<VodPlayer.Presenter> presenterProvider,
      Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.endCardPlaylistPresenterProvider = endCardPlaylistPresenterProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.disneyPresenterProvider = disneyPresenterProvider;
  }

  @Override
  public void injectMembers(DisneyVodPlayerActivity instance) {
    // Each get() is called once per injection, in this order. If one of them throws, the fields
    // written by earlier lines keep their new values and the later ones are left untouched.
    VodPlayerActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VodPlayerActivity_MembersInjector.injectEndCardPlaylistPresenter(instance, endCardPlaylistPresenterProvider.get());
    VodPlayerActivity_MembersInjector.injectGeoStatusRepository(instance, geoStatusRepositoryProvider.get());
    VodPlayerActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectDisneyPresenter(instance, disneyPresenterProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor, so the parameter order must match the
   * constructor's order exactly.
   */
  public static MembersInjector<DisneyVodPlayerActivity> create(
      Provider<VodPlayer.Presenter> presenterProvider,
      Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider) {
    return new DisneyVodPlayerActivity_MembersInjector(presenterProvider, endCardPlaylistPresenterProvider, geoStatusRepositoryProvider, navigatorProvider, disneyPresenterProvider);
  }

  /**
   * Assigns the field directly, so DisneyVodPlayerActivity.disneyPresenter cannot be private; the
   * annotation string names that exact field. The value is stored as given with no null check, and
   * a null instance throws NullPointerException.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.player.DisneyVodPlayerActivity.disneyPresenter")
  public static void injectDisneyPresenter(DisneyVodPlayerActivity instance, DisneyVodPlayer.Presenter disneyPresenter) {
    instance.disneyPresenter = disneyPresenter;
  }
}

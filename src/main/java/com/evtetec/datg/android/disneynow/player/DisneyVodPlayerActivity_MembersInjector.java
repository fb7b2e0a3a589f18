/*
 * Fills five fields of a DisneyVodPlayerActivity: the base VOD player presenter, the end card
 * playlist presenter, the geo status repository, the navigator and the Disney-specific presenter.
 * Each value comes from its own Provider captured at construction. Each injectMembers call asks
 * every provider once, in the fixed order of the assignments below.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.player.VodPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyVodPlayerActivity_MembersInjector implements MembersInjector<DisneyVodPlayerActivity> {
  private final Provider<VodPlayer.Presenter> presenterProvider;

  private final Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider;

  /**
   * Each assert guards only when Java assertions are enabled. In ordinary runs a null provider is
   * kept and causes a NullPointerException once injectMembers reaches its assignment.
   */
  public DisneyVodPlayerActivity_MembersInjector(Provider<VodPlayer.Presenter> presenterProvider, Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Navigator> navigatorProvider, Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider) {  
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert endCardPlaylistPresenterProvider != null;
      this.endCardPlaylistPresenterProvider = endCardPlaylistPresenterProvider;
      assert geoStatusRepositoryProvider != null;
      this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
      assert navigatorProvider != null;
      this.navigatorProvider = navigatorProvider;
      assert disneyPresenterProvider != null;
      this.disneyPresenterProvider = disneyPresenterProvider;
  }

  /**
   * Static alias for the constructor, taking the same five providers in the same order.
   */
  public static MembersInjector<DisneyVodPlayerActivity> create(Provider<VodPlayer.Presenter> presenterProvider, Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<Navigator> navigatorProvider, Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider) {  
      return new DisneyVodPlayerActivity_MembersInjector(presenterProvider, endCardPlaylistPresenterProvider, geoStatusRepositoryProvider, navigatorProvider, disneyPresenterProvider);
  }

  @Override
  public void injectMembers(DisneyVodPlayerActivity instance) {  
  // The null check comes before any provider call, so a rejected instance never triggers creation
  // of its dependencies.
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom. If one provider throws, the fields above it are already set
    // and the ones below keep their previous values.
    instance.presenter = presenterProvider.get();
    instance.endCardPlaylistPresenter = endCardPlaylistPresenterProvider.get();
    instance.geoStatusRepository = geoStatusRepositoryProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.disneyPresenter = disneyPresenterProvider.get();
  }
}

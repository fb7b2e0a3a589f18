/*
 * Fills the injected fields of an InteractiveVodActivity from six providers. injectMembers takes
 * one value from each provider and hands it to a static write helper. It uses the helpers of
 * VodPlayerActivity_MembersInjector and DisneyVodPlayerActivity_MembersInjector for the fields
 * those classes cover, and its own injectAnalyticsTracker for the analytics tracker. The
 * constructor and create only store the providers, so nothing is resolved until injection.
 */
package com.evtetec.datg.android.disneynow.watchnplay;

import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.disney.player.DisneyVodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.VodPlayerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InteractiveVodActivity_MembersInjector implements MembersInjector<InteractiveVodActivity> {
  private final Provider<VodPlayer.Presenter> presenterProvider;

  private final Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public InteractiveVodActivity_MembersInjector(
      Provider<VodPlayer.Presenter> presenterProvider, 
      Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider, 
      Provider<GeoStatusRepository> geoStatusRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {  
    this.presenterProvider = presenterProvider;
    this.endCardPlaylistPresenterProvider = endCardPlaylistPresenterProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.disneyPresenterProvider = disneyPresenterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Writes go in a fixed order: the four player-activity fields, then the Disney presenter, then
   * the analytics tracker. Each provider is asked just before its write, so if one throws, the
   * fields before it are already set and those after it stay untouched.
   */
  @Override
  public void injectMembers(InteractiveVodActivity instance) {  
    VodPlayerActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VodPlayerActivity_MembersInjector.injectEndCardPlaylistPresenter(instance, endCardPlaylistPresenterProvider.get());
    VodPlayerActivity_MembersInjector.injectGeoStatusRepository(instance, geoStatusRepositoryProvider.get());
    VodPlayerActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    DisneyVodPlayerActivity_MembersInjector.injectDisneyPresenter(instance, disneyPresenterProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  /**
   * Static entry that returns the injector typed as MembersInjector<InteractiveVodActivity>; it
   * adds nothing beyond the constructor, so a null provider only surfaces during injectMembers.
   */
  public static MembersInjector<InteractiveVodActivity> create(
      Provider<VodPlayer.Presenter> presenterProvider, 
      Provider<VodPlayer.EndCardPlaylistPresenter> endCardPlaylistPresenterProvider, 
      Provider<GeoStatusRepository> geoStatusRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<DisneyVodPlayer.Presenter> disneyPresenterProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {  
    return new InteractiveVodActivity_MembersInjector(presenterProvider, endCardPlaylistPresenterProvider, geoStatusRepositoryProvider, navigatorProvider, disneyPresenterProvider, analyticsTrackerProvider);
  }

  /**
   * Assigns the field directly, so InteractiveVodActivity.analyticsTracker must be visible from
   * this package; no check is made, so a null tracker would be stored as it is.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.watchnplay.InteractiveVodActivity.analyticsTracker")
  public static void injectAnalyticsTracker(InteractiveVodActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

}

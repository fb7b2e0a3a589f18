/*
 * Builds an About.Presenter by resolving seven Dagger providers and passing their values, together
 * with the AboutModule, to the module's provideAboutPresenter method. get() does the resolution on
 * every call, create() only wraps the constructor, and the static provideAboutPresenter rejects a
 * null result from the module. Values reach the module in a fixed order: content manager,
 * navigator, context, build number, app name, analytics tracker, geo status repository.
 */
package com.evtetec.datg.android.starlord.about;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModule_ProvideAboutPresenterFactory implements Factory<About.Presenter> {
  private final AboutModule module;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Two Provider<String> parameters sit side by side; because their types match, swapping build
   * number and app name in any call still compiles and silently passes the wrong strings.
   */
  private final Provider<String> appBuildNumberProvider;

  private final Provider<String> appNameProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public AboutModule_ProvideAboutPresenterFactory(AboutModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<Context> contextProvider,
      Provider<String> appBuildNumberProvider, Provider<String> appNameProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.appBuildNumberProvider = appBuildNumberProvider;
    this.appNameProvider = appNameProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  /**
   * Every call resolves all seven providers afresh, in argument order, so an unscoped binding
   * produces new objects for each presenter.
   */
  @Override
  public About.Presenter get() {
    return provideAboutPresenter(module, contentManagerProvider.get(), navigatorProvider.get(), contextProvider.get(), appBuildNumberProvider.get(), appNameProvider.get(), analyticsTrackerProvider.get(), geoStatusRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; nothing is resolved until get() is called.
   */
  public static AboutModule_ProvideAboutPresenterFactory create(AboutModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<Context> contextProvider,
      Provider<String> appBuildNumberProvider, Provider<String> appNameProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new AboutModule_ProvideAboutPresenterFactory(module, contentManagerProvider, navigatorProvider, contextProvider, appBuildNumberProvider, appNameProvider, analyticsTrackerProvider, geoStatusRepositoryProvider);
  }

  /**
   * Dagger's Preconditions.checkNotNull throws a NullPointerException carrying the message below
   * if the module returns null; otherwise the module's presenter is returned as is.
   */
  public static About.Presenter provideAboutPresenter(AboutModule instance,
      Content.Manager contentManager, Navigator navigator, Context context,
      String appBuildNumber, String appName, AnalyticsTracker analyticsTracker,
      GeoStatusRepository geoStatusRepository) {
    return Preconditions.checkNotNull(instance.provideAboutPresenter(contentManager, navigator, context, appBuildNumber, appName, analyticsTracker, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

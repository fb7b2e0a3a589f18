/*
 * Produces the Home.Presenter from fourteen collaborators covering navigation, content, profile
 * and profile resiliency, publishing, rate-this-app, authentication and its repository, user
 * config, video progress, home hero data, analytics, messages and dialogs. Each collaborator sits
 * behind its own Provider, so constructing this factory resolves none of them. get() resolves all
 * fourteen on every call and hands them to HomeModule.provideHomePresenter. The static helper then
 * checks the result for null. Several inputs, including the rate-this-app, profile resiliency and
 * dialog managers, are themselves built by HomeModule factories in this package, so one presenter
 * request can set off those factories as well.
 */
package com.evtetec.datg.android.disney.ott.home;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.home.Home;
import com.evtetec.datg.android.disney.home.HomeHeroRepository;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProvideHomePresenterFactory implements Factory<Home.Presenter> {
  // Module whose provideHomePresenter does the actual construction; every get() reuses this one
  // instance.
  private final HomeModule module;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  // Supplies the profile resiliency manager. Its HomeModule factory in turn needs a context,
  // repositories, a messages manager and the navigator, so an unscoped binding rebuilds that whole
  // chain for each presenter.
  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  // Supplies the rate-this-app manager, which its own factory builds from a context, the auth
  // manager, user config and a build number string.
  private final Provider<RateThisAppManager> rateThisAppManagerProvider;

  private final Provider<Authentication.Manager> authManagerProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<HomeHeroRepository> homeHeroRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  // Supplies the dialog manager. If this is backed by the main dialog manager factory and is not
  // scoped, each presenter request also builds fresh initial and refresh dialog lists.
  private final Provider<DisneyDialog.Manager> dialogManagerProvider;

  // No two parameters are declared with the same type, so the field each provider lands in follows
  // from its declared type. The field assignments below keep the same order as the parameters.
  public HomeModule_ProvideHomePresenterFactory(HomeModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<RateThisAppManager> rateThisAppManagerProvider,
      Provider<Authentication.Manager> authManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<HomeHeroRepository> homeHeroRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<DisneyDialog.Manager> dialogManagerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.rateThisAppManagerProvider = rateThisAppManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.homeHeroRepositoryProvider = homeHeroRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public Home.Presenter get() {
    // All fourteen providers are asked in declaration order on every call. An exception from any
    // one aborts the rest and no presenter is returned. For example, if dialogManagerProvider
    // throws, the thirteen values fetched before it are simply dropped.
    return provideHomePresenter(module, navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), publishManagerProvider.get(), rateThisAppManagerProvider.get(), authManagerProvider.get(), authenticationRepositoryProvider.get(), userConfigRepositoryProvider.get(), videoProgressRepositoryProvider.get(), homeHeroRepositoryProvider.get(), analyticsTrackerProvider.get(), messagesManagerProvider.get(), dialogManagerProvider.get());
  }

  // Static construction path with the same effect as the constructor; it takes the module plus the
  // same fourteen providers in the same order.
  public static HomeModule_ProvideHomePresenterFactory create(HomeModule module,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<RateThisAppManager> rateThisAppManagerProvider,
      Provider<Authentication.Manager> authManagerProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<HomeHeroRepository> homeHeroRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<DisneyDialog.Manager> dialogManagerProvider) {
    return new HomeModule_ProvideHomePresenterFactory(module, navigatorProvider, contentManagerProvider, profileManagerProvider, profileResiliencyManagerProvider, publishManagerProvider, rateThisAppManagerProvider, authManagerProvider, authenticationRepositoryProvider, userConfigRepositoryProvider, videoProgressRepositoryProvider, homeHeroRepositoryProvider, analyticsTrackerProvider, messagesManagerProvider, dialogManagerProvider);
  }

  // Lets a caller pass ready-made collaborators directly instead of Providers; get() routes
  // through here too, so both paths share the null check.
  public static Home.Presenter provideHomePresenter(HomeModule instance,
      Disney.Navigator navigator, Content.Manager contentManager, Profile.Manager profileManager,
      ProfileResiliency.Manager profileResiliencyManager, Publish.Manager publishManager,
      RateThisAppManager rateThisAppManager, Authentication.Manager authManager,
      Authentication.Repository authenticationRepository,
      UserConfigRepository userConfigRepository,
      VideoProgressRepository videoProgressRepository, HomeHeroRepository homeHeroRepository,
      AnalyticsTracker analyticsTracker, DisneyMessages.Manager messagesManager,
      DisneyDialog.Manager dialogManager) {
    // checkNotNull returns the presenter unchanged when it is non-null and otherwise throws
    // NullPointerException with the message shown, so callers never receive null from this path.
    return Preconditions.checkNotNull(instance.provideHomePresenter(navigator, contentManager, profileManager, profileResiliencyManager, publishManager, rateThisAppManager, authManager, authenticationRepository, userConfigRepository, videoProgressRepository, homeHeroRepository, analyticsTracker, messagesManager, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.disneynow.DisneyStarLordApplication;
import com.evtetec.datg.android.disneynow.allpage.AllPageComponent;
import com.evtetec.datg.android.disneynow.allpage.AllPageModule;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListComponent;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastContollerVodComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerVodModule;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyCastVod;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodFragment;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewActivity;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewComponent;
import com.evtetec.datg.android.disneynow.common.Webview.DisneyWebViewModule;
import com.evtetec.datg.android.disneynow.error.ErrorComponent;
import com.evtetec.datg.android.disneynow.error.ErrorModule;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePickerModule;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerComponent;
import com.evtetec.datg.android.disneynow.game.GameAdPlayerModule;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerComponent;
import com.evtetec.datg.android.disneynow.game.GameCocoonPlayerModule;
import com.evtetec.datg.android.disneynow.game.GamePlayerComponent;
import com.evtetec.datg.android.disneynow.game.GamePlayerModule;
import com.evtetec.datg.android.disneynow.home.HomeComponent;
import com.evtetec.datg.android.disneynow.home.HomeModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disneynow.main.DisneyMainComponent;
import com.evtetec.datg.android.disneynow.main.DisneyMainModule;
import com.evtetec.datg.android.disneynow.more.MorePageComponent;
import com.evtetec.datg.android.disneynow.more.MorePageModule;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutComponent;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackComponent;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpComponent;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerComponent;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule;
import com.evtetec.datg.android.disneynow.more.settings.SettingComponent;
import com.evtetec.datg.android.disneynow.more.settings.SettingModule;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderComponent;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderModule;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disneynow.playlists.PlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disneynow.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditComponent;
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEditModule;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerComponent;
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupPickerModule;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disneynow.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disneynow.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disneynow.signin.ContextPromptAnalyticsComponent;
import com.evtetec.datg.android.disneynow.signin.ContextPromptAnalyticsModule;
import com.evtetec.datg.android.disneynow.signin.ContextPromptComponent;
import com.evtetec.datg.android.disneynow.signin.ContextPromptModule;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.starlord.about.AboutComponent;
import com.evtetec.datg.android.starlord.about.AboutModule;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastButtonComponent;
import com.evtetec.datg.android.starlord.chromecast.CastButtonModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastMenuComponent;
import com.evtetec.datg.android.starlord.chromecast.CastMenuModule;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.common.ui.WebViewModule;
import com.evtetec.datg.android.starlord.help.HelpComponent;
import com.evtetec.datg.android.starlord.help.HelpModule;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackComponent;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerModule;
import com.evtetec.datg.android.starlord.home.hero.HeroComponent;
import com.evtetec.datg.android.starlord.home.hero.HeroModule;
import com.evtetec.datg.android.starlord.live.LiveComponent;
import com.evtetec.datg.android.starlord.live.LiveModule;
import com.evtetec.datg.android.starlord.live.LivePlayerComponent;
import com.evtetec.datg.android.starlord.live.LivePlayerModule;
import com.evtetec.datg.android.starlord.live.LiveStationChangerComponent;
import com.evtetec.datg.android.starlord.live.LiveStationChangerModule;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesComponent;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesModule;
import com.evtetec.datg.android.starlord.player.VodPlayerComponent;
import com.evtetec.datg.android.starlord.player.VodPlayerModule;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.schedule.ScheduleComponent;
import com.evtetec.datg.android.starlord.schedule.ScheduleModule;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerComponent;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerModule;
import com.evtetec.datg.android.starlord.settings.SettingsComponent;
import com.evtetec.datg.android.starlord.settings.SettingsModule;
import com.evtetec.datg.android.starlord.show.related.RelatedShowsComponent;
import com.evtetec.datg.android.starlord.show.related.RelatedShowsModule;
import com.evtetec.datg.android.starlord.showsaz.ShowsComponent;
import com.evtetec.datg.android.starlord.showsaz.ShowsModule;
import com.evtetec.datg.android.starlord.signin.MoreInfoComponent;
import com.evtetec.datg.android.starlord.signin.MoreInfoModule;
import com.evtetec.datg.android.starlord.signin.MoreProvidersComponent;
import com.evtetec.datg.android.starlord.signin.MoreProvidersModule;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule;
import com.evtetec.datg.android.starlord.signin.ProviderSignInComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule;
import com.evtetec.datg.rocket.DefaultRocketClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component: every plus(...) factory builds a subcomponent as an inner class, so each
 * subcomponent reads the root's provider fields directly instead of getting copies. Those
 * providers are fields of this one instance, so subcomponents from two root instances never share
 * anything held in them.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  /**
   * The provider fields are not final and none is assigned in the code shown. Any accessor or
   * subcomponent initialize() that reads one before it is assigned gets null, and the next get()
   * or injectMembers() throws NullPointerException.
   */
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<Cast.ExpandedFragmentChooser> providesExpandedFragmentChooserProvider;

  private Provider<CastListeningSubject> provideCastListeningSubjectProvider;

  private Provider<DefaultRocketClient> provideRocketClientProvider;

  private Provider<Profile.Manager> provideProfileManagerProvider;

  /**
   * Every accessor below hands back whatever the matching provider's get() returns. Whether that
   * is one shared instance or a new one per call depends on the provider, not on this class.
   */
  @Override
  public CastListeningSubject castListeningSubject() {
    return provideCastListeningSubjectProvider.get();
  }

  @Override
  public DefaultRocketClient rocketClient() {
    return provideRocketClientProvider.get();
  }

  @Override
  public AnalyticsTracker analyticsTracker() {
    return provideAnalyticsTrackerProvider.get();
  }

  @Override
  public Cast.ExpandedFragmentChooser castExpandedChooser() {
    return providesExpandedFragmentChooserProvider.get();
  }

  @Override
  public void inject(DisneyStarLordApplication application) {
    MembersInjectors.<DisneyStarLordApplication>noOp().injectMembers(application);
  }

  /**
   * The plus(...) methods all follow one pattern: each call builds a new subcomponent around the
   * module it is given. Two calls with the same module give two separate subcomponents, and
   * nothing is cached.
   */
  @Override
  public HeroComponent plus(HeroModule heroModule) {
    return new HeroComponentImpl(heroModule);
  }

  @Override
  public RelatedShowsComponent plus(RelatedShowsModule relatedShowsModule) {
    return new RelatedShowsComponentImpl(relatedShowsModule);
  }

  @Override
  public VodPlayerComponent plus(VodPlayerModule vodPlayerModule) {
    return new VodPlayerComponentImpl(vodPlayerModule);
  }

  @Override
  public ProviderSelectionComponent plus(ProviderSelectionModule providerSelectionModule) {
    return new ProviderSelectionComponentImpl(providerSelectionModule);
  }

  @Override
  public ProviderSignInComponent plus(ProviderSignInModule providerSignInModule) {
    return new ProviderSignInComponentImpl(providerSignInModule);
  }

  /**
   * MoreProvidersModule and MoreInfoModule both arrive in a parameter called signInModule. They
   * are still routed by their own type, so the parameter name does not decide which component is
   * built.
   */
  @Override
  public MoreProvidersComponent plus(MoreProvidersModule signInModule) {
    return new MoreProvidersComponentImpl(signInModule);
  }

  @Override
  public MoreInfoComponent plus(MoreInfoModule signInModule) {
    return new MoreInfoComponentImpl(signInModule);
  }

  @Override
  public ShowsComponent plus(ShowsModule showsModule) {
    return new ShowsComponentImpl(showsModule);
  }

  @Override
  public LiveComponent plus(LiveModule liveModule) {
    return new LiveComponentImpl(liveModule);
  }

  @Override
  public LivePlayerComponent plus(LivePlayerModule livePlayerModule) {
    return new LivePlayerComponentImpl(livePlayerModule);
  }

  @Override
  public LiveStationChangerComponent plus(LiveStationChangerModule liveStationChangerModule) {
    return new LiveStationChangerComponentImpl(liveStationChangerModule);
  }

  @Override
  public ScheduleComponent plus(ScheduleModule scheduleModule) {
    return new ScheduleComponentImpl(scheduleModule);
  }

  /**
   * The parameter is named scheduleModule but has the type SchedulePagerModule. It builds the
   * pager component, not the one at the plus(ScheduleModule) overload above.
   */
  @Override
  public SchedulePagerComponent plus(SchedulePagerModule scheduleModule) {
    return new SchedulePagerComponentImpl(scheduleModule);
  }

  @Override
  public SettingsComponent plus(SettingsModule settingsModule) {
    return new SettingsComponentImpl(settingsModule);
  }

  @Override
  public MultipleAffiliatesComponent plus(MultipleAffiliatesModule affiliatesModule) {
    return new MultipleAffiliatesComponentImpl(affiliatesModule);
  }

  @Override
  public CastMenuComponent plus(CastMenuModule castMenuModule) {
    return new CastMenuComponentImpl(castMenuModule);
  }

  @Override
  public CastControllerVodComponent plus(CastControllerVodModule castControllerModule) {
    return new CastControllerVodComponentImpl(castControllerModule);
  }

  @Override
  public CastControllerLiveComponent plus(CastControllerLiveModule castControllerLiveModule) {
    return new CastControllerLiveComponentImpl(castControllerLiveModule);
  }

  @Override
  public HelpComponent plus(HelpModule helpModule) {
    return new HelpComponentImpl(helpModule);
  }

  @Override
  public FeedbackComponent plus(FeedbackModule feedbackModule) {
    return new FeedbackComponentImpl(feedbackModule);
  }

  @Override
  public QuestionAnswerComponent plus(QuestionAnswerModule questionAnswerModule) {
    return new QuestionAnswerComponentImpl(questionAnswerModule);
  }

  /**
   * The starlord help screens, including QuestionAnswer and QuestionAnswerFragment, and the Disney
   * help screens further down have separate overloads. Picking one depends only on the static
   * module type at the call site.
   */
  @Override
  public QuestionAnswerFragmentComponent plus(
      QuestionAnswerFragmentModule questionAnswerFragmentModule) {
    return new QuestionAnswerFragmentComponentImpl(questionAnswerFragmentModule);
  }

  @Override
  public AboutComponent plus(AboutModule aboutModule) {
    return new AboutComponentImpl(aboutModule);
  }

  @Override
  public CastButtonComponent plus(CastButtonModule castButtonModule) {
    return new CastButtonComponentImpl(castButtonModule);
  }

  @Override
  public WebViewComponent plus(WebViewModule webViewModule) {
    return new WebViewComponentImpl(webViewModule);
  }

  @Override
  public DisneySplashScreenComponent plus(DisneySplashScreenModule disneySplashScreenModule) {
    return new DisneySplashScreenComponentImpl(disneySplashScreenModule);
  }

  /**
   * Both profile-creation overloads use the bare parameter name module. The start or finish
   * component is still chosen by the module's declared type.
   */
  @Override
  public ProfileCreationStartComponent plus(ProfileCreationStartModule module) {
    return new ProfileCreationStartComponentImpl(module);
  }

  @Override
  public ProfileCreationFinishComponent plus(ProfileCreationFinishModule module) {
    return new ProfileCreationFinishComponentImpl(module);
  }

  @Override
  public ProfileUsernameComponent plus(ProfileUsernameModule profileUsernameModule) {
    return new ProfileUsernameComponentImpl(profileUsernameModule);
  }

  @Override
  public ProfilePickerComponent plus(ProfilePickerModule profilePickerModule) {
    return new ProfilePickerComponentImpl(profilePickerModule);
  }

  @Override
  public DisneyMainComponent plus(DisneyMainModule disneyMainModule) {
    return new DisneyMainComponentImpl(disneyMainModule);
  }

  @Override
  public HomeComponent plus(HomeModule homeModule) {
    return new HomeComponentImpl(homeModule);
  }

  @Override
  public AvatarPickerComponent plus(AvatarPickerModule avatarPickerModule) {
    return new AvatarPickerComponentImpl(avatarPickerModule);
  }

  @Override
  public GroupPickerComponent plus(GroupPickerModule groupPickerModule) {
    return new GroupPickerComponentImpl(groupPickerModule);
  }

  @Override
  public FavoritePickerComponent plus(FavoritePickerModule favoritePickerModule) {
    return new FavoritePickerComponentImpl(favoritePickerModule);
  }

  @Override
  public ProfileEditComponent plus(ProfileEditModule profileEditModule) {
    return new ProfileEditComponentImpl(profileEditModule);
  }

  @Override
  public MorePageComponent plus(MorePageModule morePageModule) {
    return new MorePageComponentImpl(morePageModule);
  }

  @Override
  public ContextPromptComponent plus(ContextPromptModule contextPromptModule) {
    return new ContextPromptComponentImpl(contextPromptModule);
  }

  @Override
  public ContextPromptAnalyticsComponent plus(
      ContextPromptAnalyticsModule contextPromptAnalyticsModule) {
    return new ContextPromptAnalyticsComponentImpl(contextPromptAnalyticsModule);
  }

  @Override
  public DisneyMoreProvidersComponent plus(DisneyMoreProvidersModule signInModule) {
    return new DisneyMoreProvidersComponentImpl(signInModule);
  }

  @Override
  public DisneyProviderSignInComponent plus(DisneyProviderSignInModule providerSignInModule) {
    return new DisneyProviderSignInComponentImpl(providerSignInModule);
  }

  @Override
  public DisneyProviderSuccessComponent plus(DisneyProviderSuccessModule successModule) {
    return new DisneyProviderSuccessComponentImpl(successModule);
  }

  @Override
  public DisneyShowDetailsComponent plus(DisneyShowDetailsModule showDetailsModule) {
    return new DisneyShowDetailsComponentImpl(showDetailsModule);
  }

  @Override
  public DisneyVodPlayerComponent plus(DisneyVodPlayerModule disneyVodPlayerModule) {
    return new DisneyVodPlayerComponentImpl(disneyVodPlayerModule);
  }

  @Override
  public GamePlayerComponent plus(GamePlayerModule gameModule) {
    return new GamePlayerComponentImpl(gameModule);
  }

  @Override
  public GameCocoonPlayerComponent plus(GameCocoonPlayerModule gameModule) {
    return new GameCocoonPlayerComponentImpl(gameModule);
  }

  @Override
  public GameAdPlayerComponent plus(GameAdPlayerModule gameModule) {
    return new GameAdPlayerComponentImpl(gameModule);
  }

  @Override
  public AllPageComponent plus(AllPageModule allPageModule) {
    return new AllPageComponentImpl(allPageModule);
  }

  @Override
  public AllPageListComponent plus(AllPageListModule module) {
    return new AllPageListComponentImpl(module);
  }

  @Override
  public PlaylistComponent plus(PlaylistModule playlistModule) {
    return new PlaylistComponentImpl(playlistModule);
  }

  @Override
  public AllPlaylistComponent plus(AllPlaylistModule allPlaylistModule) {
    return new AllPlaylistComponentImpl(allPlaylistModule);
  }

  @Override
  public ErrorComponent plus(ErrorModule errorModule) {
    return new ErrorComponentImpl(errorModule);
  }

  @Override
  public DisneyLivePlayerComponent plus(DisneyLivePlayerModule module) {
    return new DisneyLivePlayerComponentImpl(module);
  }

  @Override
  public DisneyLivePlayerJuniorComponent plus(DisneyLivePlayerJuniorModule module) {
    return new DisneyLivePlayerJuniorComponentImpl(module);
  }

  @Override
  public DisneyProviderSelectionComponent plus(
      DisneyProviderSelectionModule providerSelectionModule) {
    return new DisneyProviderSelectionComponentImpl(providerSelectionModule);
  }

  @Override
  public SettingComponent plus(SettingModule settingModule) {
    return new SettingComponentImpl(settingModule);
  }

  @Override
  public TVProviderComponent plus(TVProviderModule tvProviderModule) {
    return new TVProviderComponentImpl(tvProviderModule);
  }

  @Override
  public DisneyAboutComponent plus(DisneyAboutModule aboutModule) {
    return new DisneyAboutComponentImpl(aboutModule);
  }

  @Override
  public DisneyFeedbackComponent plus(DisneyFeedbackModule feedbackModule) {
    return new DisneyFeedbackComponentImpl(feedbackModule);
  }

  @Override
  public DisneyHelpComponent plus(DisneyHelpModule helpModule) {
    return new DisneyHelpComponentImpl(helpModule);
  }

  @Override
  public DisneyQuestionAnswerComponent plus(DisneyQuestionAnswerModule questionAnswerModule) {
    return new DisneyQuestionAnswerComponentImpl(questionAnswerModule);
  }

  @Override
  public DisneyCastControllerLiveComponent plus(
      DisneyCastControllerLiveModule castControllerLiveModule) {
    return new DisneyCastControllerLiveComponentImpl(castControllerLiveModule);
  }

  /**
   * The component type keeps the spelling DisneyCastContollerVodComponent, while its module is
   * DisneyCastControllerVodModule. Renaming either one means changing this overload and the inner
   * class to match.
   */
  @Override
  public DisneyCastContollerVodComponent plus(
      DisneyCastControllerVodModule castControllerVodModule) {
    return new DisneyCastContollerVodComponentImpl(castControllerVodModule);
  }

  @Override
  public DisneyWebViewComponent plus(DisneyWebViewModule webViewModule) {
    return new DisneyWebViewComponentImpl(webViewModule);
  }

  /**
   * Built fresh for each plus(DisneyWebViewModule) call. It keeps its module even though
   * initialize() only pulls the root's analytics and profile-manager providers.
   */
  private final class DisneyWebViewComponentImpl implements DisneyWebViewComponent {
    private final DisneyWebViewModule disneyWebViewModule;

    private MembersInjector<DisneyWebViewActivity> disneyWebViewActivityMembersInjector;

    /**
     * The module must be non-null, because checkNotNull throws before initialize() runs. A
     * component is never left half-built around a null module.
     */
    private DisneyWebViewComponentImpl(DisneyWebViewModule disneyWebViewModuleParam) {
      this.disneyWebViewModule = Preconditions.checkNotNull(disneyWebViewModuleParam);
      initialize();
    }

    /**
     * Builds the injector once per subcomponent, so each inject() call reuses it. It takes the
     * root's provider objects themselves, not values taken from them. Their get() runs only when
     * injectMembers is called, so a provider set on the root later is still seen, and one still
     * null by then fails at that point.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // The order of the arguments must match the order that
      // DisneyWebViewActivity_MembersInjector.create declares. Passing them the other way round
      // would put the wrong provider into each injected field.
      this.disneyWebViewActivityMembersInjector =
          DisneyWebViewActivity_MembersInjector.create(
              DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
              DaggerDisneyApplicationComponent.this.provideProfileManagerProvider);
    }

    /**
     * Sets the activity's injected fields from the injector built in initialize(). The same
     * activity can be injected again and will be given fresh get() results.
     */
    @Override
    public void inject(DisneyWebViewActivity disneyWebViewActivity) {
      disneyWebViewActivityMembersInjector.injectMembers(disneyWebViewActivity);
    }
  }

  /**
   * Holds the Disney cast VOD controller module plus slots for a presenter provider and a fragment
   * injector. No constructor, initialize() or inject() is given here, so both slots stay null
   * until code assigns them.
   */
  private final class DisneyCastContollerVodComponentImpl implements DisneyCastContollerVodComponent {
    private final DisneyCastControllerVodModule disneyCastControllerVodModule;

    private Provider<DisneyCastVod.Presenter> provideDisneyControllerVodPresenterProvider;

    /**
     * Any inject call must run only after this injector is assigned. Calling injectMembers on it
     * while it is still null throws NullPointerException.
     */
    private MembersInjector<DisneyControllerVodFragment>
        disneyControllerVodFragmentMembersInjector;

  }
}

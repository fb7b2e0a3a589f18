package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.disney.auth.client.ProviderSelectionUnavailableActivity;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListComponent;
import com.evtetec.datg.android.disney.ott.allshows.CategoryListModule;
import com.evtetec.datg.android.disney.ott.categorylist.CategoryShowsListComponent;
import com.evtetec.datg.android.disney.ott.categorylist.TvCategoryShowsListModule;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingComponent;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingModule;
import com.evtetec.datg.android.disney.ott.home.HomeComponent;
import com.evtetec.datg.android.disney.ott.home.HomeModule;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disney.ott.main.DisneyMainComponent;
import com.evtetec.datg.android.disney.ott.main.DisneyMainModule;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutComponent;
import com.evtetec.datg.android.disney.ott.more.about.DisneyAboutModule;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpComponent;
import com.evtetec.datg.android.disney.ott.more.help.DisneyHelpModule;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageComponent;
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageModule;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderComponent;
import com.evtetec.datg.android.disney.ott.more.mvpdprovider.MvpdProviderModule;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenComponent;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenModule;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerComponent;
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarPickerModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.ProfileBirthdateModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.success.ProfileBirthdateSuccessModule;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseComponent;
import com.evtetec.datg.android.disney.ott.profile.birthdate.surprise.ProfileBirthdateSurpriseModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disney.ott.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditComponent;
import com.evtetec.datg.android.disney.ott.profile.edit.ProfileEditModule;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.favoritepicker.FavoritePickerModule;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerComponent;
import com.evtetec.datg.android.disney.ott.profile.grouppicker.GroupPickerModule;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerComponent;
import com.evtetec.datg.android.disney.ott.profile.picker.ProfilePickerModule;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameComponent;
import com.evtetec.datg.android.disney.ott.profile.username.ProfileUsernameModule;
import com.evtetec.datg.android.disney.ott.search.SearchComponent;
import com.evtetec.datg.android.disney.ott.search.SearchModule;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsComponent;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptAnalyticsModule;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptComponent;
import com.evtetec.datg.android.disney.ott.signin.ContextPromptModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyMoreProvidersModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateComponent;
import com.evtetec.datg.android.disney.ott.signin.TvLicensePlateModule;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateComponent;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule;
import com.evtetec.datg.android.starlord.about.AboutComponent;
import com.evtetec.datg.android.starlord.about.AboutModule;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.chromecast.CastButtonComponent;
import com.evtetec.datg.android.starlord.chromecast.CastButtonModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule;
import com.evtetec.datg.android.starlord.chromecast.CastMenuComponent;
import com.evtetec.datg.android.starlord.chromecast.CastMenuModule;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.common.ui.WebViewModule;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker;
import com.evtetec.datg.android.starlord.help.HelpComponent;
import com.evtetec.datg.android.starlord.help.HelpModule;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackComponent;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerModule;
import com.evtetec.datg.android.starlord.player.VodPlayerComponent;
import com.evtetec.datg.android.starlord.player.VodPlayerModule;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.settings.SettingsComponent;
import com.evtetec.datg.android.starlord.settings.SettingsModule;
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
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root object graph for the app. Every plus method builds a fresh child component on each call, so
 * any state a child holds lives only as long as the caller keeps that instance; nothing is cached
 * or shared between calls here.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  /**
   * The eight provider fields below are what the child components read through the static
   * accessors at the bottom. They are not final and are not assigned in this class body, so they
   * must be set before any child asks for them.
   */
  private Provider<LifecycleTracker> provideLifecycleTrackerProvider;

  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

  /**
   * The locale comes out as a plain String provider, so consumers get no type distinction between
   * it and any other String binding.
   */
  private Provider<String> provideLocaleProvider;

  private Provider<Messages.Manager> provideMessagesManagerProvider;

  private Provider<Messages.Repository> provideMessagesRepositoryProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<NewRelicConfigurationFactory> provideNewRelicConfigurationFactoryProvider;

  /**
   * Fills the worker's injected members. The worker is created by its own framework rather than by
   * this graph, so it has to be handed in here after construction.
   */
  @Override
  public void inject(ThemeManifestDownloadWorker worker) {
    // Delegates to the per-type member injector so each target type has one place that knows its
    // fields.
    injectThemeManifestDownloadWorker(worker);
  }

  /**
   * Pattern for every plus method below: the module is checked first, so a null module fails at
   * this call with a NullPointerException instead of later inside the child when a binding is
   * requested.
   */
  @Override
  public VodPlayerComponent plus(VodPlayerModule vodPlayerModule) {
    Preconditions.checkNotNull(vodPlayerModule);
    // Each call yields a new child bound to the given module. Two calls with the same module still
    // give two independent children.
    return new VodPlayerComponentImpl(vodPlayerModule);
  }

  /**
   * Same role as the worker injection above: the activity is instantiated by the platform, so its
   * fields are filled after the fact.
   */
  @Override
  public void inject(ProviderSelectionUnavailableActivity activity) {
    injectProviderSelectionUnavailableActivity(activity);
  }

  /**
   * The ProviderSelection, ProviderSignIn, MoreProviders and MoreInfo entries each have a Disney
   * counterpart further down with its own module type. Each plus overload is picked by its
   * parameter type, so each module class reaches only its own child.
   */
  @Override
  public ProviderSelectionComponent plus(ProviderSelectionModule module) {
    Preconditions.checkNotNull(module);
    return new ProviderSelectionComponentImpl(module);
  }

  @Override
  public ProviderSignInComponent plus(ProviderSignInModule module) {
    Preconditions.checkNotNull(module);
    return new ProviderSignInComponentImpl(module);
  }

  @Override
  public MoreProvidersComponent plus(MoreProvidersModule module) {
    Preconditions.checkNotNull(module);
    return new MoreProvidersComponentImpl(module);
  }

  @Override
  public MoreInfoComponent plus(MoreInfoModule module) {
    Preconditions.checkNotNull(module);
    return new MoreInfoComponentImpl(module);
  }

  @Override
  public ShowsComponent plus(ShowsModule module) {
    Preconditions.checkNotNull(module);
    return new ShowsComponentImpl(module);
  }

  @Override
  public SettingsComponent plus(SettingsModule module) {
    Preconditions.checkNotNull(module);
    return new SettingsComponentImpl(module);
  }

  @Override
  public CastMenuComponent plus(CastMenuModule module) {
    Preconditions.checkNotNull(module);
    return new CastMenuComponentImpl(module);
  }

  @Override
  public CastControllerVodComponent plus(CastControllerVodModule module) {
    Preconditions.checkNotNull(module);
    return new CastControllerVodComponentImpl(module);
  }

  @Override
  public CastControllerLiveComponent plus(CastControllerLiveModule module) {
    Preconditions.checkNotNull(module);
    return new CastControllerLiveComponentImpl(module);
  }

  @Override
  public HelpComponent plus(HelpModule module) {
    Preconditions.checkNotNull(module);
    return new HelpComponentImpl(module);
  }

  @Override
  public FeedbackComponent plus(FeedbackModule module) {
    Preconditions.checkNotNull(module);
    return new FeedbackComponentImpl(module);
  }

  @Override
  public QuestionAnswerComponent plus(QuestionAnswerModule module) {
    Preconditions.checkNotNull(module);
    return new QuestionAnswerComponentImpl(module);
  }

  @Override
  public QuestionAnswerFragmentComponent plus(QuestionAnswerFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new QuestionAnswerFragmentComponentImpl(module);
  }

  @Override
  public AboutComponent plus(AboutModule module) {
    Preconditions.checkNotNull(module);
    return new AboutComponentImpl(module);
  }

  @Override
  public CastButtonComponent plus(CastButtonModule module) {
    Preconditions.checkNotNull(module);
    return new CastButtonComponentImpl(module);
  }

  @Override
  public WebViewComponent plus(WebViewModule module) {
    Preconditions.checkNotNull(module);
    return new WebViewComponentImpl(module);
  }

  /**
   * From here on the children take Disney-specific modules; overload resolution keeps them apart
   * from the shared ones above.
   */
  @Override
  public DisneySplashScreenComponent plus(DisneySplashScreenModule module) {
    Preconditions.checkNotNull(module);
    return new DisneySplashScreenComponentImpl(module);
  }

  @Override
  public TvUpdateComponent plus(TvUpdateModule module) {
    Preconditions.checkNotNull(module);
    return new TvUpdateComponentImpl(module);
  }

  @Override
  public ProfileCreationStartComponent plus(ProfileCreationStartModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileCreationStartComponentImpl(module);
  }

  @Override
  public AvatarPickerComponent plus(AvatarPickerModule module) {
    Preconditions.checkNotNull(module);
    return new AvatarPickerComponentImpl(module);
  }

  @Override
  public ProfileUsernameComponent plus(ProfileUsernameModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileUsernameComponentImpl(module);
  }

  @Override
  public GroupPickerComponent plus(GroupPickerModule module) {
    Preconditions.checkNotNull(module);
    return new GroupPickerComponentImpl(module);
  }

  @Override
  public FavoritePickerComponent plus(FavoritePickerModule module) {
    Preconditions.checkNotNull(module);
    return new FavoritePickerComponentImpl(module);
  }

  @Override
  public ProfileEditComponent plus(ProfileEditModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileEditComponentImpl(module);
  }

  @Override
  public ProfilePickerComponent plus(ProfilePickerModule module) {
    Preconditions.checkNotNull(module);
    return new ProfilePickerComponentImpl(module);
  }

  @Override
  public CategoryListComponent plus(CategoryListModule module) {
    Preconditions.checkNotNull(module);
    return new CategoryListComponentImpl(module);
  }

  /**
   * This overload takes TvCategoryShowsListModule but returns CategoryShowsListComponent, so a
   * caller must pass the TV module type to reach this child.
   */
  @Override
  public CategoryShowsListComponent plus(TvCategoryShowsListModule module) {
    Preconditions.checkNotNull(module);
    return new CategoryShowsListComponentImpl(module);
  }

  @Override
  public ProfileCreationFinishComponent plus(ProfileCreationFinishModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileCreationFinishComponentImpl(module);
  }

  /**
   * Like every other child, the main screen gets a new component per call; holding on to it is the
   * caller's job.
   */
  @Override
  public DisneyMainComponent plus(DisneyMainModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyMainComponentImpl(module);
  }

  @Override
  public SettingsPageComponent plus(SettingsPageModule module) {
    Preconditions.checkNotNull(module);
    return new SettingsPageComponentImpl(module);
  }

  @Override
  public MvpdProviderComponent plus(MvpdProviderModule module) {
    Preconditions.checkNotNull(module);
    return new MvpdProviderComponentImpl(module);
  }

  @Override
  public DisneyHelpComponent plus(DisneyHelpModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyHelpComponentImpl(module);
  }

  @Override
  public DisneyAboutComponent plus(DisneyAboutModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyAboutComponentImpl(module);
  }

  @Override
  public ContextPromptComponent plus(ContextPromptModule module) {
    Preconditions.checkNotNull(module);
    return new ContextPromptComponentImpl(module);
  }

  @Override
  public ContextPromptAnalyticsComponent plus(ContextPromptAnalyticsModule module) {
    Preconditions.checkNotNull(module);
    return new ContextPromptAnalyticsComponentImpl(module);
  }

  @Override
  public HomeComponent plus(HomeModule module) {
    Preconditions.checkNotNull(module);
    return new HomeComponentImpl(module);
  }

  @Override
  public DisneyShowDetailsComponent plus(DisneyShowDetailsModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyShowDetailsComponentImpl(module);
  }

  @Override
  public DisneyVodPlayerComponent plus(DisneyVodPlayerModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyVodPlayerComponentImpl(module);
  }

  @Override
  public DisneyProviderSuccessComponent plus(DisneyProviderSuccessModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyProviderSuccessComponentImpl(module);
  }

  @Override
  public OnNowShowsComponent plus(OnNowShowsModule module) {
    Preconditions.checkNotNull(module);
    return new OnNowShowsComponentImpl(module);
  }

  @Override
  public PlaylistComponent plus(PlaylistModule module) {
    Preconditions.checkNotNull(module);
    return new PlaylistComponentImpl(module);
  }

  @Override
  public AllPlaylistComponent plus(AllPlaylistModule module) {
    Preconditions.checkNotNull(module);
    return new AllPlaylistComponentImpl(module);
  }

  /**
   * The live player child is separate from the VOD player children above; each has its own module
   * and its own component instance.
   */
  @Override
  public DisneyLivePlayerComponent plus(DisneyLivePlayerModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyLivePlayerComponentImpl(module);
  }

  /**
   * Same null check as the others: the module must be non-null or the call throws before anything
   * is built.
   */
  @Override
  public TvLicensePlateComponent plus(TvLicensePlateModule module) {
    Preconditions.checkNotNull(module);
    return new TvLicensePlateComponentImpl(module);
  }

  @Override
  public DisneyProviderSelectionComponent plus(DisneyProviderSelectionModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyProviderSelectionComponentImpl(module);
  }

  @Override
  public DisneyMoreProvidersComponent plus(DisneyMoreProvidersModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyMoreProvidersComponentImpl(module);
  }

  @Override
  public ProfileBirthdateComponent plus(ProfileBirthdateModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileBirthdateComponentImpl(module);
  }

  @Override
  public ProfileBirthdateSurpriseComponent plus(ProfileBirthdateSurpriseModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileBirthdateSurpriseComponentImpl(module);
  }

  @Override
  public ProfileBirthdateSuccessComponent plus(ProfileBirthdateSuccessModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileBirthdateSuccessComponentImpl(module);
  }

  @Override
  public SearchComponent plus(SearchModule module) {
    Preconditions.checkNotNull(module);
    return new SearchComponentImpl(module);
  }

  @Override
  public DisneyNielsenComponent plus(DisneyNielsenModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyNielsenComponentImpl(module);
  }

  /**
   * Like the rest, a null module here throws immediately.
   */
  @Override
  public TvAreYouStillWatchingComponent plus(TvAreYouStillWatchingModule module) {
    Preconditions.checkNotNull(module);
    return new TvAreYouStillWatchingComponentImpl(module);
  }

  @Override
  public DisneyProviderSignInComponent plus(DisneyProviderSignInModule module) {
    Preconditions.checkNotNull(module);
    return new DisneyProviderSignInComponentImpl(module);
  }

  // Static accessors that let the nested component implementations reach the provider fields.
  static Provider accessLifecycleTrackerProvider(DaggerDisneyApplicationComponent component) {
    // This returns the field as it is at call time. If the field has not been set yet, the caller
    // receives null.
    return component.provideLifecycleTrackerProvider;
  }

  static Provider accessLiveChannelManagerProvider(DaggerDisneyApplicationComponent component) {
    return component.provideLiveChannelManagerProvider;
  }

  static Provider accessLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent component) {
    return component.provideLocalVideoProgressRepositoryProvider;
  }

  /**
   * The element type here is String, matching the field declaration above.
   */
  static Provider accessLocaleProvider(DaggerDisneyApplicationComponent component) {
    return component.provideLocaleProvider;
  }

  static Provider accessMessagesManagerProvider(DaggerDisneyApplicationComponent component) {
    return component.provideMessagesManagerProvider;
  }

  static Provider accessMessagesRepositoryProvider(DaggerDisneyApplicationComponent component) {
    return component.provideMessagesRepositoryProvider;
  }

  static Provider accessNavigatorProvider(DaggerDisneyApplicationComponent component) {
    return component.provideNavigatorProvider;
  }

  /**
   * Read by any child that needs the analytics configuration factory; it is the same field
   * instance for every child of this graph.
   */
  static Provider accessNewRelicConfigurationFactoryProvider(DaggerDisneyApplicationComponent component) {
    return component.provideNewRelicConfigurationFactoryProvider;
  }
}

package com.evtetec.datg.android.disneynow.common.di;
import android.content.Context;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayer;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerActivity;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvidePlayerDataFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.disneynow.player.DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetails;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsActivity;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.show.DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyMoreProvidersComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccess;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.show.ShowDetails;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-level graph. Each Provider field below is read directly by the inner component
 * classes, which are non-static for that reason, so every feature component shares the same
 * application bindings.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private Provider<Content.Manager> provideContentManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

  private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

  private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

  private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

  private Provider<Messages.Manager> provideMessagesManagerProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Publish.Manager> providePublishManagerProvider;

  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

  private Provider<Profile.Manager> provideProfileManagerProvider;

  private Provider<Profile.Repository> provideProfileRepositoryProvider;

  private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;

  private Provider<Profile.Service> provideProfileServiceProvider;

  private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

  private Provider<VideoProgressRepository> provideRemoteVideoProgressRepositoryProvider;

  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

  /**
   * Player feature component. Bindings wrapped in DoubleCheck are created once per instance of
   * this class, so each player component gets its own presenters, progress handlers and analytics
   * tracker, separate from other instances.
   */
  private final class DisneyVodPlayerComponentImpl implements DisneyVodPlayerComponent {
    private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

    private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

    private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

    private Provider<PlayerData> providePlayerDataProvider;

    private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

    private Provider<VodPlayer.Presenter> provideBaseVodPlayerPresenterProvider;

    private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;

    private Provider<DisneyVodPlayer.Presenter> provideVodPlayerPresenterProvider;

    private MembersInjector<DisneyVodPlayerActivity> disneyVodPlayerActivityMembersInjector;

    private final DisneyVodPlayerModule disneyVodPlayerModule;

    /**
     * Order matters: each provider is built from providers assigned earlier in this method. Moving
     * a line above one it depends on would pass a still-null field into a factory.
     */
    private void initialize() {
    // Local and remote handlers share the type VideoProgressHandler and are told apart only by
    // field and factory. Swapping the repository arguments would wire local progress to the remote
    // store.
    this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(disneyVodPlayerModule, provideLocalVideoProgressRepositoryProvider));
    this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(disneyVodPlayerModule, provideRemoteVideoProgressRepositoryProvider));
    // Needs both handler fields assigned just above. Because those are memoized, the manager and
    // any other consumer see the same handler instances within this component.
    this.provideVideoProgressManagerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoProgressManagerFactory.create(disneyVodPlayerModule, provideLocalVideoProgressHandlerProvider, provideRemoteVideoProgressHandlerProvider));
    this.providePlayerDataProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvidePlayerDataFactory.create(disneyVodPlayerModule));
    // Uses the component's own memoized PlayerData, so the tracker and the presenters read one
    // PlayerData object per component.
    this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(disneyVodPlayerModule, providePlayerDataProvider, provideAnalyticsTrackerProvider, provideAnalyticsWatchProvider));
    // The argument list must match the factory's parameter order exactly. Several arguments share
    // types, so a swap can still compile and silently wire the wrong dependency.
    this.provideBaseVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory.create(disneyVodPlayerModule, provideAudioChangeDetectorProvider, provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, provideCaptioningRepositoryProvider, provideUserConfigRepositoryProvider, provideAuthenticationManagerProvider, providerAuthenticationWorkflowProvider, providerAuthorizationWorfklowProvider, provideConnectionManagerProvider, provideNavigatorProvider, provideContentManagerProvider, provideExternalDisplayCheckerProvider, provideVideoAnalyticsTrackerProvider, provideAnalyticsTrackerProvider, providePlayerCreationErrorHandlerProvider, provideProfileManagerProvider));
    this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(disneyVodPlayerModule, provideLocalVideoProgressRepositoryProvider, provideAuthenticationManagerProvider, provideAnalyticsTrackerProvider, provideAnalyticsWatchProvider, provideNavigatorProvider));
    // Takes the same dependencies in the same order as the base presenter, but is a distinct
    // memoized binding. The activity therefore receives two separate presenter objects.
    this.provideVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory.create(disneyVodPlayerModule, provideAudioChangeDetectorProvider, provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, provideCaptioningRepositoryProvider, provideUserConfigRepositoryProvider, provideAuthenticationManagerProvider, providerAuthenticationWorkflowProvider, providerAuthorizationWorfklowProvider, provideConnectionManagerProvider, provideNavigatorProvider, provideContentManagerProvider, provideExternalDisplayCheckerProvider, provideVideoAnalyticsTrackerProvider, provideAnalyticsTrackerProvider, providePlayerCreationErrorHandlerProvider, provideProfileManagerProvider));

    // Assigned last because it captures the final presenter providers. The argument order must
    // match the activity's injector parameters.
    this.disneyVodPlayerActivityMembersInjector =
        DisneyVodPlayerActivity_MembersInjector.create(provideBaseVodPlayerPresenterProvider, provideEndCardPlaylistPresenterProvider, provideGeoStatusKylnProvider, provideNavigatorProvider, provideVodPlayerPresenterProvider);
  }

    /**
     * Fills the activity's injected members from this component's providers. Repeated calls on the
     * same component hand back the same memoized presenters.
     */
    @Override
    public void inject(DisneyVodPlayerActivity activity) {
      disneyVodPlayerActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Private, so instances come only from the enclosing component. The module must be set before
     * initialize() runs, because every factory receives it.
     */
    private DisneyVodPlayerComponentImpl(DisneyVodPlayerModule disneyVodPlayerModule) {
      // A null module fails here with a NullPointerException rather than later inside a factory
      // call.
      this.disneyVodPlayerModule = Preconditions.checkNotNull(disneyVodPlayerModule);
      initialize();
    }
  }

  /**
   * Show-details component. Its three bindings are memoized per instance of this class.
   */
  private final class DisneyShowDetailsComponentImpl implements DisneyShowDetailsComponent {
    private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

    private Provider<ShowDetails.Presenter> provideShowDetailsPresenterProvider;

    private Provider<DisneyShowDetails.Presenter> provideDisneyShowDetailsPresenterProvider;

    private MembersInjector<DisneyShowDetailsActivity> disneyShowDetailsActivityMembersInjector;

    private final DisneyShowDetailsModule disneyShowDetailsModule;

    /**
     * The resiliency manager must be assigned first; both presenters below take it as their last
     * argument.
     */
    private void initialize() {
    // Context, content, profile, favorites, messages and navigation all come from the application
    // graph. This class adds only the module.
    this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory.create(disneyShowDetailsModule, provideContextProvider, provideContentManagerProvider, provideProfileServiceProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideProfileResiliencyRepositoryProvider, provideMessagesManagerProvider, provideNavigatorProvider));
    // Both presenters receive the same memoized resiliency manager, so they share its state within
    // one component.
    this.provideShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory.create(disneyShowDetailsModule, provideNavigatorProvider, provideContentManagerProvider, providePublishManagerProvider, provideAuthenticationManagerProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider));
    this.provideDisneyShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory.create(disneyShowDetailsModule, provideNavigatorProvider, provideContentManagerProvider, providePublishManagerProvider, provideAuthenticationManagerProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider, provideProfileResiliencyManagerProvider));

    // Must follow the presenter assignments above, which it captures.
    this.disneyShowDetailsActivityMembersInjector =
        DisneyShowDetailsActivity_MembersInjector.create(provideShowDetailsPresenterProvider, provideDisneyShowDetailsPresenterProvider);
  }

    @Override
    public void inject(DisneyShowDetailsActivity activity) {
      disneyShowDetailsActivityMembersInjector.injectMembers(activity);
    }

    private DisneyShowDetailsComponentImpl(DisneyShowDetailsModule disneyShowDetailsModule) {
      this.disneyShowDetailsModule = Preconditions.checkNotNull(disneyShowDetailsModule);
      initialize();
    }
  }

  /**
   * Sign-in success component. It takes its own module from the caller and builds its
   * SignInFlowModule itself.
   */
  private final class DisneyProviderSuccessComponentImpl implements DisneyProviderSuccessComponent {
    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<DisneyProviderSuccess.Presenter> provideProviderSuccessPresenterProvider;

    private MembersInjector<DisneyProviderSuccessActivity>
        disneyProviderSuccessActivityMembersInjector;

    private final DisneyProviderSuccessModule disneyProviderSuccessModule;

    private final SignInFlowModule signInFlowModule;

    /**
     * The flow manager is assigned before the presenter, which depends on it.
     */
    private void initialize() {
    // Memoized per component. Because each sign-in component builds its own module and provider,
    // the success and sign-in screens do not share one SignInFlowManager through this graph.
    this.provideSignInFlowManagerProvider =
        DoubleCheck.<SignInFlowManager>provider(
            SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
    // Receives this component's flow manager alongside the application-level authentication,
    // navigation, analytics and profile bindings.
    this.provideProviderSuccessPresenterProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory.create(disneyProviderSuccessModule, provideAuthenticationManagerProvider, provideSignInFlowManagerProvider, provideNavigatorProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider));

    this.disneyProviderSuccessActivityMembersInjector =
        DisneyProviderSuccessActivity_MembersInjector.create(provideProviderSuccessPresenterProvider);
  }

    @Override
    public void inject(DisneyProviderSuccessActivity activity) {
      disneyProviderSuccessActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Only the feature module can be supplied, and it must not be null. The flow module has no
     * constructor arguments here.
     */
    private DisneyProviderSuccessComponentImpl(DisneyProviderSuccessModule disneyProviderSuccessModule) {
      this.disneyProviderSuccessModule = Preconditions.checkNotNull(disneyProviderSuccessModule);
      // Created after the null check and before initialize(), since the flow manager factory reads
      // this field.
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }
  }

  /**
   * Sign-in component. It has the same shape as the success component, with its own flow manager
   * instance per component.
   */
  private final class DisneyProviderSignInComponentImpl implements DisneyProviderSignInComponent {
    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;

    private MembersInjector<DisneyProviderSignInActivity>
        disneyProviderSignInActivityMembersInjector;

    private final DisneyProviderSignInModule disneyProviderSignInModule;

    private final SignInFlowModule signInFlowModule;

    private void initialize() {
    // A separate memoized flow manager from the one in the success component, built from the same
    // application Context provider.
    this.provideSignInFlowManagerProvider =
        DoubleCheck.<SignInFlowManager>provider(
            SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, provideContextProvider));
    // Also depends on geo status and user config from the application graph. These are passed in
    // the factory's declared parameter order.
    this.provideProviderSignInPresenterProvider = DoubleCheck.provider(DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory.create(disneyProviderSignInModule, provideAuthenticationManagerProvider, provideSignInFlowManagerProvider, provideGeoStatusKylnProvider, provideNavigatorProvider, provideUserConfigRepositoryProvider, provideAnalyticsTrackerProvider, provideProfileManagerProvider));

    this.disneyProviderSignInActivityMembersInjector =
        DisneyProviderSignInActivity_MembersInjector.create(provideProviderSignInPresenterProvider);
  }

    @Override
    public void inject(DisneyProviderSignInActivity activity) {
      disneyProviderSignInActivityMembersInjector.injectMembers(activity);
    }

    /**
     * A null module throws at construction. The flow module is then created locally before
     * initialize() wires the providers.
     */
    private DisneyProviderSignInComponentImpl(DisneyProviderSignInModule disneyProviderSignInModule) {
      this.disneyProviderSignInModule = Preconditions.checkNotNull(disneyProviderSignInModule);
      // A new instance per component, so no flow-module state carries over between components.
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }
  }

  private final class DisneyMoreProvidersComponentImpl implements DisneyMoreProvidersComponent {
    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;

    private MembersInjector<DisneyMoreProvidersActivity> disneyMoreProvidersActivityMembersInjector;
  }
}

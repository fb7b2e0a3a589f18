package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.cast.DisneyCastContollerVodComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveComponent;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerVodModule;
import com.evtetec.datg.android.disneynow.cast.DisneyCastControllerVodModule_ProvideDisneyControllerVodPresenterFactory;
import com.evtetec.datg.android.disneynow.cast.DisneyCastLive;
import com.evtetec.datg.android.disneynow.cast.DisneyControllerLiveFragment;
import com.evtetec.datg.android.disneynow.cast.DisneyControllerLiveFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyCastVod;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodFragment;
import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.disneynow.more.about.DisneyAbout;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutActivity;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutComponent;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule_ProvideAboutPresenterFactory;
import com.evtetec.datg.android.disneynow.more.about.DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedback;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackActivity;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackComponent;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule_ProvideDisneyFeedbackPresenterFactory;
import com.evtetec.datg.android.disneynow.more.feedback.DisneyFeedbackModule_ProvideFeedbackPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelp;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpActivity;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpComponent;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpFragment;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule_ProvideDisneyHelpPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.DisneyHelpModule_ProvideHelpPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswer;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerActivity;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerComponent;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.disneynow.more.help.questionanswer.DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.disneynow.more.settings.SettingComponent;
import com.evtetec.datg.android.disneynow.more.settings.SettingModule;
import com.evtetec.datg.android.disneynow.more.settings.SettingModule_ProvideSettingsPresenterFactory;
import com.evtetec.datg.android.disneynow.more.settings.Settings;
import com.evtetec.datg.android.disneynow.more.settings.SettingsActivity;
import com.evtetec.datg.android.disneynow.more.settings.SettingsActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProvider;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderActivity;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderComponent;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderModule;
import com.evtetec.datg.android.disneynow.more.tvprovider.TVProviderModule_ProvideTVPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.help.Help;
import com.evtetec.datg.android.starlord.help.feedback.Feedback;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswer;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component holding the application-wide providers and one inner subcomponent class per
 * screen. The provider fields are never assigned in the code shown here, so each inner class's
 * initialize() reads them at subcomponent construction time. If an inner class were built before
 * these fields were set, its factories would capture nulls.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {

  private Provider<Publish.Manager> providePublishManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Content.Manager> provideContentManagerProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Profile.Manager> provideProfileManagerProvider;

  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<CastManager> provideCastManagerProvider;

  private Provider<CastListeningSubject> provideCastListeningSubjectProvider;

  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;

  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<DistributorRepository> provideDistributorRepositoryProvider;

  private Provider<String> provideVersionNameProvider;

  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  /**
   * Each subcomponent is built around one module instance. Its presenter providers are wrapped in
   * DoubleCheck, so one subcomponent instance hands the same presenter to every fragment or
   * activity it injects. A new subcomponent yields a new presenter.
   */
  private final class DisneyCastContollerVodComponentImpl implements DisneyCastContollerVodComponent {
    private final DisneyCastControllerVodModule disneyCastControllerVodModule;

    private Provider<DisneyCastVod.Presenter> provideDisneyControllerVodPresenterProvider;

    private MembersInjector<DisneyControllerVodFragment> disneyControllerVodFragmentMembersInjector;

    private DisneyCastContollerVodComponentImpl(DisneyCastControllerVodModule disneyCastControllerVodModule) {
      // Rejects a null module right away. Without this check the failure would only surface later,
      // inside the factory, when the presenter is first requested.
      this.disneyCastControllerVodModule = Preconditions.checkNotNull(disneyCastControllerVodModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The presenter provider must be assigned before the members injector below is created,
      // because the injector captures this provider reference at creation time. Swapping the two
      // lines would leave the injector holding null.
      this.provideDisneyControllerVodPresenterProvider = DoubleCheck.provider(DisneyCastControllerVodModule_ProvideDisneyControllerVodPresenterFactory.create(disneyCastControllerVodModule, provideAnalyticsTrackerProvider, provideCastManagerProvider, provideCastListeningSubjectProvider, provideProfileManagerProvider));
      this.disneyControllerVodFragmentMembersInjector = DisneyControllerVodFragment_MembersInjector.create(provideDisneyControllerVodPresenterProvider);
    }

    @Override
    public void inject(DisneyControllerVodFragment fragment) {
      // Delegates field injection to the injector. Each call resolves the presenter through the
      // DoubleCheck provider, so repeated injections from this component share one presenter.
      disneyControllerVodFragmentMembersInjector.injectMembers(fragment);
    }
  }

  private final class DisneyCastControllerLiveComponentImpl implements DisneyCastControllerLiveComponent {
    private final DisneyCastControllerLiveModule disneyCastControllerLiveModule;

    private Provider<DisneyCastLive.Presenter> provideDisneyControllerLivePresenterProvider;

    private MembersInjector<DisneyControllerLiveFragment> disneyControllerLiveFragmentMembersInjector;

    private DisneyCastControllerLiveComponentImpl(DisneyCastControllerLiveModule disneyCastControllerLiveModule) {
      this.disneyCastControllerLiveModule = Preconditions.checkNotNull(disneyCastControllerLiveModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Same pattern as the VOD controller, with the live channel manager as an extra dependency.
      // The argument order must match the factory's create signature, because several parameters
      // have different types but are passed positionally.
      this.provideDisneyControllerLivePresenterProvider = DoubleCheck.provider(DisneyCastControllerLiveModule_ProvideDisneyControllerLivePresenterFactory.create(disneyCastControllerLiveModule, provideAnalyticsTrackerProvider, provideCastManagerProvider, provideLiveChannelManagerProvider, provideCastListeningSubjectProvider, provideProfileManagerProvider));
      this.disneyControllerLiveFragmentMembersInjector = DisneyControllerLiveFragment_MembersInjector.create(provideDisneyControllerLivePresenterProvider);
    }

    @Override
    public void inject(DisneyControllerLiveFragment fragment) {
      disneyControllerLiveFragmentMembersInjector.injectMembers(fragment);
    }
  }

  private final class DisneyQuestionAnswerComponentImpl implements DisneyQuestionAnswerComponent {
    private final DisneyQuestionAnswerModule disneyQuestionAnswerModule;

    private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;

    private Provider<DisneyQuestionAnswer.Presenter> provideDisneyQuestionAnswerPresenterProvider;

    private MembersInjector<DisneyQuestionAnswerActivity> disneyQuestionAnswerActivityMembersInjector;

    private DisneyQuestionAnswerComponentImpl(DisneyQuestionAnswerModule disneyQuestionAnswerModule) {
      this.disneyQuestionAnswerModule = Preconditions.checkNotNull(disneyQuestionAnswerModule);
      initialize();
    }

    /**
     * Two separate presenter bindings are created, one for the shared QuestionAnswer contract and
     * one for the Disney-specific contract. Each is scoped on its own, so the activity receives
     * two distinct presenter instances, not one object serving both roles.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideQuestionAnswerPresenterProvider = DoubleCheck.provider(DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory.create(disneyQuestionAnswerModule, provideAnalyticsTrackerProvider, provideProfileManagerProvider));
      // The dependency order here is profile manager then analytics, the reverse of the line
      // above. Each factory defines its own parameter order, so the two lines must not be aligned
      // by copying one onto the other.
      this.provideDisneyQuestionAnswerPresenterProvider = DoubleCheck.provider(DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory.create(disneyQuestionAnswerModule, provideProfileManagerProvider, provideAnalyticsTrackerProvider));
      // Both providers must already be assigned, since the injector captures them in this argument
      // order.
      this.disneyQuestionAnswerActivityMembersInjector = DisneyQuestionAnswerActivity_MembersInjector.create(provideQuestionAnswerPresenterProvider, provideDisneyQuestionAnswerPresenterProvider);
    }

    @Override
    public void inject(DisneyQuestionAnswerActivity activity) {
      disneyQuestionAnswerActivityMembersInjector.injectMembers(activity);
    }
  }

  private final class DisneyHelpComponentImpl implements DisneyHelpComponent {
    private final DisneyHelpModule disneyHelpModule;

    private Provider<Help.Presenter> provideHelpPresenterProvider;

    private Provider<DisneyHelp.Presenter> provideDisneyHelpPresenterProvider;

    private MembersInjector<DisneyHelpActivity> disneyHelpActivityMembersInjector;

    private MembersInjector<DisneyHelpFragment> disneyHelpFragmentMembersInjector;

    private DisneyHelpComponentImpl(DisneyHelpModule disneyHelpModule) {
      this.disneyHelpModule = Preconditions.checkNotNull(disneyHelpModule);
      initialize();
    }

    /**
     * Order matters only where one provider is captured by something built later. The Disney help
     * presenter is created first because both injectors reference it, while the plain help
     * presenter is needed only by the fragment injector.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideDisneyHelpPresenterProvider = DoubleCheck.provider(DisneyHelpModule_ProvideDisneyHelpPresenterFactory.create(disneyHelpModule, provideNavigatorProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideContextProvider));
      this.disneyHelpActivityMembersInjector = DisneyHelpActivity_MembersInjector.create(provideDisneyHelpPresenterProvider);
      this.provideHelpPresenterProvider = DoubleCheck.provider(DisneyHelpModule_ProvideHelpPresenterFactory.create(disneyHelpModule, provideNavigatorProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideContextProvider));
      // The fragment receives both presenters. Because both providers belong to this subcomponent,
      // the activity and the fragment injected by the same instance share one Disney help
      // presenter.
      this.disneyHelpFragmentMembersInjector = DisneyHelpFragment_MembersInjector.create(provideHelpPresenterProvider, provideDisneyHelpPresenterProvider);
    }

    @Override
    public void inject(DisneyHelpActivity activity) {
      // The activity is injected only with the Disney-specific presenter.
      disneyHelpActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DisneyHelpFragment fragment) {
      disneyHelpFragmentMembersInjector.injectMembers(fragment);
    }
  }

  private final class DisneyFeedbackComponentImpl implements DisneyFeedbackComponent {
    private final DisneyFeedbackModule disneyFeedbackModule;

    private Provider<Feedback.Presenter> provideFeedbackPresenterProvider;

    private Provider<DisneyFeedback.Presenter> provideDisneyFeedbackPresenterProvider;

    private MembersInjector<DisneyFeedbackActivity> disneyFeedbackActivityMembersInjector;

    private DisneyFeedbackComponentImpl(DisneyFeedbackModule disneyFeedbackModule) {
      this.disneyFeedbackModule = Preconditions.checkNotNull(disneyFeedbackModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Both feedback presenters take the same five dependencies in the same order, but each is
      // scoped on its own. They remain two objects even though their inputs match.
      this.provideFeedbackPresenterProvider = DoubleCheck.provider(DisneyFeedbackModule_ProvideFeedbackPresenterFactory.create(disneyFeedbackModule, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider));
      this.provideDisneyFeedbackPresenterProvider = DoubleCheck.provider(DisneyFeedbackModule_ProvideDisneyFeedbackPresenterFactory.create(disneyFeedbackModule, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideDisneyMessagesManagerProvider, providePublishManagerProvider));
      this.disneyFeedbackActivityMembersInjector = DisneyFeedbackActivity_MembersInjector.create(provideFeedbackPresenterProvider, provideDisneyFeedbackPresenterProvider);
    }

    @Override
    public void inject(DisneyFeedbackActivity activity) {
      disneyFeedbackActivityMembersInjector.injectMembers(activity);
    }
  }

  private final class DisneyAboutComponentImpl implements DisneyAboutComponent {
    private final DisneyAboutModule disneyAboutModule;

    private Provider<DisneyAbout.Presenter> provideAboutPresenterProvider;

    private Provider<AdapterItem.Factory> provideMenuAdapterItemFactoryProvider;

    private MembersInjector<DisneyAboutActivity> disneyAboutActivityMembersInjector;

    private DisneyAboutComponentImpl(DisneyAboutModule disneyAboutModule) {
      this.disneyAboutModule = Preconditions.checkNotNull(disneyAboutModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The about presenter is built before the menu item factory because that factory takes the
      // presenter provider as an input.
      this.provideAboutPresenterProvider = DoubleCheck.provider(DisneyAboutModule_ProvideAboutPresenterFactory.create(disneyAboutModule, provideContextProvider, provideNavigatorProvider, provideAnalyticsTrackerProvider, providePublishManagerProvider, provideContentManagerProvider, provideProfileManagerProvider, provideVersionNameProvider));
      // The menu item factory depends on the scoped presenter provider. Within one subcomponent,
      // the adapter items and the activity therefore refer to the same presenter instance.
      this.provideMenuAdapterItemFactoryProvider = DoubleCheck.provider(DisneyAboutModule_ProvideMenuAdapterItemFactoryFactory.create(disneyAboutModule, provideContextProvider, provideAboutPresenterProvider));
      // This creation must come after both providers above are assigned, since the injector
      // captures both references.
      this.disneyAboutActivityMembersInjector = DisneyAboutActivity_MembersInjector.create(provideAboutPresenterProvider, provideMenuAdapterItemFactoryProvider);
    }

    @Override
    public void inject(DisneyAboutActivity activity) {
      disneyAboutActivityMembersInjector.injectMembers(activity);
    }
  }

  private final class TVProviderComponentImpl implements TVProviderComponent {
    private final TVProviderModule tVProviderModule;

    private Provider<TVProvider.Presenter> provideTVPresenterProvider;

    private MembersInjector<TVProviderActivity> tVProviderActivityMembersInjector;

    private TVProviderComponentImpl(TVProviderModule tVProviderModule) {
      this.tVProviderModule = Preconditions.checkNotNull(tVProviderModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The TV provider presenter is the only one here that depends on the authentication manager.
      // Its six dependencies are passed in the order the factory expects.
      this.provideTVPresenterProvider = DoubleCheck.provider(TVProviderModule_ProvideTVPresenterFactory.create(tVProviderModule, provideNavigatorProvider, provideAuthenticationManagerProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideDistributorRepositoryProvider, provideDisneyMessagesManagerProvider));
      this.tVProviderActivityMembersInjector = TVProviderActivity_MembersInjector.create(provideTVPresenterProvider);
    }

    @Override
    public void inject(TVProviderActivity activity) {
      tVProviderActivityMembersInjector.injectMembers(activity);
    }
  }

  private final class SettingComponentImpl implements SettingComponent {
    private final SettingModule settingModule;

    private Provider<Settings.Presenter> provideSettingsPresenterProvider;

    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    private SettingComponentImpl(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The settings presenter reads from the user config repository, and that repository is used
      // by no other subcomponent shown here.
      this.provideSettingsPresenterProvider = DoubleCheck.provider(SettingModule_ProvideSettingsPresenterFactory.create(settingModule, provideNavigatorProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideUserConfigRepositoryProvider));
      this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideSettingsPresenterProvider);
    }

    @Override
    public void inject(SettingsActivity activity) {
      settingsActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * This is the only subcomponent built from two modules, and both are required to be non-null.
   * The sign-in flow manager is scoped to this subcomponent, not to the application. Each new
   * provider-selection subcomponent therefore gets a fresh flow manager.
   */
  private final class DisneyProviderSelectionComponentImpl implements DisneyProviderSelectionComponent {
    private final SignInFlowModule signInFlowModule;

    private final DisneyProviderSelectionModule disneyProviderSelectionModule;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;

    private MembersInjector<DisneyProviderSelectionActivity> disneyProviderSelectionActivityMembersInjector;

    private DisneyProviderSelectionComponentImpl(
        SignInFlowModule signInFlowModule,
        DisneyProviderSelectionModule disneyProviderSelectionModule) {
      // Both modules are checked before initialize() runs, so a null in either one fails at
      // construction and not on first use.
      this.signInFlowModule = Preconditions.checkNotNull(signInFlowModule);
      this.disneyProviderSelectionModule = Preconditions.checkNotNull(disneyProviderSelectionModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The sign-in flow manager provider must exist before the presenter factory below, which
      // takes it as a dependency.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule));
      // The presenter receives the flow manager provider and not an instance. Because the provider
      // is scoped, every lookup from this subcomponent yields the same manager.
      this.provideProviderSelectionPresenterProvider = DoubleCheck.provider(DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory.create(disneyProviderSelectionModule, provideNavigatorProvider, provideProfileManagerProvider, provideAnalyticsTrackerProvider, provideDistributorRepositoryProvider, provideSignInFlowManagerProvider, provideDisneyMessagesManagerProvider));
      this.disneyProviderSelectionActivityMembersInjector = DisneyProviderSelectionActivity_MembersInjector.create(provideProviderSelectionPresenterProvider);
    }

    @Override
    public void inject(DisneyProviderSelectionActivity activity) {
      disneyProviderSelectionActivityMembersInjector.injectMembers(activity);
    }
  }
}

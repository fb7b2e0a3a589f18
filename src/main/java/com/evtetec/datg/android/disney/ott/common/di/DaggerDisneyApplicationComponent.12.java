package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.about.About;
import com.evtetec.datg.android.starlord.about.AboutComponent;
import com.evtetec.datg.android.starlord.about.AboutFragment;
import com.evtetec.datg.android.starlord.about.AboutFragment_MembersInjector;
import com.evtetec.datg.android.starlord.about.AboutModule;
import com.evtetec.datg.android.starlord.about.AboutModule_ProvideAboutPresenterFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.CastButton;
import com.evtetec.datg.android.starlord.chromecast.CastButtonComponent;
import com.evtetec.datg.android.starlord.chromecast.CastButtonModule;
import com.evtetec.datg.android.starlord.chromecast.CastButtonModule_ProvideCastButtonPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastButtonView;
import com.evtetec.datg.android.starlord.chromecast.CastButtonView_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerLiveModule_ProvideCastControllerPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodComponent;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule;
import com.evtetec.datg.android.starlord.chromecast.CastControllerVodModule_ProvideCastControllerPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastMenu;
import com.evtetec.datg.android.starlord.chromecast.CastMenuComponent;
import com.evtetec.datg.android.starlord.chromecast.CastMenuModule;
import com.evtetec.datg.android.starlord.chromecast.CastMenuModule_ProvideCastMenuPresenterFactory;
import com.evtetec.datg.android.starlord.chromecast.CastMenuView;
import com.evtetec.datg.android.starlord.chromecast.CastMenuView_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.controller.CastController;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLiveFragment;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLiveFragment_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVod;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodFragment;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodFragment_MembersInjector;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.help.Help;
import com.evtetec.datg.android.starlord.help.HelpComponent;
import com.evtetec.datg.android.starlord.help.HelpFragment;
import com.evtetec.datg.android.starlord.help.HelpFragment_MembersInjector;
import com.evtetec.datg.android.starlord.help.HelpModule;
import com.evtetec.datg.android.starlord.help.HelpModule_ProvideHelpPresenterFactory;
import com.evtetec.datg.android.starlord.help.feedback.Feedback;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackActivity;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackActivity_MembersInjector;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackComponent;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackModule;
import com.evtetec.datg.android.starlord.help.feedback.FeedbackModule_ProvideFeedbackPresenterFactory;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswer;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerActivity;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragment;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentComponent;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragment_MembersInjector;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerModule;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory;
import com.evtetec.datg.android.starlord.settings.Settings;
import com.evtetec.datg.android.starlord.settings.SettingsComponent;
import com.evtetec.datg.android.starlord.settings.SettingsFragment;
import com.evtetec.datg.android.starlord.settings.SettingsFragment_MembersInjector;
import com.evtetec.datg.android.starlord.settings.SettingsModule;
import com.evtetec.datg.android.starlord.settings.SettingsModule_ProvideSettingsPresenterFactory;
import com.evtetec.datg.android.starlord.showsaz.ShowsAz;
import com.evtetec.datg.android.starlord.showsaz.ShowsAzFragment;
import com.evtetec.datg.android.starlord.showsaz.ShowsAzFragment_MembersInjector;
import com.evtetec.datg.android.starlord.showsaz.ShowsComponent;
import com.evtetec.datg.android.starlord.showsaz.ShowsModule;
import com.evtetec.datg.android.starlord.showsaz.ShowsModule_ProvideShowsAzPresenterFactory;
import com.evtetec.datg.android.starlord.signin.MoreInfo;
import com.evtetec.datg.android.starlord.signin.MoreInfoActivity;
import com.evtetec.datg.android.starlord.signin.MoreInfoActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.MoreInfoComponent;
import com.evtetec.datg.android.starlord.signin.MoreInfoModule;
import com.evtetec.datg.android.starlord.signin.MoreInfoModule_ProvideMoreInfoPresenterFactory;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.MoreProvidersComponent;
import com.evtetec.datg.android.starlord.signin.MoreProvidersModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

// Nested component implementations, which build feature presenters and inject them
// into views, fragments and activities.
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {

    /**
     * Builds nothing of its own. It only copies the application-wide analytics tracker into a
     * WebViewActivity, so each inject() call reads the tracker provider afresh.
     */
    private final class WebViewComponentImpl implements WebViewComponent {
        @Override
        public void inject(WebViewActivity webViewActivity) {
            injectWebViewActivity(webViewActivity);
        }

        private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
            // The cast narrows the provider's result to the injector's parameter type.
            WebViewActivity_MembersInjector.injectAnalyticsTracker(instance,
                    (AnalyticsTracker) DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this).get());
            return instance;
        }
    }

    /**
     * Each instance of this component wraps its presenter provider in DoubleCheck. Every
     * CastButtonView injected through the same instance shares one presenter, while a new
     * component instance yields a new presenter.
     */
    private final class CastButtonComponentImpl implements CastButtonComponent {
        private CastButtonComponentImpl(CastButtonModule castButtonModule) {
            initialize(castButtonModule);
        }

        private Provider<CastButton.Presenter> provideCastButtonPresenterProvider;

        /**
         * The analytics tracker, cast manager and cast listening subject come from the enclosing
         * application component. They are passed as providers rather than values, so they are
         * resolved only when the presenter is first created.
         */
        private void initialize(final CastButtonModule castButtonModule) {
            this.provideCastButtonPresenterProvider =
                    DoubleCheck.provider(
                            CastButtonModule_ProvideCastButtonPresenterFactory.create(
                                    castButtonModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastButtonView castButtonView) {
            injectCastButtonView(castButtonView);
        }

        /**
         * The first get() on the DoubleCheck provider creates the presenter. Later calls on this
         * component return the same object.
         */
        private CastButtonView injectCastButtonView(CastButtonView instance) {
            CastButtonView_MembersInjector.injectCastButtonPresenter(
                    instance, provideCastButtonPresenterProvider.get());
            return instance;
        }
    }

    /**
     * One About presenter per component instance, cached by DoubleCheck. All of its dependencies
     * are providers from the enclosing application component.
     */
    private final class AboutComponentImpl implements AboutComponent {
        private AboutComponentImpl(AboutModule aboutModule) {
            initialize(aboutModule);
        }

        private Provider<About.Presenter> provideAboutPresenterProvider;

        /**
         * The factory receives eight arguments in the order its create() declares. Swapping two
         * providers of the same generic type would still compile but would wire the wrong values.
         */
        private void initialize(final AboutModule aboutModule) {
            this.provideAboutPresenterProvider =
                    DoubleCheck.provider(
                            AboutModule_ProvideAboutPresenterFactory.create(
                                    aboutModule,
                                    DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getVersionNameProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAppNameProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(AboutFragment aboutFragment) {
            injectAboutFragment(aboutFragment);
        }

        /**
         * The presenter is created on the first inject() call on this component, not when the
         * component is constructed.
         */
        private AboutFragment injectAboutFragment(AboutFragment instance) {
            AboutFragment_MembersInjector.injectPresenter(instance, provideAboutPresenterProvider.get());
            return instance;
        }
    }

    /**
     * This QuestionAnswer presenter is separate from the one in QuestionAnswerComponentImpl. Each
     * component has its own module and its own DoubleCheck cache, so a fragment and an activity
     * never share a presenter through these components.
     */
    private final class QuestionAnswerFragmentComponentImpl implements QuestionAnswerFragmentComponent {
        private QuestionAnswerFragmentComponentImpl(
                QuestionAnswerFragmentModule questionAnswerFragmentModule) {
            initialize(questionAnswerFragmentModule);
        }

        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;

        /**
         * Only the analytics tracker and profile manager are taken from the application component
         * here.
         */
        private void initialize(final QuestionAnswerFragmentModule questionAnswerFragmentModule) {
            this.provideQuestionAnswerPresenterProvider =
                    DoubleCheck.provider(
                            QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory.create(
                                    questionAnswerFragmentModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(QuestionAnswerFragment questionAnswerFragment) {
            injectQuestionAnswerFragment(questionAnswerFragment);
        }

        private QuestionAnswerFragment injectQuestionAnswerFragment(QuestionAnswerFragment instance) {
            QuestionAnswerFragment_MembersInjector.injectPresenter(
                    instance, provideQuestionAnswerPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Activity-side counterpart of QuestionAnswerFragmentComponentImpl. It uses the same presenter
     * type but a different module factory, and it keeps its own cache.
     */
    private final class QuestionAnswerComponentImpl implements QuestionAnswerComponent {
        private QuestionAnswerComponentImpl(QuestionAnswerModule questionAnswerModule) {
            initialize(questionAnswerModule);
        }

        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;

        private void initialize(final QuestionAnswerModule questionAnswerModule) {
            this.provideQuestionAnswerPresenterProvider =
                    DoubleCheck.provider(
                            QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory.create(
                                    questionAnswerModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(QuestionAnswerActivity questionAnswerActivity) {
            injectQuestionAnswerActivity(questionAnswerActivity);
        }

        /**
         * Repeated inject() calls on one instance of this component hand every activity the same
         * presenter.
         */
        private QuestionAnswerActivity injectQuestionAnswerActivity(QuestionAnswerActivity instance) {
            QuestionAnswerActivity_MembersInjector.injectPresenter(
                    instance, provideQuestionAnswerPresenterProvider.get());
            return instance;
        }
    }

    /**
     * One Feedback presenter per component instance. It is built from the content manager and the
     * analytics tracker.
     */
    private final class FeedbackComponentImpl implements FeedbackComponent {
        private FeedbackComponentImpl(FeedbackModule feedbackModule) {
            initialize(feedbackModule);
        }

        private Provider<Feedback.Presenter> provideFeedbackPresenterProvider;

        private void initialize(final FeedbackModule feedbackModule) {
            this.provideFeedbackPresenterProvider =
                    DoubleCheck.provider(
                            FeedbackModule_ProvideFeedbackPresenterFactory.create(
                                    feedbackModule,
                                    DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(FeedbackActivity feedbackActivity) {
            injectFeedbackActivity(feedbackActivity);
        }

        private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            FeedbackActivity_MembersInjector.injectPresenter(
                    instance, provideFeedbackPresenterProvider.get());
            return instance;
        }
    }

    /**
     * One Help presenter per component instance, cached by DoubleCheck.
     */
    private final class HelpComponentImpl implements HelpComponent {
        private HelpComponentImpl(HelpModule helpModule) {
            initialize(helpModule);
        }

        private Provider<Help.Presenter> provideHelpPresenterProvider;

        /**
         * Takes the content manager, navigator, context and analytics tracker from the application
         * component, in that order.
         */
        private void initialize(final HelpModule helpModule) {
            this.provideHelpPresenterProvider =
                    DoubleCheck.provider(
                            HelpModule_ProvideHelpPresenterFactory.create(
                                    helpModule,
                                    DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(HelpFragment helpFragment) {
            injectHelpFragment(helpFragment);
        }

        private HelpFragment injectHelpFragment(HelpFragment instance) {
            HelpFragment_MembersInjector.injectPresenter(instance, provideHelpPresenterProvider.get());
            return instance;
        }
    }

    /**
     * The live and VOD cast controller components use different module factories but take the same
     * three application-level providers. Both presenters observe the same cast manager and
     * listening subject, while each component caches its own presenter.
     */
    private final class CastControllerLiveComponentImpl implements CastControllerLiveComponent {
        private CastControllerLiveComponentImpl(CastControllerLiveModule castControllerLiveModule) {
            initialize(castControllerLiveModule);
        }

        private Provider<CastController.Presenter> provideCastControllerPresenterProvider;

        /**
         * The analytics tracker, cast manager and cast listening subject are passed in the order
         * required by the live module's factory.
         */
        private void initialize(final CastControllerLiveModule castControllerLiveModule) {
            this.provideCastControllerPresenterProvider =
                    DoubleCheck.provider(
                            CastControllerLiveModule_ProvideCastControllerPresenterFactory.create(
                                    castControllerLiveModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastControllerLiveFragment castControllerLiveFragment) {
            injectCastControllerLiveFragment(castControllerLiveFragment);
        }

        private CastControllerLiveFragment injectCastControllerLiveFragment(
                CastControllerLiveFragment instance) {
            CastControllerLiveFragment_MembersInjector.injectPresenter(
                    instance, provideCastControllerPresenterProvider.get());
            return instance;
        }
    }

    /**
     * The presenter is typed as CastControllerVod.Presenter, not CastController.Presenter, even
     * though the field name matches the live component's.
     */
    private final class CastControllerVodComponentImpl implements CastControllerVodComponent {
        private CastControllerVodComponentImpl(CastControllerVodModule castControllerVodModule) {
            initialize(castControllerVodModule);
        }

        private Provider<CastControllerVod.Presenter> provideCastControllerPresenterProvider;

        /**
         * The dependencies match the live component's, so both controllers react to the same cast
         * session state.
         */
        private void initialize(final CastControllerVodModule castControllerVodModule) {
            this.provideCastControllerPresenterProvider =
                    DoubleCheck.provider(
                            CastControllerVodModule_ProvideCastControllerPresenterFactory.create(
                                    castControllerVodModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastControllerVodFragment castControllerVodFragment) {
            injectCastControllerVodFragment(castControllerVodFragment);
        }

        private CastControllerVodFragment injectCastControllerVodFragment(
                CastControllerVodFragment instance) {
            CastControllerVodFragment_MembersInjector.injectPresenter(
                    instance, provideCastControllerPresenterProvider.get());
            return instance;
        }
    }

    /**
     * One cast menu presenter per component instance, built from the same cast dependencies as the
     * cast button.
     */
    private final class CastMenuComponentImpl implements CastMenuComponent {
        private CastMenuComponentImpl(CastMenuModule castMenuModule) {
            initialize(castMenuModule);
        }

        private Provider<CastMenu.Presenter> provideCastMenuPresenterProvider;

        private void initialize(final CastMenuModule castMenuModule) {
            this.provideCastMenuPresenterProvider =
                    DoubleCheck.provider(
                            CastMenuModule_ProvideCastMenuPresenterFactory.create(
                                    castMenuModule,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastManagerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getCastListeningSubjectProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(CastMenuView castMenuView) {
            injectCastMenuView(castMenuView);
        }

        /**
         * The presenter is injected through injectCastPresenter, not injectPresenter as the
         * fragments use.
         */
        private CastMenuView injectCastMenuView(CastMenuView instance) {
            CastMenuView_MembersInjector.injectCastPresenter(
                    instance, provideCastMenuPresenterProvider.get());
            return instance;
        }
    }

    /**
     * One Settings presenter per component instance. It reads from the application-wide user
     * config repository.
     */
    private final class SettingsComponentImpl implements SettingsComponent {
        private SettingsComponentImpl(SettingsModule settingsModule) {
            initialize(settingsModule);
        }

        private Provider<Settings.Presenter> provideSettingsPresenterProvider;

        /**
         * The user config repository, context and analytics tracker are passed in the order
         * required by the settings module's factory.
         */
        private void initialize(final SettingsModule settingsModule) {
            this.provideSettingsPresenterProvider =
                    DoubleCheck.provider(
                            SettingsModule_ProvideSettingsPresenterFactory.create(
                                    settingsModule,
                                    DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectPresenter(instance, provideSettingsPresenterProvider.get());
            return instance;
        }
    }

    /**
     * One Shows A–Z presenter per component instance.
     */
    private final class ShowsComponentImpl implements ShowsComponent {
        private ShowsComponentImpl(ShowsModule showsModule) {
            initialize(showsModule);
        }

        private Provider<ShowsAz.Presenter> provideShowsAzPresenterProvider;

        /**
         * The app side provider is passed last, after the navigator and analytics tracker, to
         * match the factory's parameter order.
         */
        private void initialize(final ShowsModule showsModule) {
            this.provideShowsAzPresenterProvider =
                    DoubleCheck.provider(
                            ShowsModule_ProvideShowsAzPresenterFactory.create(
                                    showsModule,
                                    DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
                                    DaggerDisneyApplicationComponent.getAppSideProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(ShowsAzFragment showsAzFragment) {
            injectShowsAzFragment(showsAzFragment);
        }

        private ShowsAzFragment injectShowsAzFragment(ShowsAzFragment instance) {
            ShowsAzFragment_MembersInjector.injectPresenter(
                    instance, provideShowsAzPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Each instance owns a fresh SignInFlowModule and its own cached sign-in flow manager and
     * presenter.
     */
    private final class MoreInfoComponentImpl implements MoreInfoComponent {
        private MoreInfoComponentImpl(MoreInfoModule moreInfoModule) {
            initialize(moreInfoModule);
        }

        /**
         * This initializer runs before the constructor body, so the module exists by the time
         * initialize() hands it to the sign-in flow factory. Moving creation into initialize()
         * after the first provider is built would pass null to the factory.
         */
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

        private Provider<MoreInfo.Presenter> provideMoreInfoPresenterProvider;

        private void initialize(final MoreInfoModule moreInfoModule) {
            // This must be assigned before the presenter provider below is built. The Provider
            // object itself is captured at that point, so assigning it later would leave the
            // presenter factory holding null.
            this.provideSignInFlowManagerProvider =
                    DoubleCheck.provider(
                            SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                                    signInFlowModule,
                                    DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
            // The sign-in flow manager comes from this component's own scoped provider, not from
            // the application component. Each MoreInfoComponentImpl therefore has its own
            // SignInFlowManager, shared only by the presenters it builds.
            this.provideMoreInfoPresenterProvider =
                    DoubleCheck.provider(
                            MoreInfoModule_ProvideMoreInfoPresenterFactory.create(
                                    moreInfoModule,
                                    DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
                                    provideSignInFlowManagerProvider,
                                    DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(MoreInfoActivity moreInfoActivity) {
            injectMoreInfoActivity(moreInfoActivity);
        }

        /**
         * The WebViewActivity members are injected first, then MoreInfoActivity's own. This
         * repeats what WebViewComponentImpl does, so a MoreInfoActivity gets its analytics tracker
         * even though it is injected through this component. If the WebView injection is dropped,
         * that field stays unset for this screen.
         */
        private MoreInfoActivity injectMoreInfoActivity(MoreInfoActivity instance) {
            // The cast narrows the provider's result to AnalyticsTracker. It is needed because the
            // application-level provider accessor is used here without a matching generic type.
            WebViewActivity_MembersInjector.injectAnalyticsTracker(instance,
                    (AnalyticsTracker) DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this).get());
            MoreInfoActivity_MembersInjector.injectPresenter(instance, provideMoreInfoPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Like MoreInfoComponentImpl, each instance creates its own SignInFlowModule in a field
     * initializer, so it exists before the constructor calls initialize().
     */
    private final class MoreProvidersComponentImpl implements MoreProvidersComponent {
        private MoreProvidersComponentImpl(MoreProvidersModule moreProvidersModule) {
            initialize(moreProvidersModule);
        }

        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

        private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;
    }
}

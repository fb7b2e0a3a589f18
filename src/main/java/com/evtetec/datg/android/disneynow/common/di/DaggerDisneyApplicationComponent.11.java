package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.more.settings.Settings;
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
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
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
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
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
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatePickerFragment;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatePickerFragment_MembersInjector;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliates;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesComponent;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesModule;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.schedule.Schedule;
import com.evtetec.datg.android.starlord.schedule.ScheduleComponent;
import com.evtetec.datg.android.starlord.schedule.SchedulePageFragment;
import com.evtetec.datg.android.starlord.schedule.SchedulePageFragment_MembersInjector;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerComponent;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerModule;
import com.evtetec.datg.android.starlord.schedule.SchedulePagerModule_ProvideSchedulePagerPresenterFactory;
import com.evtetec.datg.android.starlord.schedule.ScheduleRepository;
import com.evtetec.datg.android.starlord.settings.SettingsComponent;
import com.evtetec.datg.android.starlord.settings.SettingsFragment;
import com.evtetec.datg.android.starlord.settings.SettingsFragment_MembersInjector;
import com.evtetec.datg.android.starlord.settings.SettingsModule;
import com.evtetec.datg.android.starlord.settings.SettingsModule_ProvideSettingsPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated Dagger component of the application. Its nested component implementations
 * build presenters and inject them into views, fragments and activities, using the
 * providers held by the outer component.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    private Provider<String> provideVersionNameProvider;
    private Provider<String> provideAppNameProvider;
    private Provider<Navigator> provideNavigatorProvider;
    private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;
    private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;
    private Provider<Content.Manager> provideContentManagerProvider;
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
    private Provider<Profile.Manager> provideProfileManagerProvider;
    private Provider<CastManager> provideCastManagerProvider;
    private Provider<CastListeningSubject> provideCastListeningSubjectProvider;
    private Provider<ScheduleRepository> provideScheduleRepositoryProvider;
    private Provider<AffiliatesManager> provideAffiliatesManagerProvider;
    private Provider<Context> provideContextProvider;

    private final class QuestionAnswerComponentImpl implements QuestionAnswerComponent {
        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;
        private MembersInjector<QuestionAnswerActivity> questionAnswerActivityMembersInjector;
        private final QuestionAnswerModule questionAnswerModule;

        private QuestionAnswerComponentImpl(QuestionAnswerModule questionAnswerModule) {
            // A null module throws NullPointerException here, before any provider is built, so a
            // half-initialized component is never returned.
            this.questionAnswerModule = Preconditions.checkNotNull(questionAnswerModule);
            initialize();
        }

        /**
         * The order of these two assignments matters. The members injector keeps the provider
         * reference it is given at creation, so the presenter provider must be assigned first. If
         * the lines were swapped, the injector would hold null and fail on the first inject call.
         */
        private void initialize() {
            // DoubleCheck memoizes the factory, so this component instance builds at most one
            // presenter, on first request, even across threads. Each inject call on the same
            // component gets that same presenter, while a new component instance builds a new one.
            // The factory arguments are positional and must match the module's provider method
            // parameters in order.
            provideQuestionAnswerPresenterProvider = DoubleCheck.provider(QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory.create(questionAnswerModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideProfileManagerProvider));
            questionAnswerActivityMembersInjector = QuestionAnswerActivity_MembersInjector.create(provideQuestionAnswerPresenterProvider);
        }

        @Override
        public void inject(QuestionAnswerActivity activity) {
            questionAnswerActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class QuestionAnswerFragmentComponentImpl implements QuestionAnswerFragmentComponent {
        private Provider<QuestionAnswer.Presenter> provideQuestionAnswerPresenterProvider;
        private MembersInjector<QuestionAnswerFragment> questionAnswerFragmentMembersInjector;
        private final QuestionAnswerFragmentModule questionAnswerFragmentModule;

        private QuestionAnswerFragmentComponentImpl(QuestionAnswerFragmentModule questionAnswerFragmentModule) {
            // A null module is rejected up front with NullPointerException, so the module field is
            // never null once initialize runs.
            this.questionAnswerFragmentModule = Preconditions.checkNotNull(questionAnswerFragmentModule);
            initialize();
        }

        /**
         * This keeps the same rule as the activity variant: the presenter provider is assigned
         * before the members injector, because the injector keeps that reference.
         */
        private void initialize() {
            // This memoized provider is separate from the one in QuestionAnswerComponentImpl. An
            // activity component and a fragment component each hold their own presenter, even
            // though both take the same tracker and profile manager providers.
            provideQuestionAnswerPresenterProvider = DoubleCheck.provider(QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory.create(questionAnswerFragmentModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideProfileManagerProvider));
            questionAnswerFragmentMembersInjector = QuestionAnswerFragment_MembersInjector.create(provideQuestionAnswerPresenterProvider);
        }

        @Override
        public void inject(QuestionAnswerFragment fragment) {
            questionAnswerFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class HelpComponentImpl implements HelpComponent {
        private Provider<Help.Presenter> provideHelpPresenterProvider;
        private MembersInjector<HelpFragment> helpFragmentMembersInjector;
        private final HelpModule helpModule;

        private HelpComponentImpl(HelpModule helpModule) {
            // A null module throws NullPointerException here.
            this.helpModule = Preconditions.checkNotNull(helpModule);
            initialize();
        }

        private void initialize() {
            // There are four outer dependencies, passed in the order the module method declares
            // them: content manager, navigator, context, then analytics tracker. Reordering
            // providers of matching types would silently feed the wrong values wherever the types
            // coincide.
            provideHelpPresenterProvider = DoubleCheck.provider(HelpModule_ProvideHelpPresenterFactory.create(helpModule,
                    DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                    DaggerDisneyApplicationComponent.this.provideContextProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            // This must follow the presenter provider assignment, because the injector keeps the
            // reference it is given.
            helpFragmentMembersInjector = HelpFragment_MembersInjector.create(provideHelpPresenterProvider);
        }

        @Override
        public void inject(HelpFragment fragment) {
            helpFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class ScheduleComponentImpl implements ScheduleComponent {
        private Provider<Schedule.Presenter> provideSchedulePresenterProvider;
    }

    private final class SchedulePagerComponentImpl implements SchedulePagerComponent {
        private Provider<Schedule.PagerPresenter> provideSchedulePagerPresenterProvider;
        private MembersInjector<SchedulePageFragment> schedulePageFragmentMembersInjector;
        private final SchedulePagerModule schedulePagerModule;

        private SchedulePagerComponentImpl(SchedulePagerModule schedulePagerModule) {
            // A null module throws NullPointerException before initialize runs.
            this.schedulePagerModule = Preconditions.checkNotNull(schedulePagerModule);
            initialize();
        }

        private void initialize() {
            // The pager presenter is memoized per component instance. Every page fragment injected
            // through one instance shares a single pager presenter, built from the schedule
            // repository and analytics tracker.
            provideSchedulePagerPresenterProvider = DoubleCheck.provider(SchedulePagerModule_ProvideSchedulePagerPresenterFactory.create(schedulePagerModule,
                    DaggerDisneyApplicationComponent.this.provideScheduleRepositoryProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            // The injector is created after the presenter provider so it captures a non-null
            // reference.
            schedulePageFragmentMembersInjector = SchedulePageFragment_MembersInjector.create(provideSchedulePagerPresenterProvider);
        }

        @Override
        public void inject(SchedulePageFragment fragment) {
            schedulePageFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class AboutComponentImpl implements AboutComponent {
        private Provider<About.Presenter> provideAboutPresenterProvider;
        private MembersInjector<AboutFragment> aboutFragmentMembersInjector;
        private final AboutModule aboutModule;

        private AboutComponentImpl(AboutModule aboutModule) {
            // A null module throws NullPointerException here.
            this.aboutModule = Preconditions.checkNotNull(aboutModule);
            initialize();
        }

        private void initialize() {
            // This presenter takes seven outer providers. The two String providers, version name
            // and app name, share a type, so their relative order must match the module method's
            // parameters. Swapping them would still compile but would show one value in place of
            // the other.
            provideAboutPresenterProvider = DoubleCheck.provider(AboutModule_ProvideAboutPresenterFactory.create(aboutModule,
                    DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideNavigatorProvider,
                    DaggerDisneyApplicationComponent.this.provideContextProvider,
                    DaggerDisneyApplicationComponent.this.provideVersionNameProvider,
                    DaggerDisneyApplicationComponent.this.provideAppNameProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider));
            // This is created after the presenter provider, for the same captured-reference reason
            // as the other components.
            aboutFragmentMembersInjector = AboutFragment_MembersInjector.create(provideAboutPresenterProvider);
        }

        @Override
        public void inject(AboutFragment fragment) {
            aboutFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class FeedbackComponentImpl implements FeedbackComponent {
        private Provider<Feedback.Presenter> provideFeedbackPresenterProvider;
        private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;
        private final FeedbackModule feedbackModule;

        private FeedbackComponentImpl(FeedbackModule feedbackModule) {
            // A null module throws NullPointerException here.
            this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
            initialize();
        }

        private void initialize() {
            // This is memoized per component instance. One feedback component yields one
            // presenter, however many activities it injects.
            provideFeedbackPresenterProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackPresenterFactory.create(feedbackModule,
                    DaggerDisneyApplicationComponent.this.provideContentManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            // This injector reads the presenter provider assigned just above, so the assignment
            // must come first.
            feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(provideFeedbackPresenterProvider);
        }

        @Override
        public void inject(FeedbackActivity activity) {
            feedbackActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class SettingsComponentImpl implements SettingsComponent {
        /**
         * The presenter type is fully qualified because another type named Settings is imported
         * from a different package. Using the simple name here would refer to that other type.
         */
        private Provider<com.evtetec.datg.android.starlord.settings.Settings.Presenter> provideSettingsPresenterProvider;
        private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
        private final SettingsModule settingsModule;

        private SettingsComponentImpl(SettingsModule settingsModule) {
            // A null module throws NullPointerException here.
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            initialize();
        }

        private void initialize() {
            // The presenter is built from user config, context and analytics tracker, and memoized
            // for the life of this component instance.
            provideSettingsPresenterProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsPresenterFactory.create(settingsModule,
                    DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider,
                    DaggerDisneyApplicationComponent.this.provideContextProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            // This is created after the presenter provider so the injector holds a non-null
            // reference.
            settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(provideSettingsPresenterProvider);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            settingsFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class MultipleAffiliatesComponentImpl implements MultipleAffiliatesComponent {
        private Provider<MultipleAffiliates.Presenter> provideMultipleAffiliatesPresenterProvider;
        private MembersInjector<MultipleAffiliatePickerFragment> multipleAffiliatePickerFragmentMembersInjector;
        private final MultipleAffiliatesModule multipleAffiliatesModule;

        private MultipleAffiliatesComponentImpl(MultipleAffiliatesModule multipleAffiliatesModule) {
            // A null module throws NullPointerException here.
            this.multipleAffiliatesModule = Preconditions.checkNotNull(multipleAffiliatesModule);
            initialize();
        }

        private void initialize() {
            // The presenter is memoized per component instance and built from the affiliates
            // manager and analytics tracker.
            provideMultipleAffiliatesPresenterProvider = DoubleCheck.provider(MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory.create(multipleAffiliatesModule,
                    DaggerDisneyApplicationComponent.this.provideAffiliatesManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            // Unlike the other injectors, this one takes two providers. The picker fragment
            // receives both the memoized presenter and the outer navigator provider directly. The
            // navigator is not wrapped here, so whatever scoping the outer provider has applies
            // unchanged.
            multipleAffiliatePickerFragmentMembersInjector = MultipleAffiliatePickerFragment_MembersInjector.create(provideMultipleAffiliatesPresenterProvider,
                    DaggerDisneyApplicationComponent.this.provideNavigatorProvider);
        }

        @Override
        public void inject(MultipleAffiliatePickerFragment fragment) {
            multipleAffiliatePickerFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class CastMenuComponentImpl implements CastMenuComponent {
        private Provider<CastMenu.Presenter> provideCastMenuPresenterProvider;
        private MembersInjector<CastMenuView> castMenuViewMembersInjector;
        private final CastMenuModule castMenuModule;

        private CastMenuComponentImpl(CastMenuModule castMenuModule) {
            // A null module throws NullPointerException here.
            this.castMenuModule = Preconditions.checkNotNull(castMenuModule);
            initialize();
        }

        private void initialize() {
            // The cast menu, cast button and both cast controller components pass the same three
            // outer providers in the same order: tracker, cast manager, listening subject. Each
            // component still memoizes its own presenter, so presenters are not shared between,
            // for example, a menu and a button.
            provideCastMenuPresenterProvider = DoubleCheck.provider(CastMenuModule_ProvideCastMenuPresenterFactory.create(castMenuModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            // This injector keeps the provider reference, so the provider must already be
            // assigned.
            castMenuViewMembersInjector = CastMenuView_MembersInjector.create(provideCastMenuPresenterProvider);
        }

        @Override
        public void inject(CastMenuView view) {
            castMenuViewMembersInjector.injectMembers(view);
        }
    }

    private final class CastButtonComponentImpl implements CastButtonComponent {
        private Provider<CastButton.Presenter> provideCastButtonPresenterProvider;
        private MembersInjector<CastButtonView> castButtonViewMembersInjector;
        private final CastButtonModule castButtonModule;

        private CastButtonComponentImpl(CastButtonModule castButtonModule) {
            // A null module throws NullPointerException here.
            this.castButtonModule = Preconditions.checkNotNull(castButtonModule);
            initialize();
        }

        private void initialize() {
            // This is memoized per component instance. Two cast button views injected through one
            // instance share a presenter, while views using separate instances do not.
            provideCastButtonPresenterProvider = DoubleCheck.provider(CastButtonModule_ProvideCastButtonPresenterFactory.create(castButtonModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            // This is created after the presenter provider, which it captures.
            castButtonViewMembersInjector = CastButtonView_MembersInjector.create(provideCastButtonPresenterProvider);
        }

        @Override
        public void inject(CastButtonView view) {
            castButtonViewMembersInjector.injectMembers(view);
        }
    }

    private final class CastControllerVodComponentImpl implements CastControllerVodComponent {
        private Provider<CastControllerVod.Presenter> provideCastControllerPresenterProvider;
        private MembersInjector<CastControllerVodFragment> castControllerVodFragmentMembersInjector;
        private final CastControllerVodModule castControllerVodModule;

        private CastControllerVodComponentImpl(CastControllerVodModule castControllerVodModule) {
            // A null module throws NullPointerException here.
            this.castControllerVodModule = Preconditions.checkNotNull(castControllerVodModule);
            initialize();
        }

        private void initialize() {
            // The VOD controller presenter is memoized per component instance, independently of
            // the live controller component below.
            provideCastControllerPresenterProvider = DoubleCheck.provider(CastControllerVodModule_ProvideCastControllerPresenterFactory.create(castControllerVodModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            // This must follow the presenter provider assignment.
            castControllerVodFragmentMembersInjector = CastControllerVodFragment_MembersInjector.create(provideCastControllerPresenterProvider);
        }

        @Override
        public void inject(CastControllerVodFragment fragment) {
            castControllerVodFragmentMembersInjector.injectMembers(fragment);
        }
    }

    private final class CastControllerLiveComponentImpl implements CastControllerLiveComponent {
        /**
         * The provider is typed with the general CastController presenter, whereas the VOD
         * component uses the CastControllerVod presenter type. Code injected through this
         * component sees only the general type.
         */
        private Provider<CastController.Presenter> provideCastControllerPresenterProvider;
        private MembersInjector<CastControllerLiveFragment> castControllerLiveFragmentMembersInjector;
        private final CastControllerLiveModule castControllerLiveModule;

        private CastControllerLiveComponentImpl(CastControllerLiveModule castControllerLiveModule) {
            // A null module throws NullPointerException here.
            this.castControllerLiveModule = Preconditions.checkNotNull(castControllerLiveModule);
            initialize();
        }

        private void initialize() {
            // This takes the same three outer providers as the VOD controller, in the same order.
            // Its presenter is memoized separately per instance of this live component.
            provideCastControllerPresenterProvider = DoubleCheck.provider(CastControllerLiveModule_ProvideCastControllerPresenterFactory.create(castControllerLiveModule,
                    DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastManagerProvider,
                    DaggerDisneyApplicationComponent.this.provideCastListeningSubjectProvider));
            // This is created after the presenter provider so the captured reference is non-null.
            castControllerLiveFragmentMembersInjector = CastControllerLiveFragment_MembersInjector.create(provideCastControllerPresenterProvider);
        }

        @Override
        public void inject(CastControllerLiveFragment fragment) {
            castControllerLiveFragmentMembersInjector.injectMembers(fragment);
        }
    }
}

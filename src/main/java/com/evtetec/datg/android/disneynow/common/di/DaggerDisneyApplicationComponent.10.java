package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartComponent;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule;
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory;
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity;
import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity;
import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideAnalyticsInitializerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideAuthenticationCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideFavoriteListLoaderFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideGeoCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideInitializeFrameworkFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideMessagesRetrievalFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideProfileCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideSplashScreenInteractorFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideSplashScreenPresenterFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideUserProfileListLoaderFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideVersionCheckerFactory;
import com.evtetec.datg.android.disneynow.startup.DisneySplashScreenModule_ProvideVideoProgressLoaderFactory;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.common.ui.WebViewModule;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker;
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker;
import com.evtetec.datg.android.starlord.startup.steps.FavoriteListLoader;
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer;
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker;
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester;
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker;
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval;
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker;
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery;
import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-level dependency graph for the dependency-injection library. Each field holds a
 * Provider that the nested subcomponents below read when they are built. A subcomponent copies the
 * Provider reference at that moment. So every field here must already hold its final Provider
 * before any subcomponent is constructed. If one is still null, the nested factory keeps that
 * null, and the failure only shows when the dependency is first requested.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    private Provider<AnalyticsConfigurationService> provideAnalyticsConfigurationServiceProvider;
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
    private Provider<AuthenticationManager> provideAuthenticationManagerProvider;
    private Provider<Content.Manager> provideContentManagerProvider;
    private Provider<Context> provideContextProvider;
    private Provider<DeepLink.Manager> provideDeepLinkManagerProvider;
    private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;
    private Provider<DistributorRepository> provideDistributorRepositoryProvider;
    private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;
    private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;
    private Provider<LifecycleTracker> provideLifecycleTrackerProvider;
    private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;
    private Provider<String> provideLocaleProvider;
    private Provider<Messages.Manager> provideMessagesManagerProvider;
    private Provider<Messages.Repository> provideMessagesRepositoryProvider;
    private Provider<Navigator> provideNavigatorProvider;
    private Provider<Profile.Manager> provideProfileManagerProvider;
    private Provider<Profile.Repository> provideProfileRepositoryProvider;
    private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;
    private Provider<Profile.Service> provideProfileServiceProvider;
    private Provider<Publish.Manager> providePublishManagerProvider;
    private Provider<Startup.Service> provideStartupServiceProvider;
    private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;
    private Provider<VideoProgressService> provideVideoProgressServiceProvider;

    /**
     * Subcomponent for the finish screen of profile creation. It is an inner, non-static class so
     * it can reach the parent's providers through DaggerDisneyApplicationComponent.this, the same
     * way as the other subcomponents below.
     */
    private final class ProfileCreationFinishComponentImpl implements ProfileCreationFinishComponent {
        private MembersInjector<ProfileCreationFinishActivity> profileCreationFinishActivityMembersInjector;
        private Provider<ProfileCreation.Finish.Presenter> provideProfileCreationFinishPresenterProvider;
        private final ProfileCreationFinishModule profileCreationFinishModule;

        private ProfileCreationFinishComponentImpl(ProfileCreationFinishModule profileCreationFinishModule) {
            // A null module throws NullPointerException here, before initialize() runs. So the
            // factories below never receive a null module.
            this.profileCreationFinishModule = Preconditions.checkNotNull(profileCreationFinishModule);
            initialize();
        }

        /**
         * The presenter provider must be assigned before the members injector is created. The
         * injector is built from that field's current value, so swapping these two lines would
         * give the injector a null provider.
         */
        private void initialize() {
            // DoubleCheck.provider caches the first instance with thread-safe lazy initialization.
            // Every get() on this subcomponent returns the same presenter. A new subcomponent
            // instance gets a new cache and therefore a new presenter.
            this.provideProfileCreationFinishPresenterProvider = DoubleCheck.provider(ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory.create(this.profileCreationFinishModule, DaggerDisneyApplicationComponent.this.provideDisneyMessagesManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.providePublishManagerProvider));
            this.profileCreationFinishActivityMembersInjector = ProfileCreationFinishActivity_MembersInjector.create(this.provideProfileCreationFinishPresenterProvider);
        }

        @Override // com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishComponent
        public void inject(ProfileCreationFinishActivity target) {
            // Sets the injected members of the activity from the providers captured in
            // initialize(). It must run after construction, which the constructor guarantees by
            // calling initialize() itself.
            this.profileCreationFinishActivityMembersInjector.injectMembers(target);
        }
    }

    /**
     * Subcomponent for the start screen of profile creation. It follows the same pattern as the
     * finish screen, and its presenter also depends on the parent's profile manager.
     */
    private final class ProfileCreationStartComponentImpl implements ProfileCreationStartComponent {
        private MembersInjector<ProfileCreationStartActivity> profileCreationStartActivityMembersInjector;
        private Provider<ProfileCreation.Start.Presenter> provideProfileCreationStartPresenterProvider;
        private final ProfileCreationStartModule profileCreationStartModule;

        private ProfileCreationStartComponentImpl(ProfileCreationStartModule profileCreationStartModule) {
            // A null module fails fast here with NullPointerException.
            this.profileCreationStartModule = Preconditions.checkNotNull(profileCreationStartModule);
            initialize();
        }

        /**
         * As in the finish subcomponent, the presenter provider must exist before the injector
         * that wraps it is created.
         */
        private void initialize() {
            // The argument order must match the parameters of the module's provide method exactly.
            // All of them are Provider instances, so they are not resolved here. Each is resolved
            // lazily when the cached presenter is first created.
            this.provideProfileCreationStartPresenterProvider = DoubleCheck.provider(ProfileCreationStartModule_ProvideProfileCreationStartPresenterFactory.create(this.profileCreationStartModule, DaggerDisneyApplicationComponent.this.provideDisneyMessagesManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.providePublishManagerProvider));
            this.profileCreationStartActivityMembersInjector = ProfileCreationStartActivity_MembersInjector.create(this.provideProfileCreationStartPresenterProvider);
        }

        @Override // com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationStartComponent
        public void inject(ProfileCreationStartActivity target) {
            this.profileCreationStartActivityMembersInjector.injectMembers(target);
        }
    }

    /**
     * Subcomponent for the splash screen. It builds one provider per startup step, then an
     * interactor that takes all of the steps, then the presenter that takes the interactor. Each
     * step is cached once per subcomponent instance.
     */
    private final class DisneySplashScreenComponentImpl implements DisneySplashScreenComponent {
        private MembersInjector<DisneySplashScreenActivity> disneySplashScreenActivityMembersInjector;
        private Provider<AnalyticsInitializer> provideAnalyticsInitializerProvider;
        private Provider<AuthenticationChecker> provideAuthenticationCheckerProvider;
        private Provider<DeviceTimeChecker> provideDeviceTimeCheckerProvider;
        private Provider<FavoriteListLoader> provideFavoriteListLoaderProvider;
        private Provider<GeoChecker> provideGeoCheckerProvider;
        private Provider<GlobalDistributorsRequester> provideGlobalDistributorsRequesterProvider;
        private Provider<FrameworkInitializer> provideInitializeFrameworkProvider;
        private Provider<InternetConnectivityChecker> provideInternetConnectivityCheckerProvider;
        private Provider<MessagesRetrieval> provideMessagesRetrievalProvider;
        private Provider<PreAuthorizedResourcesChecker> providePreAuthorizeResourcesProvider;
        private Provider<ProfileCheckAndRecovery> provideProfileCheckAndRecoveryProvider;
        private Provider<ProfileChecker> provideProfileCheckerProvider;
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        private Provider<SplashScreen.Interactor> provideSplashScreenInteractorProvider;
        private Provider<SplashScreen.Presenter> provideSplashScreenPresenterProvider;
        private Provider<UserProfileListLoader> provideUserProfileListLoaderProvider;
        private Provider<VersionChecker> provideVersionCheckerProvider;
        private Provider<VideoProgressLoader> provideVideoProgressLoaderProvider;
        private final DisneySplashScreenModule disneySplashScreenModule;

        private DisneySplashScreenComponentImpl(DisneySplashScreenModule disneySplashScreenModule) {
            // Rejects a null module with NullPointerException before any factory is created.
            this.disneySplashScreenModule = Preconditions.checkNotNull(disneySplashScreenModule);
            initialize();
        }

        /**
         * Statement order here is a dependency order and not just a grouping. A provider can only
         * be passed to a later factory after its own field has been assigned. For example, the
         * profile resiliency manager must come before the user profile list loader and the profile
         * check-and-recovery step. All the step providers must come before the interactor, and the
         * interactor before the presenter.
         */
        private void initialize() {
            this.provideInternetConnectivityCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider));
            this.provideInitializeFrameworkProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInitializeFrameworkFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider));
            this.provideVersionCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVersionCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider));
            this.provideDeviceTimeCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider));
            this.provideGeoCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGeoCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));
            this.provideProfileCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider));
            this.provideGlobalDistributorsRequesterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideDistributorRepositoryProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider));
            this.provideAuthenticationCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAuthenticationCheckerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider));
            this.providePreAuthorizeResourcesProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider));
            this.provideFavoriteListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideFavoriteListLoaderFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideProfileServiceProvider, DaggerDisneyApplicationComponent.this.provideFavoriteRepositoryProvider));
            // The resiliency manager is shared by the user profile list loader and by the
            // check-and-recovery step. Because it is wrapped in DoubleCheck, both steps receive
            // the same manager instance within one splash subcomponent.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContextProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileServiceProvider, DaggerDisneyApplicationComponent.this.provideProfileRepositoryProvider, DaggerDisneyApplicationComponent.this.provideFavoriteRepositoryProvider, DaggerDisneyApplicationComponent.this.provideProfileResiliencyRepositoryProvider, DaggerDisneyApplicationComponent.this.provideMessagesManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider));
            // Reads this.provideProfileResiliencyManagerProvider, which is a subcomponent field
            // and not a parent field. It is non-null only because it was assigned on the line
            // above.
            this.provideUserProfileListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideUserProfileListLoaderFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideProfileRepositoryProvider, this.provideProfileResiliencyManagerProvider));
            // Also depends on the resiliency manager assigned above. Moving this line earlier
            // would pass null into the factory.
            this.provideProfileCheckAndRecoveryProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory.create(this.disneySplashScreenModule, this.provideProfileResiliencyManagerProvider));
            this.provideVideoProgressLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVideoProgressLoaderFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideVideoProgressServiceProvider, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider));
            this.provideAnalyticsInitializerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAnalyticsInitializerFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideAnalyticsConfigurationServiceProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideLifecycleTrackerProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider, DaggerDisneyApplicationComponent.this.provideDeepLinkManagerProvider));
            this.provideMessagesRetrievalProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideMessagesRetrievalFactory.create(this.disneySplashScreenModule, DaggerDisneyApplicationComponent.this.provideLocaleProvider, DaggerDisneyApplicationComponent.this.provideStartupServiceProvider, DaggerDisneyApplicationComponent.this.provideMessagesRepositoryProvider));
            // The fifteen step providers are passed in a fixed positional order that must match
            // the parameters of the module's interactor provide method. Several of them share the
            // same parameter types, such as Provider wrappers of different step classes. A reorder
            // that still compiles through erased or compatible types could bind the wrong step.
            // These references use this., so they are the subcomponent's own step providers, which
            // are all assigned above.
            this.provideSplashScreenInteractorProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenInteractorFactory.create(this.disneySplashScreenModule, this.provideInternetConnectivityCheckerProvider, this.provideInitializeFrameworkProvider, this.provideVersionCheckerProvider, this.provideDeviceTimeCheckerProvider, this.provideGeoCheckerProvider, this.provideProfileCheckerProvider, this.provideGlobalDistributorsRequesterProvider, this.provideAuthenticationCheckerProvider, this.providePreAuthorizeResourcesProvider, this.provideFavoriteListLoaderProvider, this.provideUserProfileListLoaderProvider, this.provideProfileCheckAndRecoveryProvider, this.provideVideoProgressLoaderProvider, this.provideAnalyticsInitializerProvider, this.provideMessagesRetrievalProvider));
            // Needs the interactor provider from the line above. The remaining arguments come from
            // the parent component.
            this.provideSplashScreenPresenterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenPresenterFactory.create(this.disneySplashScreenModule, this.provideSplashScreenInteractorProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideDeepLinkManagerProvider, DaggerDisneyApplicationComponent.this.provideDistributorRepositoryProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideProfileManagerProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider));
            // The activity receives both the presenter and the parent's user config repository.
            // The presenter provider must already be assigned when this injector is created.
            this.disneySplashScreenActivityMembersInjector = DisneySplashScreenActivity_MembersInjector.create(this.provideSplashScreenPresenterProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider);
        }

        @Override // com.evtetec.datg.android.disneynow.startup.DisneySplashScreenComponent
        public void inject(DisneySplashScreenActivity target) {
            // Populates the activity's injected members. The presenter comes from the DoubleCheck
            // cache, so injecting twice through the same subcomponent yields the same presenter.
            this.disneySplashScreenActivityMembersInjector.injectMembers(target);
        }
    }

    /**
     * Subcomponent for the web view screen. Its injector depends only on the parent's analytics
     * tracker.
     */
    private final class WebViewComponentImpl implements WebViewComponent {
        private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
        private final WebViewModule webViewModule;

        private WebViewComponentImpl(WebViewModule webViewModule) {
            // A null module throws NullPointerException here.
            this.webViewModule = Preconditions.checkNotNull(webViewModule);
            initialize();
        }

        private void initialize() {
            // Wraps the parent's analytics tracker provider directly, without DoubleCheck. Whether
            // repeated injections share a tracker therefore depends on how the parent's provider
            // was built.
            this.webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider);
        }

        @Override // com.evtetec.datg.android.starlord.common.ui.WebViewComponent
        public void inject(WebViewActivity target) {
            // Populates the activity's injected members from the provider captured in
            // initialize().
            this.webViewActivityMembersInjector.injectMembers(target);
        }
    }
}

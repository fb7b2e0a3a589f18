package com.evtetec.datg.android.disney.ott.common.di;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenComponent;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideAnalyticsInitializerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideAssetsInitializerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideAuthenticationCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideFavoriteListLoaderFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideGeoCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideInitialNavigationManagerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideInitializeFrameworkFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideMessagesRetrievalFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideProfileCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideRefreshInteractorFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideSplashScreenInteractorFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideSplashScreenPresenterFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideSunsettingCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideUserProfileListLoaderFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideVersionCheckerFactory;
import com.evtetec.datg.android.disney.ott.startup.DisneySplashScreenModule_ProvideVideoProgressLoaderFactory;
import com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity;
import com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdate;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateActivity;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateComponent;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule_ProvideInitialNavigationManagerFactory;
import com.evtetec.datg.android.disney.ott.startup.update.TvUpdateModule_ProvideTvUpdatePresenterFactory;
import com.evtetec.datg.android.disney.startup.DisneySplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.WebViewComponent;
import com.evtetec.datg.android.starlord.common.ui.WebViewModule;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.InitialNavigation;
import com.evtetec.datg.android.starlord.startup.Refresh;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.SplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer;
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
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker;
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

// Nested component implementations for the TV update screen, the TV splash screen and the
// web view. The provider accessors below are declared elsewhere in the class and are used here:
//   static Provider getLifecycleTrackerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getLocaleProvider(DaggerDisneyApplicationComponent component)
//   static Provider getMessagesManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getMessagesRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getNewRelicConfigurationFactoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getProfileManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getProfileRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getProfileServiceProvider(DaggerDisneyApplicationComponent component)
//   static Provider getPublishManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getStartupServiceProvider(DaggerDisneyApplicationComponent component)
//   static Provider getAssetsManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getTvMessagesManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getVideoProgressServiceProvider(DaggerDisneyApplicationComponent component)
//   static Provider getAnalyticsConfigurationServiceProvider(DaggerDisneyApplicationComponent component)
//   static Provider getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getAuthenticationManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getContentManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getContextProvider(DaggerDisneyApplicationComponent component)
//   static Provider getDeepLinkManagerProvider(DaggerDisneyApplicationComponent component)
//   static Provider getNavigatorProvider(DaggerDisneyApplicationComponent component)
//   static Provider getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent component)
//   static Provider getGeoStatusKylnProvider(DaggerDisneyApplicationComponent component)
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    /**
     * Subcomponent for the TV update screen. Its providers exist only in this instance, so a new
     * TvUpdateComponentImpl gets its own presenter and navigation manager, while everything
     * fetched through the outer getters is shared with the application component.
     */
    private final class TvUpdateComponentImpl implements TvUpdateComponent {
        private Provider<InitialNavigation.Manager> provideInitialNavigationManagerProvider;
        private Provider<TvUpdate.Presenter> provideTvUpdatePresenterProvider;

        /**
         * Must run before the first inject call, because injectTvUpdateActivity reads
         * provideTvUpdatePresenterProvider and would hit a null field otherwise. The navigation
         * manager provider is assigned first since the presenter factory takes it as an argument.
         */
        private void initialize(final TvUpdateModule module) {
            // DoubleCheck wraps the factory so the manager is built once on first get() and the
            // same instance is returned after that, within this component only. This navigation
            // manager is separate from the one in the splash screen component even though both
            // take the same four inputs.
            this.provideInitialNavigationManagerProvider = DoubleCheck.provider(TvUpdateModule_ProvideInitialNavigationManagerFactory.create(module, getNavigatorProvider(DaggerDisneyApplicationComponent.this), getDeepLinkManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
            // The presenter receives this component's own navigation manager provider, not a fresh
            // factory, so presenter and manager share one manager instance. Because of
            // DoubleCheck, every activity injected through this component gets the same presenter.
            this.provideTvUpdatePresenterProvider = DoubleCheck.provider(TvUpdateModule_ProvideTvUpdatePresenterFactory.create(module, getNavigatorProvider(DaggerDisneyApplicationComponent.this), getTvMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), this.provideInitialNavigationManagerProvider, getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        /**
         * Sets the presenter on the given activity and returns the same instance. Calling get()
         * here creates the presenter and its whole dependency chain on the first injection.
         */
        private TvUpdateActivity injectTvUpdateActivity(final TvUpdateActivity instance) {
            TvUpdateActivity_MembersInjector.injectPresenter(instance, this.provideTvUpdatePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(final TvUpdateActivity activity) {
            injectTvUpdateActivity(activity);
        }
    }

    /**
     * Subcomponent for the TV splash screen. All startup steps are scoped to this instance through
     * DoubleCheck, so the splash interactor, the refresh interactor and the analytics initializer
     * that depends on the refresh interactor all see the same checker objects.
     */
    private final class DisneySplashScreenComponentImpl implements DisneySplashScreenComponent {
        private Provider<AnalyticsInitializer> provideAnalyticsInitializerProvider;
        private Provider<AssetsInitializer> provideAssetsInitializerProvider;
        private Provider<AuthenticationChecker> provideAuthenticationCheckerProvider;
        private Provider<DeviceTimeChecker> provideDeviceTimeCheckerProvider;
        private Provider<FavoriteListLoader> provideFavoriteListLoaderProvider;
        private Provider<GeoChecker> provideGeoCheckerProvider;
        private Provider<GlobalDistributorsRequester> provideGlobalDistributorsRequesterProvider;
        private Provider<InitialNavigation.Manager> provideInitialNavigationManagerProvider;
        private Provider<FrameworkInitializer> provideInitializeFrameworkProvider;
        private Provider<InternetConnectivityChecker> provideInternetConnectivityCheckerProvider;
        private Provider<MessagesRetrieval> provideMessagesRetrievalProvider;
        private Provider<PreAuthorizedResourcesChecker> providePreAuthorizeResourcesProvider;
        private Provider<ProfileCheckAndRecovery> provideProfileCheckAndRecoveryProvider;
        private Provider<ProfileChecker> provideProfileCheckerProvider;
        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;
        private Provider<Refresh.Interactor> provideRefreshInteractorProvider;
        private Provider<SplashScreen.Interactor> provideSplashScreenInteractorProvider;
        private Provider<SplashScreen.Presenter> provideSplashScreenPresenterProvider;
        private Provider<SunsettingChecker> provideSunsettingCheckerProvider;
        private Provider<UserProfileListLoader> provideUserProfileListLoaderProvider;
        private Provider<VersionChecker> provideVersionCheckerProvider;
        private Provider<VideoProgressLoader> provideVideoProgressLoaderProvider;

        /**
         * The module is used only during initialize and is not stored, so every provider has to be
         * created here.
         */
        private DisneySplashScreenComponentImpl(final DisneySplashScreenModule module) {
            initialize(module);
        }

        /**
         * Assignment order follows dependencies: a provider stored in a field must be assigned
         * before any later factory reads it. The internet, framework, version, geo, device time,
         * pre-authorize and authentication providers come before the refresh interactor. The
         * resiliency manager comes before the user profile list loader and the profile check and
         * recovery. The refresh interactor comes before the analytics initializer, and all steps
         * come before the splash interactor. Reordering these lines would hand a null provider to
         * a factory.
         */
        private void initialize(final DisneySplashScreenModule module) {
            this.provideInternetConnectivityCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this)));
            this.provideInitializeFrameworkProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInitializeFrameworkFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getContextProvider(DaggerDisneyApplicationComponent.this)));
            this.provideSunsettingCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSunsettingCheckerFactory.create(module));
            this.provideVersionCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVersionCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getStartupServiceProvider(DaggerDisneyApplicationComponent.this)));
            this.provideDeviceTimeCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
            this.provideGeoCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGeoCheckerFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
            this.provideProfileCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckerFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this)));
            this.provideGlobalDistributorsRequesterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this)));
            this.provideAuthenticationCheckerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAuthenticationCheckerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.providePreAuthorizeResourcesProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory.create(module, getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this)));
            this.provideFavoriteListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideFavoriteListLoaderFactory.create(module, getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // One resiliency manager is shared by the user profile list loader and the profile
            // check and recovery step, so state set by one is seen by the other.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileResiliencyManagerFactory.create(module, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.provideUserProfileListLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideUserProfileListLoaderFactory.create(module, getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
            this.provideProfileCheckAndRecoveryProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideProfileCheckAndRecoveryFactory.create(module, this.provideProfileResiliencyManagerProvider));
            this.provideVideoProgressLoaderProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideVideoProgressLoaderFactory.create(module, getVideoProgressServiceProvider(DaggerDisneyApplicationComponent.this), getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // The refresh interactor reuses seven of the startup step instances that the splash
            // interactor also receives, so a refresh runs the same checker objects rather than new
            // copies. Its argument order differs from the splash interactor's order: geo comes
            // before device time here.
            this.provideRefreshInteractorProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideRefreshInteractorFactory.create(module, this.provideInternetConnectivityCheckerProvider, this.provideInitializeFrameworkProvider, this.provideVersionCheckerProvider, this.provideGeoCheckerProvider, this.provideDeviceTimeCheckerProvider, this.providePreAuthorizeResourcesProvider, this.provideAuthenticationCheckerProvider));
            // The analytics initializer depends on the refresh interactor, so the refresh provider
            // has to exist before this line.
            this.provideAnalyticsInitializerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAnalyticsInitializerFactory.create(module, getAnalyticsConfigurationServiceProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getLifecycleTrackerProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), this.provideRefreshInteractorProvider));
            this.provideMessagesRetrievalProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideMessagesRetrievalFactory.create(module, getLocaleProvider(DaggerDisneyApplicationComponent.this), getStartupServiceProvider(DaggerDisneyApplicationComponent.this), getMessagesRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // The assets provider is kept both in the field and in a raw, unparameterized local
            // variable. The local is what the splash interactor below receives, and it refers to
            // the same DoubleCheck instance as the field.
            final Provider assetsInitializerProvider = this.provideAssetsInitializerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideAssetsInitializerFactory.create(module, getAssetsManagerProvider(DaggerDisneyApplicationComponent.this)));
            // The arguments are positional and must match the factory's parameter order exactly.
            // Seventeen providers are passed, and each step is shared with any other consumer in
            // this component.
            this.provideSplashScreenInteractorProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenInteractorFactory.create(module, this.provideInternetConnectivityCheckerProvider, this.provideInitializeFrameworkProvider, this.provideSunsettingCheckerProvider, this.provideVersionCheckerProvider, this.provideDeviceTimeCheckerProvider, this.provideGeoCheckerProvider, this.provideProfileCheckerProvider, this.provideGlobalDistributorsRequesterProvider, this.provideAuthenticationCheckerProvider, this.providePreAuthorizeResourcesProvider, this.provideFavoriteListLoaderProvider, this.provideUserProfileListLoaderProvider, this.provideProfileCheckAndRecoveryProvider, this.provideVideoProgressLoaderProvider, this.provideAnalyticsInitializerProvider, this.provideMessagesRetrievalProvider, assetsInitializerProvider));
            // Built after the splash interactor but before the presenter, which takes it as an
            // argument.
            this.provideInitialNavigationManagerProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideInitialNavigationManagerFactory.create(module, getNavigatorProvider(DaggerDisneyApplicationComponent.this), getDeepLinkManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
            // The presenter gets the splash interactor and the navigation manager from this
            // component, plus application-wide providers. It is built once per component on the
            // first get().
            this.provideSplashScreenPresenterProvider = DoubleCheck.provider(DisneySplashScreenModule_ProvideSplashScreenPresenterFactory.create(module, this.provideSplashScreenInteractorProvider, getNavigatorProvider(DaggerDisneyApplicationComponent.this), getDeepLinkManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), this.provideInitialNavigationManagerProvider, getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getAssetsManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        /**
         * Injection goes through three member injectors: the base splash screen injector, the
         * Disney splash screen injector and the TV splash screen injector. Each one sets the
         * fields declared at its own level of the activity's class hierarchy.
         */
        private TvSplashScreenActivity injectTvSplashScreenActivity(final TvSplashScreenActivity instance) {
            SplashScreenActivity_MembersInjector.injectPresenter(instance, this.provideSplashScreenPresenterProvider.get());
            // The outer getters return raw providers, so the result of get() has to be cast to the
            // expected type. A provider bound to another type would fail here with
            // ClassCastException.
            DisneySplashScreenActivity_MembersInjector.injectUserConfigurationRepo(instance, (UserConfigRepository) getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this).get());
            TvSplashScreenActivity_MembersInjector.injectNewRelicConfigurationFactory(instance, (NewRelicConfigurationFactory) getNewRelicConfigurationFactoryProvider(DaggerDisneyApplicationComponent.this).get());
            return instance;
        }

        @Override
        public void inject(final TvSplashScreenActivity activity) {
            injectTvSplashScreenActivity(activity);
        }
    }

    /**
     * No fields and no providers. The module passed to the constructor is ignored, and this
     * component defines no inject methods.
     */
    private final class WebViewComponentImpl implements WebViewComponent {
        private WebViewComponentImpl(final WebViewModule module) {
        }
    }
}

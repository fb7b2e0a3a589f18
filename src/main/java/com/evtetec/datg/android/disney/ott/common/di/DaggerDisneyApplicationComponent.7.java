package com.evtetec.datg.android.disney.ott.common.di;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.home.Home;
import com.evtetec.datg.android.disney.ott.home.HomeComponent;
import com.evtetec.datg.android.disney.ott.home.HomeModule;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideDisneyMainDialogManagerFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideHomePresenterFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideInitialDialogsFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideRateThisAppManagerFactory;
import com.evtetec.datg.android.disney.ott.home.HomeModule_ProvideRefreshDialogsFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvidePlayerDataFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory;
import com.evtetec.datg.android.disney.ott.player.TvDisneyVodPlayerActivity;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsActivity_MembersInjector;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsComponent;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory;
import com.evtetec.datg.android.disney.ott.show.DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory;
import com.evtetec.datg.android.disney.ott.show.TvDisneyShowDetails;
import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.disney.player.DisneyVodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.VodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.show.ShowDetails;
import com.evtetec.datg.android.starlord.show.ShowDetailsActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import java.util.List;

import javax.inject.Provider;

/**
 * Dagger-style application component: each subcomponent below builds its providers once in
 * initialize and reaches application-level bindings through the enclosing instance, so a
 * subcomponent never outlives the application graph it reads from.
 */
public final class DaggerDisneyApplicationComponent
implements DisneyApplicationComponent {

    private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

    private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

    private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

    private final class DisneyVodPlayerComponentImpl implements DisneyVodPlayerComponent {

        private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

        private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

        private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

        private Provider<PlayerData> providePlayerDataProvider;

        private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

        private Provider<VodPlayer.Presenter> provideBaseVodPlayerPresenterProvider;

        private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;

        private Provider<DisneyVodPlayer.Presenter> provideVodPlayerPresenterProvider;


        /**
         * Assigns every provider in dependency order: handlers, then the progress manager, then
         * player data, then the tracker, then the presenters. A provider used as an argument must
         * be assigned on an earlier line.
         */
        private void initialize(final DisneyVodPlayerModule disneyVodPlayerModuleParam) {
            // Wrapping in DoubleCheck makes the handler a single instance per subcomponent, so the
            // progress manager and anything else reading this provider share the same local
            // handler rather than each getting a fresh one.
            this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(disneyVodPlayerModuleParam, getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(disneyVodPlayerModuleParam, getRemoteVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // Must come after the local and remote handler providers are assigned; the factory
            // captures those fields at creation, and swapping the order would hand it null
            // providers.
            this.provideVideoProgressManagerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoProgressManagerFactory.create(disneyVodPlayerModuleParam, this.provideLocalVideoProgressHandlerProvider, this.provideRemoteVideoProgressHandlerProvider));
            this.providePlayerDataProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvidePlayerDataFactory.create(disneyVodPlayerModuleParam));
            // Depends on providePlayerDataProvider being assigned first; the tracker and the
            // presenters share the one PlayerData instance held by the DoubleCheck above.
            this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(disneyVodPlayerModuleParam, this.providePlayerDataProvider, getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this)));
            // Takes this subcomponent's progress manager and analytics tracker, not
            // application-level ones, so both must already be set; every other argument comes from
            // the enclosing application graph.
            this.provideBaseVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory.create(disneyVodPlayerModuleParam, getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent.this), getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), this.provideVideoProgressManagerProvider, getCaptioningRepositoryProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationWorkflowProvider(DaggerDisneyApplicationComponent.this), getAuthorizationWorkflowProvider(DaggerDisneyApplicationComponent.this), getConnectionManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getExternalDisplayCheckerProvider(DaggerDisneyApplicationComponent.this), this.provideVideoAnalyticsTrackerProvider, getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent.this), getPlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent.this), getAdobeConcurrencyApplicationPlatformProvider(DaggerDisneyApplicationComponent.this), getAreYouStillWatchingManagerProvider(DaggerDisneyApplicationComponent.this), getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
            this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(disneyVodPlayerModuleParam, getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
            // Built with the same argument list as the base presenter but from a separate factory
            // and separate DoubleCheck, so the activity receives two distinct presenter objects
            // that share the same scoped progress manager and tracker.
            this.provideVodPlayerPresenterProvider = DoubleCheck.provider(DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory.create(disneyVodPlayerModuleParam, getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent.this), getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), this.provideVideoProgressManagerProvider, getCaptioningRepositoryProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationWorkflowProvider(DaggerDisneyApplicationComponent.this), getAuthorizationWorkflowProvider(DaggerDisneyApplicationComponent.this), getConnectionManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getExternalDisplayCheckerProvider(DaggerDisneyApplicationComponent.this), this.provideVideoAnalyticsTrackerProvider, getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent.this), getPlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent.this), getAdobeConcurrencyApplicationPlatformProvider(DaggerDisneyApplicationComponent.this), getAreYouStillWatchingManagerProvider(DaggerDisneyApplicationComponent.this), getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
        }

        /**
         * Fills the base activity fields first, then the Disney-specific presenter. Each get() on
         * a DoubleCheck provider returns the same instance on every call within this subcomponent.
         */
        private TvDisneyVodPlayerActivity injectTvDisneyVodPlayerActivity(TvDisneyVodPlayerActivity tvDisneyVodPlayerActivityParam) {
            VodPlayerActivity_MembersInjector.injectPresenter(tvDisneyVodPlayerActivityParam, this.provideBaseVodPlayerPresenterProvider.get());
            VodPlayerActivity_MembersInjector.injectEndCardPlaylistPresenter(tvDisneyVodPlayerActivityParam, this.provideEndCardPlaylistPresenterProvider.get());
            // The enclosing provider is read without its type, so its result is cast here; a
            // binding of another type would fail with ClassCastException at injection time.
            VodPlayerActivity_MembersInjector.injectGeoStatusRepository(tvDisneyVodPlayerActivityParam, (GeoStatusRepository) getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
            // Same unchecked cast as above, applied to the navigator binding.
            VodPlayerActivity_MembersInjector.injectNavigator(tvDisneyVodPlayerActivityParam, (Navigator) getNavigatorProvider(DaggerDisneyApplicationComponent.this).get());
            DisneyVodPlayerActivity_MembersInjector.injectDisneyPresenter(tvDisneyVodPlayerActivityParam, this.provideVodPlayerPresenterProvider.get());
            return tvDisneyVodPlayerActivityParam;
        }

        /**
         * Entry point used by the activity; it discards the returned instance because injection
         * only mutates the passed object.
         */
        @Override
        public void inject(TvDisneyVodPlayerActivity tvDisneyVodPlayerActivityParam) {
            injectTvDisneyVodPlayerActivity(tvDisneyVodPlayerActivityParam);
        }

    }

    /**
     * Subcomponent for the show details screen; the constructor runs initialize so every provider
     * is set before inject can be called.
     */
    private final class DisneyShowDetailsComponentImpl implements DisneyShowDetailsComponent {

        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

        private Provider<TvDisneyShowDetails.Presenter> provideDisneyShowDetailsPresenterProvider;

        private Provider<ShowDetails.Presenter> provideShowDetailsPresenterProvider;


        private DisneyShowDetailsComponentImpl(final DisneyShowDetailsModule disneyShowDetailsModuleParam) {
            initialize(disneyShowDetailsModuleParam);
        }

        private void initialize(final DisneyShowDetailsModule disneyShowDetailsModuleParam) {
            // Assigned first because the Disney show details presenter takes it as an argument on
            // the next line.
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideProfileResiliencyManagerFactory.create(disneyShowDetailsModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.provideDisneyShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory.create(disneyShowDetailsModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getPublishManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getTvDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
            // Wraps the Disney presenter provider, so the generic presenter is derived from the
            // same scoped Disney presenter instance.
            this.provideShowDetailsPresenterProvider = DoubleCheck.provider(DisneyShowDetailsModule_ProvideShowDetailsPresenterFactory.create(disneyShowDetailsModuleParam, this.provideDisneyShowDetailsPresenterProvider));
        }

        /**
         * Both fields come from DoubleCheck providers, so the two injected presenters are derived
         * from a single underlying Disney presenter.
         */
        private DisneyShowDetailsActivity injectDisneyShowDetailsActivity(DisneyShowDetailsActivity disneyShowDetailsActivityParam) {
            ShowDetailsActivity_MembersInjector.injectPresenter(disneyShowDetailsActivityParam, this.provideShowDetailsPresenterProvider.get());
            DisneyShowDetailsActivity_MembersInjector.injectDisneyPresenter(disneyShowDetailsActivityParam, this.provideDisneyShowDetailsPresenterProvider.get());
            return disneyShowDetailsActivityParam;
        }

        @Override
        public void inject(DisneyShowDetailsActivity disneyShowDetailsActivityParam) {
            injectDisneyShowDetailsActivity(disneyShowDetailsActivityParam);
        }

    }

    /**
     * Subcomponent for the home screen. Its profile resiliency manager is built here separately
     * from the one in the show details subcomponent, so each screen holds its own instance.
     */
    private final class HomeComponentImpl implements HomeComponent {

        private Provider<ProfileResiliency.Manager> provideProfileResiliencyManagerProvider;

        private Provider<RateThisAppManager> provideRateThisAppManagerProvider;

        private Provider<List<DisneyDialog.Proxy>> provideInitialDialogsProvider;

        private Provider<List<DisneyDialog.Proxy>> provideRefreshDialogsProvider;

        private Provider<DisneyDialog.Manager> provideDisneyMainDialogManagerProvider;

        private Provider<Home.Presenter> provideHomePresenterProvider;

        private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;


        private HomeComponentImpl(final HomeModule homeModuleParam) {
            initialize(homeModuleParam);
        }

        private void initialize(final HomeModule homeModuleParam) {
            this.provideProfileResiliencyManagerProvider = DoubleCheck.provider(HomeModule_ProvideProfileResiliencyManagerFactory.create(homeModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileServiceProvider(DaggerDisneyApplicationComponent.this), getProfileRepositoryProvider(DaggerDisneyApplicationComponent.this), getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent.this), getProfileResiliencyRepositoryProvider(DaggerDisneyApplicationComponent.this), getMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.provideRateThisAppManagerProvider = DoubleCheck.provider(HomeModule_ProvideRateThisAppManagerFactory.create(homeModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getVersionNameProvider(DaggerDisneyApplicationComponent.this)));
            // Initial and refresh dialog lists are built from identical inputs through separate
            // factories and separate scoped providers, so they are distinct lists.
            this.provideInitialDialogsProvider = DoubleCheck.provider(HomeModule_ProvideInitialDialogsFactory.create(homeModuleParam, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
            this.provideRefreshDialogsProvider = DoubleCheck.provider(HomeModule_ProvideRefreshDialogsFactory.create(homeModuleParam, getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this)));
            // Requires both dialog list providers assigned above; the main dialog manager combines
            // the two lists.
            this.provideDisneyMainDialogManagerProvider = DoubleCheck.provider(HomeModule_ProvideDisneyMainDialogManagerFactory.create(homeModuleParam, this.provideInitialDialogsProvider, this.provideRefreshDialogsProvider));
            // Must follow the resiliency, rate-this-app and dialog manager providers, which it
            // receives as arguments.
            this.provideHomePresenterProvider = DoubleCheck.provider(HomeModule_ProvideHomePresenterFactory.create(homeModuleParam, getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), this.provideProfileResiliencyManagerProvider, getPublishManagerProvider(DaggerDisneyApplicationComponent.this), this.provideRateThisAppManagerProvider, getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), getHomeHeroRepositoryProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), this.provideDisneyMainDialogManagerProvider));
            // Assigned last because it takes the home presenter provider; the adapter items share
            // the presenter instance scoped to this subcomponent.
            this.provideAdapterItemFactoryProvider = DoubleCheck.provider(HomeModule_ProvideAdapterItemFactoryFactory.create(homeModuleParam, getContextProvider(DaggerDisneyApplicationComponent.this), this.provideHomePresenterProvider, getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), getContentManagerProvider(DaggerDisneyApplicationComponent.this), getProfileManagerProvider(DaggerDisneyApplicationComponent.this), getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

    }
}

package com.evtetec.datg.android.disney.ott.common.di;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.CacheModule;
import com.evtetec.datg.android.starlord.common.di.CastModule;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.VodPlayerActivity;
import com.evtetec.datg.android.starlord.player.VodPlayerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.player.VodPlayerComponent;
import com.evtetec.datg.android.starlord.player.VodPlayerModule;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideEndCardPlaylistPresenterFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvidePlayerDataFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideVideoAnalyticsTrackerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.starlord.player.VodPlayerModule_ProvideVodPlayerPresenterFactory;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.signin.MoreProviders;
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity;
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.MoreProvidersComponent;
import com.evtetec.datg.android.starlord.signin.MoreProvidersModule;
import com.evtetec.datg.android.starlord.signin.MoreProvidersModule_ProvideMoreProvidersPresenterFactory;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule_ProvideProviderSelectionPresenterFactory;
import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity;
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.ProviderSignInComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule;
import com.evtetec.datg.android.starlord.signin.ProviderSignInModule_ProvideProviderSignInPresenterFactory;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root dependency graph for the app. Subcomponent implementations are inner classes, so each one
 * reads this component's shared providers through the static accessor methods.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;
    private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;
    private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

    /**
     * Modules may be set in any order and more than once. The last value set wins.
     */
    public static final class Builder {
        private ApiModule apiModule;
        private ApplicationModule applicationModule;
        private CacheModule cacheModule;
        private CastModule castModule;
        private DatabaseModule databaseModule;
        private DisneyModule disneyModule;
        private DisneyOttAnalyticsModule disneyOttAnalyticsModule;
        private RepositoryModule repositoryModule;
        private TvManagerModule tvManagerModule;

        private Builder() {}

        /**
         * Defaults are filled in for every module except ApplicationModule. That module has no
         * default, so build() throws IllegalStateException when applicationModule(...) was not
         * called.
         */
        public DisneyApplicationComponent build() {
            if (this.disneyOttAnalyticsModule == null) {
                this.disneyOttAnalyticsModule = new DisneyOttAnalyticsModule();
            }
            // The only required module. It is checked after the analytics default has been set,
            // but a failure here aborts the build regardless of order.
            Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
            if (this.apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (this.tvManagerModule == null) {
                this.tvManagerModule = new TvManagerModule();
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (this.castModule == null) {
                this.castModule = new CastModule();
            }
            if (this.disneyModule == null) {
                this.disneyModule = new DisneyModule();
            }
            if (this.databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (this.cacheModule == null) {
                this.cacheModule = new CacheModule();
            }
            // Argument order must match the private constructor's parameter order. Several modules
            // share no type, so a swap would not compile, but any reordering of the constructor
            // must be mirrored here.
            return new DaggerDisneyApplicationComponent(this.disneyOttAnalyticsModule, this.applicationModule, this.apiModule, this.tvManagerModule, this.repositoryModule, this.castModule, this.disneyModule, this.databaseModule, this.cacheModule);
        }

        public Builder disneyOttAnalyticsModule(DisneyOttAnalyticsModule disneyOttAnalyticsModule) {
            // Every setter rejects null with a NullPointerException. A module can be left unset to
            // get its default, but it cannot be explicitly cleared.
            this.disneyOttAnalyticsModule = Preconditions.checkNotNull(disneyOttAnalyticsModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Null is rejected immediately, so a missing ApplicationModule is reported by build()
            // rather than by this setter.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder tvManagerModule(TvManagerModule tvManagerModule) {
            this.tvManagerModule = Preconditions.checkNotNull(tvManagerModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder castModule(CastModule castModule) {
            this.castModule = Preconditions.checkNotNull(castModule);
            return this;
        }

        public Builder disneyModule(DisneyModule disneyModule) {
            this.disneyModule = Preconditions.checkNotNull(disneyModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        public Builder cacheModule(CacheModule cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }
    }

    private final class VodPlayerComponentImpl implements VodPlayerComponent {
        private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;
        private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;
        private Provider<PlayerData> providePlayerDataProvider;
        private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;
        private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;
        private Provider<VideoProgressManager> provideVideoProgressManagerProvider;
        private Provider<VodPlayer.Presenter> provideVodPlayerPresenterProvider;

        /**
         * Construction wires providers only. Nothing is instantiated until inject calls get().
         */
        private VodPlayerComponentImpl(VodPlayerModule vodPlayerModule) {
            initialize(vodPlayerModule);
        }

        private void initialize(VodPlayerModule vodPlayerModule) {
            // DoubleCheck caches the first result, so each VodPlayerComponentImpl holds one local
            // handler for its lifetime. These fields shadow the outer component's fields of the
            // same names.
            this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getRemoteVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this)));
            // The progress manager is built from the two handler providers assigned just above.
            // Moving this line earlier would pass null providers to the factory.
            this.provideVideoProgressManagerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoProgressManagerFactory.create(vodPlayerModule, this.provideLocalVideoProgressHandlerProvider, this.provideRemoteVideoProgressHandlerProvider));
            this.providePlayerDataProvider = DoubleCheck.provider(VodPlayerModule_ProvidePlayerDataFactory.create(vodPlayerModule));
            // Player data must be assigned on the line before this, because the tracker factory
            // receives that provider. The tracker then shares the one cached PlayerData with the
            // rest of this subcomponent.
            this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(vodPlayerModule, this.providePlayerDataProvider, DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this)));
            // The presenter depends on the progress manager and the analytics tracker providers
            // assigned above, so it has to be created after both. Every other dependency comes
            // from the application component and is shared across players.
            this.provideVodPlayerPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideVodPlayerPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), this.provideVideoProgressManagerProvider, DaggerDisneyApplicationComponent.getVodPlayerDependencyProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthorizationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getConnectionManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getExternalDisplayCheckerProvider(DaggerDisneyApplicationComponent.this), this.provideVideoAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getTrackingDependencyProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getSessionDependencyProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAreYouStillWatchingManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
            // Reuses the outer navigator and analytics providers. The end card presenter and the
            // main presenter therefore see the same application-wide instances, while each keeps
            // its own scoped lifetime here.
            this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.getLocalVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(VodPlayerActivity vodPlayerActivity) {
            injectVodPlayerActivity(vodPlayerActivity);
        }

        private VodPlayerActivity injectVodPlayerActivity(VodPlayerActivity instance) {
            // Both presenters are resolved eagerly during injection. Calling inject twice on the
            // same subcomponent gives the activity the same cached presenter instances again.
            VodPlayerActivity_MembersInjector.injectPresenter(instance, this.provideVodPlayerPresenterProvider.get());
            VodPlayerActivity_MembersInjector.injectEndCardPlaylistPresenter(instance, this.provideEndCardPlaylistPresenterProvider.get());
            // The outer accessor returns an untyped provider, so the result is cast to
            // GeoStatusRepository. A binding of a different type would fail here with
            // ClassCastException at injection time.
            VodPlayerActivity_MembersInjector.injectGeoStatusRepository(instance, (GeoStatusRepository) DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
            // Cast for the same reason as above. The navigator is the application-wide one, shared
            // with both presenters.
            VodPlayerActivity_MembersInjector.injectNavigator(instance, (Navigator) DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this).get());
            return instance;
        }
    }

    private final class ProviderSelectionComponentImpl implements ProviderSelectionComponent {
        private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;
        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;
        /**
         * Each sign-in subcomponent creates its own SignInFlowModule, so a SignInFlowManager is
         * cached per subcomponent instance. Two activities built from separate subcomponents never
         * share one, even though all three subcomponents use the same factory.
         */
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        /**
         * Providers are lazy here too. Nothing is created until the activity is injected.
         */
        private ProviderSelectionComponentImpl(ProviderSelectionModule providerSelectionModule) {
            initialize(providerSelectionModule);
        }

        private void initialize(ProviderSelectionModule providerSelectionModule) {
            // The sign-in flow manager provider is assigned inside the presenter factory's
            // argument list. The field is therefore set before the presenter factory is created,
            // so the same scoped instance is both stored and handed to the presenter.
            this.provideProviderSelectionPresenterProvider = DoubleCheck.provider(ProviderSelectionModule_ProvideProviderSelectionPresenterFactory.create(providerSelectionModule, this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(this.signInFlowModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this))), DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(ProviderSelectionActivity providerSelectionActivity) {
            injectProviderSelectionActivity(providerSelectionActivity);
        }

        private ProviderSelectionActivity injectProviderSelectionActivity(ProviderSelectionActivity instance) {
            ProviderSelectionActivity_MembersInjector.injectPresenter(instance, this.provideProviderSelectionPresenterProvider.get());
            return instance;
        }
    }

    private final class MoreProvidersComponentImpl implements MoreProvidersComponent {
        private Provider<MoreProviders.Presenter> provideMoreProvidersPresenterProvider;
        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;
        /**
         * Same per-subcomponent module as in ProviderSelectionComponentImpl. Its flow manager is
         * not shared with the other sign-in screens.
         */
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private MoreProvidersComponentImpl(MoreProvidersModule moreProvidersModule) {
            initialize(moreProvidersModule);
        }

        private void initialize(MoreProvidersModule moreProvidersModule) {
            // The flow manager provider is assigned before the presenter factory, which takes it
            // as an argument. Reversing the two lines would pass null.
            this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(this.signInFlowModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
            this.provideMoreProvidersPresenterProvider = DoubleCheck.provider(MoreProvidersModule_ProvideMoreProvidersPresenterFactory.create(moreProvidersModule, DaggerDisneyApplicationComponent.getAuthenticationRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), this.provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(MoreProvidersActivity moreProvidersActivity) {
            injectMoreProvidersActivity(moreProvidersActivity);
        }

        private MoreProvidersActivity injectMoreProvidersActivity(MoreProvidersActivity instance) {
            MoreProvidersActivity_MembersInjector.injectPresenter(instance, this.provideMoreProvidersPresenterProvider.get());
            return instance;
        }
    }

    private final class ProviderSignInComponentImpl implements ProviderSignInComponent {
        private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;
        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;
        /**
         * Per-subcomponent module as well. The flow manager created here lives only as long as
         * this subcomponent.
         */
        private final SignInFlowModule signInFlowModule = new SignInFlowModule();

        private ProviderSignInComponentImpl(ProviderSignInModule providerSignInModule) {
            initialize(providerSignInModule);
        }

        private void initialize(ProviderSignInModule providerSignInModule) {
            // Same ordering constraint as in MoreProvidersComponentImpl. The presenter factory on
            // the next line needs this provider already assigned.
            this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(this.signInFlowModule, DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
            // The geo status provider is the same outer one injected into the VOD player activity,
            // so both screens read one application-level instance.
            this.provideProviderSignInPresenterProvider = DoubleCheck.provider(ProviderSignInModule_ProvideProviderSignInPresenterFactory.create(providerSignInModule, DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), this.provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
        }

        @Override
        public void inject(ProviderSignInActivity providerSignInActivity) {
            injectProviderSignInActivity(providerSignInActivity);
        }

        private ProviderSignInActivity injectProviderSignInActivity(ProviderSignInActivity instance) {
            ProviderSignInActivity_MembersInjector.injectPresenter(instance, this.provideProviderSignInPresenterProvider.get());
            return instance;
        }
    }
}

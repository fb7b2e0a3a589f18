package com.evtetec.datg.android.disneynow.common.di;
import android.content.Context;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.ManagerModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.home.hero.Hero;
import com.evtetec.datg.android.starlord.home.hero.HeroComponent;
import com.evtetec.datg.android.starlord.home.hero.HeroFragment;
import com.evtetec.datg.android.starlord.home.hero.HeroFragment_MembersInjector;
import com.evtetec.datg.android.starlord.home.hero.HeroModule;
import com.evtetec.datg.android.starlord.home.hero.HeroModule_ProvideHeroPresenterFactory;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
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
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.show.related.RelatedShows;
import com.evtetec.datg.android.starlord.show.related.RelatedShowsComponent;
import com.evtetec.datg.android.starlord.show.related.RelatedShowsFragment;
import com.evtetec.datg.android.starlord.show.related.RelatedShowsFragment_MembersInjector;
import com.evtetec.datg.android.starlord.show.related.RelatedShowsModule;
import com.evtetec.datg.android.starlord.show.related.RelatedShowsModule_ProvideRelatedShowsPresenterFactory;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionComponent;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule;
import com.evtetec.datg.android.starlord.signin.ProviderSelectionModule_ProvideProviderSelectionPresenterFactory;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Top-level graph for the application. The provider fields here are shared by every subcomponent
 * created from the same instance, so whatever they memoize is reused across all screens injected
 * from it.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    private Provider<Context> provideContextProvider;

    private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

    private Provider<Navigator> provideNavigatorProvider;

    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

    private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

    private Provider<ConnectionManager> provideConnectionManagerProvider;

    private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

    private Provider<Content.Manager> provideContentManagerProvider;

    private Provider<DistributorRepository> provideDistributorRepositoryProvider;

    private Provider<VideoProgressRepository> provideRemoteVideoProgressRepositoryProvider;

    private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

    private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

    private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

    private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

    private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

    private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

    private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

    private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

    private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

    private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

    private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

    /**
     * This is an inner, non-static class, so each instance is tied to one application component
     * and reads that component's providers. The presenter it builds lives only as long as this
     * subcomponent instance.
     */
    private final class ProviderSelectionComponentImpl implements ProviderSelectionComponent {
        private final ProviderSelectionModule providerSelectionModule;

        private final com.evtetec.datg.android.starlord.signin.SignInFlowModule signInFlowModule;

        private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

        private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;

        private MembersInjector<ProviderSelectionActivity> providerSelectionActivityMembersInjector;

        /**
         * A null module is rejected at construction with a NullPointerException, before any
         * provider is wired. initialize() runs last, once the module fields are set.
         */
        private ProviderSelectionComponentImpl(ProviderSelectionModule providerSelectionModule) {
            this.providerSelectionModule = Preconditions.checkNotNull(providerSelectionModule);
            // This module is always created here and cannot be supplied from outside. The sign-in
            // flow manager it provides therefore cannot be swapped for another module instance
            // when this component is created.
            this.signInFlowModule = new com.evtetec.datg.android.starlord.signin.SignInFlowModule();
            initialize();
        }

        private void initialize() {
            // DoubleCheck.provider wraps the factory so that the sign-in flow manager is created
            // lazily on the first get. After that, every later get on this component returns the
            // same instance, and creation happens only once even with concurrent callers. A new
            // ProviderSelectionComponentImpl starts with no instance and will create its own.
            this.provideSignInFlowManagerProvider = DoubleCheck.provider(com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, DaggerDisneyApplicationComponent.this.provideContextProvider));

            // The sign-in flow manager provider must be assigned on the line above before it is
            // passed here. The other dependencies are shared providers from the enclosing
            // application component, so their lifetime does not depend on this subcomponent.
            this.provideProviderSelectionPresenterProvider = DoubleCheck.provider(ProviderSelectionModule_ProvideProviderSelectionPresenterFactory.create(providerSelectionModule, provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.this.provideDistributorRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));

            this.providerSelectionActivityMembersInjector = ProviderSelectionActivity_MembersInjector.create(provideProviderSelectionPresenterProvider);
        }

        @Override
        public void inject(ProviderSelectionActivity providerSelectionActivity) {
            providerSelectionActivityMembersInjector.injectMembers(providerSelectionActivity);
        }
    }

    private final class HeroComponentImpl implements HeroComponent {
        private final HeroModule heroModule;

        private Provider<Hero.Presenter> provideHeroPresenterProvider;

        private MembersInjector<HeroFragment> heroFragmentMembersInjector;

        private HeroComponentImpl(HeroModule heroModule) {
            this.heroModule = Preconditions.checkNotNull(heroModule);
            initialize();
        }

        private void initialize() {
            // The presenter is memoized per HeroComponentImpl. Fragments injected through the same
            // component instance share one presenter, while a new component produces a new
            // presenter.
            this.provideHeroPresenterProvider = DoubleCheck.provider(HeroModule_ProvideHeroPresenterFactory.create(heroModule, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));

            this.heroFragmentMembersInjector = HeroFragment_MembersInjector.create(provideHeroPresenterProvider);
        }

        @Override
        public void inject(HeroFragment heroFragment) {
            heroFragmentMembersInjector.injectMembers(heroFragment);
        }
    }

    private final class RelatedShowsComponentImpl implements RelatedShowsComponent {
        private final RelatedShowsModule relatedShowsModule;

        private Provider<RelatedShows.Presenter> provideRelatedShowsPresenterProvider;

        private MembersInjector<RelatedShowsFragment> relatedShowsFragmentMembersInjector;

        private RelatedShowsComponentImpl(RelatedShowsModule relatedShowsModule) {
            this.relatedShowsModule = Preconditions.checkNotNull(relatedShowsModule);
            initialize();
        }

        private void initialize() {
            // The presenter is memoized per RelatedShowsComponentImpl. It is created on the first
            // injection, and later injections through the same instance reuse it.
            this.provideRelatedShowsPresenterProvider = DoubleCheck.provider(RelatedShowsModule_ProvideRelatedShowsPresenterFactory.create(relatedShowsModule, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider));

            this.relatedShowsFragmentMembersInjector = RelatedShowsFragment_MembersInjector.create(provideRelatedShowsPresenterProvider);
        }

        @Override
        public void inject(RelatedShowsFragment relatedShowsFragment) {
            relatedShowsFragmentMembersInjector.injectMembers(relatedShowsFragment);
        }
    }

    private final class VodPlayerComponentImpl implements VodPlayerComponent {
        private final VodPlayerModule vodPlayerModule;

        /**
         * These two fields have the same names as fields in the enclosing component. Inside this
         * class the unqualified names resolve to these fields, so the enclosing ones can only be
         * reached through DaggerDisneyApplicationComponent.this. If a field here is renamed or
         * removed, the code may silently bind to the outer provider of the same type, and the
         * wiring will change without any compile error.
         */
        private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

        private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

        private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

        private Provider<PlayerData> providePlayerDataProvider;

        private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

        private Provider<VodPlayer.Presenter> provideVodPlayerPresenterProvider;

        private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;

        private MembersInjector<VodPlayerActivity> vodPlayerActivityMembersInjector;

        private VodPlayerComponentImpl(VodPlayerModule vodPlayerModule) {
            // The module must be non-null. Every provider set up in initialize() is built from
            // this single module instance.
            this.vodPlayerModule = Preconditions.checkNotNull(vodPlayerModule);
            initialize();
        }

        private void initialize() {
            // The order of these assignments matters. Each factory takes the Provider objects as
            // they are at the moment create is called. A provider used before its field is
            // assigned would be captured as null. The local and remote handlers must therefore
            // exist before the progress manager, and player data must exist before the video
            // analytics tracker.
            this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideLocalVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider));

            this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(VodPlayerModule_ProvideRemoteVideoProgressHandlerFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideRemoteVideoProgressRepositoryProvider));

            // Two handlers of the same type, VideoProgressHandler, are passed in by position.
            // Their order, local first and then remote, must match the parameter order of the
            // factory, because the types alone cannot tell them apart.
            this.provideVideoProgressManagerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoProgressManagerFactory.create(vodPlayerModule, provideLocalVideoProgressHandlerProvider, provideRemoteVideoProgressHandlerProvider));

            // Player data takes only the module and nothing from the application graph. The video
            // analytics tracker depends on it, so it has to be assigned before that tracker.
            this.providePlayerDataProvider = DoubleCheck.provider(VodPlayerModule_ProvidePlayerDataFactory.create(vodPlayerModule));

            this.provideVideoAnalyticsTrackerProvider = DoubleCheck.provider(VodPlayerModule_ProvideVideoAnalyticsTrackerFactory.create(vodPlayerModule, providePlayerDataProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsWatchProvider));

            // This presenter gets the progress manager built within this component, not the
            // application-level one. It also gets the local progress repository directly from the
            // application graph. Both are passed by position alongside many other providers, so
            // the argument order has to follow the factory signature exactly.
            this.provideVodPlayerPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideVodPlayerPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideAudioChangeDetectorProvider, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, DaggerDisneyApplicationComponent.this.provideCaptioningRepositoryProvider, DaggerDisneyApplicationComponent.this.provideUserConfigRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider, DaggerDisneyApplicationComponent.this.providerAuthenticationWorkflowProvider, DaggerDisneyApplicationComponent.this.providerAuthorizationWorfklowProvider, DaggerDisneyApplicationComponent.this.provideConnectionManagerProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider, DaggerDisneyApplicationComponent.this.provideContentManagerProvider, DaggerDisneyApplicationComponent.this.provideExternalDisplayCheckerProvider, provideVideoAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.providePlayerCreationErrorHandlerProvider));

            this.provideEndCardPlaylistPresenterProvider = DoubleCheck.provider(VodPlayerModule_ProvideEndCardPlaylistPresenterFactory.create(vodPlayerModule, DaggerDisneyApplicationComponent.this.provideLocalVideoProgressRepositoryProvider, DaggerDisneyApplicationComponent.this.provideAuthenticationManagerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsTrackerProvider, DaggerDisneyApplicationComponent.this.provideAnalyticsWatchProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider));

            // The activity receives the presenters through the providers built above, plus two
            // providers from the application graph. Because the presenter providers are memoized,
            // injecting a second activity through the same component instance hands it the same
            // presenter objects. To get fresh presenters, create a new component.
            this.vodPlayerActivityMembersInjector = VodPlayerActivity_MembersInjector.create(provideVodPlayerPresenterProvider, provideEndCardPlaylistPresenterProvider, DaggerDisneyApplicationComponent.this.provideGeoStatusKylnProvider, DaggerDisneyApplicationComponent.this.provideNavigatorProvider);
        }

        @Override
        public void inject(VodPlayerActivity vodPlayerActivity) {
            vodPlayerActivityMembersInjector.injectMembers(vodPlayerActivity);
        }
    }

    /**
     * The constructor is private, so instances are obtained only from within this class. Modules
     * may be set in any order before build.
     */
    public static final class Builder {
        private DisneyModule disneyModule;

        private ApplicationModule applicationModule;

        private RepositoryModule repositoryModule;

        private AnalyticsModule analyticsModule;

        private ApiModule apiModule;

        private ManagerModule managerModule;

        private Builder() {
        }

        /**
         * Only the application module is mandatory. If it is missing, build throws an
         * IllegalStateException naming the module class. Every other module falls back to a fresh
         * default instance when none was set, so calling build with only applicationModule set is
         * valid.
         */
        public DisneyApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // The defaults are filled in only for modules still null at this point. A module set
            // earlier through its setter is kept as it is.
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (disneyModule == null) {
                this.disneyModule = new DisneyModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (managerModule == null) {
                this.managerModule = new ManagerModule();
            }
            return new DaggerDisneyApplicationComponent(this);
        }

        /**
         * Passing null to this or any other module setter throws a NullPointerException
         * immediately instead of falling back to the default. To get the default module, leave the
         * setter uncalled. Each setter returns this, so calls can be chained, and a repeated call
         * replaces the module set before.
         */
        public Builder disneyModule(DisneyModule disneyModule) {
            this.disneyModule = Preconditions.checkNotNull(disneyModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder managerModule(ManagerModule managerModule) {
            this.managerModule = Preconditions.checkNotNull(managerModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }
    }
}

/*
 * Wires the splash-screen startup graph for one activity with Dagger. The module is built with the
 * splash view, an optional deep-link Uri and a Context, and its provider methods combine these
 * with services from the graph. Single startup steps are built first, then gathered into a
 * Refresh.Interactor and a SplashScreen.Interactor. The presenter receives that interactor
 * together with an InitialNavigation.Manager that holds the same view and Uri. Every binding is
 * marked @ActivityScope, so within one component each step is created once and the same instances
 * are shared by both interactors; Dagger orders the calls by parameter types, not by the order of
 * methods here.
 */
package com.evtetec.datg.android.disney.ott.startup

import android.content.Context
import android.net.Uri

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyManager
import com.evtetec.datg.android.disney.startup.DisneyInitialNavigationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.LifecycleTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.InitialNavigation
import com.evtetec.datg.android.starlord.startup.Refresh
import com.evtetec.datg.android.starlord.startup.RefreshInteractor
import com.evtetec.datg.android.starlord.startup.SplashScreen
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker
import com.evtetec.datg.android.starlord.startup.steps.FavoriteListLoader
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester
import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker
import com.evtetec.datg.android.starlord.startup.steps.ProfileCheckAndRecovery
import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader
import com.evtetec.datg.milano.auth.Authentication

import dagger.Provides

import javax.inject.Named

/**
 * The constructor values stay fixed for the module's lifetime and are never bound into the graph
 * themselves; only the presenter and navigation-manager providers read the fields. deepLinkUri is
 * null when there is no link and is handed on as null.
 */
@dagger.Module
class DisneySplashScreenModule(
        private val splashScreenView: SplashScreen.View,
        private val deepLinkUri: Uri?,
        private val context: Context) {

    /**
     * Built before the presenter, which takes it as a parameter; scoping means the presenter and
     * any other consumer in the same component share this one instance.
     */
    @ActivityScope
    @Provides
    fun provideInitialNavigationManager(
            navigator: Disney.Navigator,
            deepLinkManager: DeepLink.Manager,
            profileManager: Profile.Manager,
            contentManager: Content.Manager
    ): InitialNavigation.Manager {
        // Arguments are positional, so a reordering of the DisneyInitialNavigationManager
        // constructor must be mirrored here, with the view and Uri taken from the module fields.
        return DisneyInitialNavigationManager(
                splashScreenView,
                navigator,
                deepLinkUri,
                deepLinkManager,
                profileManager,
                contentManager
        )
    }

    /**
     * This is the only provider that uses the module's own context field; providers below that
     * declare a Context parameter shadow the field and get whatever Context the component binds.
     */
    @ActivityScope
    @Provides
    fun provideSplashScreenPresenter(
            splashScreenInteractor: SplashScreen.Interactor,
            navigator: Disney.Navigator,
            deepLinkManager: DeepLink.Manager,
            authenticationRepository: Authentication.Repository,
            userConfigRepository: UserConfigRepository,
            analyticsTracker: AnalyticsTracker,
            initialNavigationManager: InitialNavigation.Manager,
            profileManger: Profile.Manager,
            themeManifestManager: ThemeManifestManager,
            authenticationManager: Authentication.Manager
    ): SplashScreen.Presenter {
        // The order here differs from the provider's parameter list, for example profileManger
        // goes ahead of deepLinkManager. Dagger matches provider parameters by type, so only this
        // constructor order has to be kept.
        return TvSplashScreenPresenter(
                splashScreenView,
                splashScreenInteractor,
                navigator,
                deepLinkUri,
                context,
                profileManger,
                deepLinkManager,
                authenticationRepository,
                userConfigRepository,
                analyticsTracker,
                initialNavigationManager,
                themeManifestManager,
                authenticationManager
        )
    }

    /**
     * Needing a Refresh.Interactor means that building this step first builds the seven refresh
     * steps, so the refresh chain exists before the splash interactor is assembled.
     */
    @ActivityScope
    @Provides
    fun provideAnalyticsInitializer(
            analyticsConfigurationService: AnalyticsConfigurationService,
            analyticsTracker: AnalyticsTracker,
            lifecycleTracker: LifecycleTracker,
            userConfigRepository: UserConfigRepository,
            refreshInteractor: Refresh.Interactor
    ): AnalyticsInitializer {
        return AnalyticsInitializer(
                analyticsConfigurationService,
                analyticsTracker,
                lifecycleTracker,
                userConfigRepository,
                refreshInteractor
        )
    }

    /**
     * Shares the ThemeManifestManager instance with the presenter, since both come from the same
     * binding.
     */
    @ActivityScope
    @Provides
    fun provideAssetsInitializer(themeManifestManager: ThemeManifestManager): AssetsInitializer {
        return AssetsInitializer(themeManifestManager)
    }

    /**
     * The Context parameter comes from the graph, not from the module's constructor.
     */
    @ActivityScope
    @Provides
    fun provideAuthenticationChecker(
            context: Context,
            analyticsTracker: AnalyticsTracker,
            authenticationManager: Authentication.Manager,
            userConfigRepository: UserConfigRepository
    ): AuthenticationChecker {
        return AuthenticationChecker(
                context,
                analyticsTracker,
                authenticationManager,
                userConfigRepository
        )
    }

    /**
     * Takes the same Startup.Service and GeoStatusRepository types as GeoChecker and
     * GlobalDistributorsRequester, so all three read through whichever instances the component
     * supplies.
     */
    @ActivityScope
    @Provides
    fun provideDeviceTimeChecker(
            context: Context,
            startupService: Startup.Service,
            geoStatusRepository: GeoStatusRepository
    ): DeviceTimeChecker {
        return DeviceTimeChecker(
                context,
                startupService,
                geoStatusRepository
        )
    }

    /**
     * Each input comes from outside this module; the loader is used only by the splash interactor,
     * not by the refresh interactor.
     */
    @ActivityScope
    @Provides
    fun provideFavoriteListLoader(
            profileService: Profile.Service,
            favoriteRepository: FavoriteRepository
    ): FavoriteListLoader {
        return FavoriteListLoader(
                profileService,
                favoriteRepository
        )
    }

    /**
     * Scoped, so the instance given to the refresh interactor is the same one given to the splash
     * interactor.
     */
    @ActivityScope
    @Provides
    fun provideGeoChecker(
            startupService: Startup.Service,
            geoStatusRepository: GeoStatusRepository
    ): GeoChecker {
        return GeoChecker(
                startupService,
                geoStatusRepository
        )
    }

    /**
     * Used only by the splash interactor, so it runs only through that path, not through a
     * refresh.
     */
    @ActivityScope
    @Provides
    fun provideGlobalDistributorsRequester(
            startupService: Startup.Service,
            authenticationRepository: Authentication.Repository,
            geoStatusRepository: GeoStatusRepository
    ): GlobalDistributorsRequester {
        return GlobalDistributorsRequester(
                startupService,
                authenticationRepository,
                geoStatusRepository
        )
    }

    /**
     * The method name differs from the type it returns; Dagger keys the binding on the return type
     * FrameworkInitializer, so renaming the method changes nothing.
     */
    @ActivityScope
    @Provides
    fun provideInitializeFramework(
            startupService: Startup.Service,
            authenticationManager: Authentication.Manager,
            analyticsTracker: AnalyticsTracker,
            context: Context
    ): FrameworkInitializer {
        // The two parameters between the manager and the tracker keep their defaults
        return FrameworkInitializer(
                startupService,
                authenticationManager,
                analyticsTracker = analyticsTracker,
                context = context
        )
    }

    /**
     * Depends on Context alone and appears in both interactors as a shared scoped instance.
     */
    @ActivityScope
    @Provides
    fun provideInternetConnectivityChecker(context: Context): InternetConnectivityChecker {
        return InternetConnectivityChecker(context)
    }

    @ActivityScope
    @Provides
    fun provideMessagesRetrieval(
            @Named("locale")
            locale: String,
            startupService: Startup.Service,
            messagesRepository: Messages.Repository
    ): MessagesRetrieval {
        return MessagesRetrieval(
                locale,
                startupService,
                messagesRepository
        )
    }

    /**
     * Builds the checker from the authentication manager alone.
     */
    @ActivityScope
    @Provides
    fun providePreAuthorizeResources(
            startupService: Startup.Service,
            authenticationManager: Authentication.Manager
    ): PreAuthorizedResourcesChecker {
        return PreAuthorizedResourcesChecker(authenticationManager)
    }

    /**
     * Receives the ProfileResiliency.Manager bound below, the same scoped instance that
     * UserProfileListLoader gets.
     */
    @ActivityScope
    @Provides
    fun provideProfileCheckAndRecovery(profileResiliencyManager: ProfileResiliency.Manager): ProfileCheckAndRecovery {
        return ProfileCheckAndRecovery(profileResiliencyManager)
    }

    @ActivityScope
    @Provides
    fun provideProfileChecker(startupService: Startup.Service): ProfileChecker {
        return ProfileChecker(startupService)
    }

    /**
     * Binds the ProfileResiliency.Manager interface to DisneyProfileResiliencyManager for this
     * component.
     */
    @ActivityScope
    @Provides
    fun provideProfileResiliencyManager(
            context: Context,
            contentManager: Content.Manager,
            profileService: Profile.Service,
            profileRepository: Profile.Repository,
            favoriteRepository: FavoriteRepository,
            profileResiliencyRepository: ProfileResiliency.Repository,
            messageManager: Messages.Manager,
            navigator: Disney.Navigator,
            profileRoomRepository: Profile.RoomRepository
    ): ProfileResiliency.Manager {
        // The second constructor parameter keeps its default
        return DisneyProfileResiliencyManager(
                context,
                contentManager = contentManager,
                profileService = profileService,
                profileRepository = profileRepository,
                resiliencyRepository = profileResiliencyRepository,
                favoriteRepository = favoriteRepository,
                messageManager = messageManager,
                navigator = navigator,
                profileRoomRepository = profileRoomRepository
        )
    }

    /**
     * Takes seven of the seventeen steps that the splash interactor receives; scoping makes them
     * the same objects, so state kept by a step is shared by both paths.
     */
    @ActivityScope
    @Provides
    fun provideRefreshInteractor(
            internetConnectivityChecker: InternetConnectivityChecker,
            frameworkInitializer: FrameworkInitializer,
            versionChecker: VersionChecker,
            geoChecker: GeoChecker,
            deviceTimeChecker: DeviceTimeChecker,
            preAuthorizedResourcesChecker: PreAuthorizedResourcesChecker,
            authenticationChecker: AuthenticationChecker
    ): Refresh.Interactor {
        // GeoChecker is passed before DeviceTimeChecker here, while the splash interactor takes
        // them the other way round. Each constructor keeps its own positional order, and because
        // the types differ, a swap fails to compile rather than mixing them up.
        return RefreshInteractor(
                internetConnectivityChecker,
                frameworkInitializer,
                versionChecker,
                geoChecker,
                deviceTimeChecker,
                preAuthorizedResourcesChecker,
                authenticationChecker
        )
    }

    /**
     * Every parameter is a scoped step built by this module; the list order needs only to match
     * the constructor order used below.
     */
    @ActivityScope
    @Provides
    @Suppress("LongParameterList")
    fun provideSplashScreenInteractor(
            internetConnectivityChecker: InternetConnectivityChecker,
            frameworkInitializer: FrameworkInitializer,
            sunsettingChecker: SunsettingChecker,
            versionChecker: VersionChecker,
            deviceTimeChecker: DeviceTimeChecker,
            geoChecker: GeoChecker,
            profileChecker: ProfileChecker,
            distributorsRequester: GlobalDistributorsRequester,
            authenticationChecker: AuthenticationChecker,
            preAuthorizedResourcesChecker: PreAuthorizedResourcesChecker,
            favoriteListLoader: FavoriteListLoader,
            userProfileListLoader: UserProfileListLoader,
            profileCheckAndRecovery: ProfileCheckAndRecovery,
            videoProgressLoader: VideoProgressLoader,
            analyticsInitializer: AnalyticsInitializer,
            messagesRetrieval: MessagesRetrieval,
            assetsInitializer: AssetsInitializer
    ): SplashScreen.Interactor {
        // AnalyticsInitializer, passed near the end, itself holds the Refresh.Interactor built
        // from seven of these same instances.
        return TvSplashScreenInteractor(
                internetConnectivityChecker,
                frameworkInitializer,
                sunsettingChecker,
                versionChecker,
                deviceTimeChecker,
                geoChecker,
                profileChecker,
                distributorsRequester,
                authenticationChecker,
                preAuthorizedResourcesChecker,
                favoriteListLoader,
                userProfileListLoader,
                profileCheckAndRecovery,
                videoProgressLoader,
                analyticsInitializer,
                messagesRetrieval,
                assetsInitializer
        )
    }

    /**
     * Needs no dependencies, yet is still scoped, so one instance serves the whole component.
     */
    @ActivityScope
    @Provides
    fun provideSunsettingChecker(): SunsettingChecker {
        return SunsettingChecker()
    }

    /**
     * Receives the same scoped ProfileResiliency.Manager as ProfileCheckAndRecovery.
     */
    @ActivityScope
    @Provides
    fun provideUserProfileListLoader(
            contentManager: Content.Manager,
            profileRepository: Profile.Repository,
            analyticsTracker: AnalyticsTracker,
            profileResiliencyManager: ProfileResiliency.Manager,
            profileRoomRepository: Profile.RoomRepository,
            profileManager: Profile.Manager
    ): UserProfileListLoader {
        // analyticsTracker is declared third among the parameters but passed last, because the
        // arguments are positional and follow the constructor, not the provider list.
        return UserProfileListLoader(
                contentManager,
                profileRepository,
                profileResiliencyManager,
                profileRoomRepository,
                profileManager,
                analyticsTracker
        )
    }

    /**
     * Context here is the graph binding, not the module field, and the Startup.Service is shared
     * with the other checkers.
     */
    @ActivityScope
    @Provides
    fun provideVersionChecker(
            context: Context,
            startupService: Startup.Service
    ): VersionChecker {
        return VersionChecker(
                context,
                startupService
        )
    }

    @ActivityScope
    @Provides
    fun provideVideoProgressLoader(
            videoProgressService: VideoProgressService,
            @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository
    ): VideoProgressLoader {
        return VideoProgressLoader(
                videoProgressService,
                videoProgressRepository
        )
    }
}

/*
 * Builds, with Dagger, the startup objects of one splash activity: each provider makes one startup
 * step, manager or presenter, and the activity scope makes Dagger reuse one instance per activity
 * component. The steps feed two consumers. The splash interactor takes seventeen of them, and the
 * refresh interactor takes seven of those same scoped instances. The interactor, the
 * initial-navigation manager and the module's view, deep-link URI and notification fields then go
 * into one of two splash presenters. An injection site picks between the two presenters by whether
 * it asks for the named qualifier.
 */
package com.evtetec.datg.android.disneynow.startup

import android.content.Context
import android.net.Uri

import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyManager
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.LifecycleTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.startup.DisneyInitialNavigationManager
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.InitialNavigation
import com.evtetec.datg.android.starlord.startup.Refresh
import com.evtetec.datg.android.starlord.startup.RefreshInteractor
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer
import com.evtetec.datg.android.starlord.startup.steps.SunsettingChecker
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.startup.SplashScreen
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer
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
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker
import com.evtetec.datg.android.starlord.startup.steps.VideoProgressLoader

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The constructor values are fixed when the activity creates the module. The view and deep-link
 * URI reach both presenters and the initial-navigation manager. The notification channel and id,
 * null unless the caller supplies them, reach only the named phone presenter.
 */
@Module
class DisneySplashScreenModule(
    private val splashScreenView: SplashScreen.View,
    private val deepLinkUri: Uri?,
    private val notificationChannel: String? = null,
    private val notificationId: Long? = null
) {
    /**
     * Because it is activity-scoped, the splash interactor and the refresh interactor receive this
     * same connectivity checker within one activity.
     */
    @ActivityScope
    @Provides
    fun provideInternetConnectivityChecker(context: Context): InternetConnectivityChecker {
        return InternetConnectivityChecker(context)
    }

    /**
     * Both interactors take this step, so first start and refresh inside one activity go through
     * one framework initializer instance.
     */
    @ActivityScope
    @Provides
    fun provideInitializeFramework(
        startupService: Startup.Service,
        authenticationManager: Authentication.Manager,
        analyticsTracker: AnalyticsTracker,
        context: Context
    ): FrameworkInitializer {
        // The first two arguments are positional and the last two are named, so the named ones
        // must keep matching the constructor's parameter names if that constructor changes.
        return FrameworkInitializer(startupService, authenticationManager, analyticsTracker = analyticsTracker, context = context)
    }

    /**
     * The locale is a String binding qualified as "locale". Without the qualifier, Dagger would
     * look for an unqualified String binding instead.
     */
    @ActivityScope
    @Provides
    fun provideMessagesRetrieval(
        @Named("locale") locale: String,
        startupService: Startup.Service,
        messagesRepository: Messages.Repository
    ): MessagesRetrieval {
        return MessagesRetrieval(locale, startupService, messagesRepository)
    }

    /**
     * The version step takes the application context alongside the startup service, and the
     * refresh interactor receives this same instance.
     */
    @ActivityScope
    @Provides
    fun provideVersionChecker(
        context: Context,
        startupService: Startup.Service
    ): VersionChecker {
        return VersionChecker(context, startupService)
    }

    @ActivityScope
    @Provides
    fun provideGeoChecker(
        startupService: Startup.Service,
        geoStatusRepository: GeoStatusRepository,
        analyticsTracker: AnalyticsTracker
    ): GeoChecker {
        // The geo-status repository given here is the same injected binding that the device-time
        // checker and the distributors requester receive.
        return GeoChecker(startupService, geoStatusRepository)
    }

    /**
     * The authentication checker is shared by both interactors, so it reads the same
     * authentication manager and user-config repository on first start and on refresh.
     */
    @ActivityScope
    @Provides
    fun provideAuthenticationChecker(
        context: Context,
        analyticsTracker: AnalyticsTracker,
        authenticationManager: Authentication.Manager,
        userConfigRepository: UserConfigRepository
    ): AuthenticationChecker {
        return AuthenticationChecker(context, analyticsTracker, authenticationManager, userConfigRepository)
    }

    /**
     * The device-time checker is also handed to the refresh interactor, so a refresh repeats the
     * clock check with this instance.
     */
    @ActivityScope
    @Provides
    fun provideDeviceTimeChecker(
        context: Context,
        startupService: Startup.Service,
        geoStatusRepository: GeoStatusRepository
    ): DeviceTimeChecker {
        return DeviceTimeChecker(context, startupService, geoStatusRepository)
    }

    @ActivityScope
    @Provides
    fun provideProfileChecker(startupService: Startup.Service): ProfileChecker {
        return ProfileChecker(startupService)
    }

    /**
     * The qualifier selects the binding named "LocalVideoProgressRepository" rather than any
     * unqualified VideoProgressRepository binding, so progress is loaded into that particular
     * repository.
     */
    @ActivityScope
    @Provides
    fun provideVideoProgressLoader(
        videoProgressService: VideoProgressService,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository
    ): VideoProgressLoader {
        return VideoProgressLoader(videoProgressService, videoProgressRepository)
    }

    /**
     * The distributors requester combines the authentication repository with geo status and is
     * used only by the splash interactor, not by refresh.
     */
    @ActivityScope
    @Provides
    fun provideGlobalDistributorsRequester(
        startupService: Startup.Service,
        authenticationRepository: Authentication.Repository,
        geoStatusRepository: GeoStatusRepository
    ): GlobalDistributorsRequester {
        return GlobalDistributorsRequester(startupService, authenticationRepository, geoStatusRepository)
    }

    /**
     * This step depends on the refresh interactor, so building analytics initialization also
     * builds the refresh chain and its seven checkers, which are the same instances the splash
     * interactor gets.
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
        return AnalyticsInitializer(analyticsConfigurationService, analyticsTracker, lifecycleTracker, userConfigRepository, refreshInteractor)
    }

    /**
     * The pre-authorized resources check appears in both the splash and refresh interactor lists.
     */
    @ActivityScope
    @Provides
    fun providePreAuthorizeResources(startupService: Startup.Service, authenticationManager: Authentication.Manager): PreAuthorizedResourcesChecker {
        return PreAuthorizedResourcesChecker(authenticationManager)
    }

    /**
     * The favorites loader pairs the profile service with the favorites repository and is only
     * part of first start.
     */
    @ActivityScope
    @Provides
    fun provideFavoriteListLoader(
        profileService: Profile.Service,
        favoriteRepository: FavoriteRepository
    ): FavoriteListLoader {
        return FavoriteListLoader(profileService, favoriteRepository)
    }

    /**
     * The profile-list loader reaches the resiliency manager provided further down, and so shares
     * it with the check-and-recovery step.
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
        // The arguments follow the constructor's order, not this provider's parameter order, so
        // the analytics tracker goes last here even though it is listed third above.
        return UserProfileListLoader(contentManager, profileRepository, profileResiliencyManager, profileRoomRepository, profileManager, analyticsTracker)
    }

    /**
     * Recovery works through the same scoped resiliency manager that the profile-list loader
     * received, so both steps act on one manager instance within the activity.
     */
    @ActivityScope
    @Provides
    fun provideProfileCheckAndRecovery(profileResiliencyManager: ProfileResiliency.Manager): ProfileCheckAndRecovery {
        return ProfileCheckAndRecovery(profileResiliencyManager)
    }

    /**
     * This binds the resiliency interface to the implementation in this module's package. The
     * named arguments let values be passed out of declaration order.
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
        navigator: Navigator
    ): ProfileResiliency.Manager {
        // The second constructor parameter keeps its default value
        return DisneyProfileResiliencyManager(
            context = context,
            contentManager = contentManager,
            profileService = profileService,
            profileRepository = profileRepository,
            resiliencyRepository = profileResiliencyRepository,
            favoriteRepository = favoriteRepository,
            messageManager = messageManager,
            navigator = navigator
        )
    }

    /**
     * This is the unqualified presenter binding, taken by injection sites that ask for
     * SplashScreen.Presenter without a name. It uses the general Navigator type.
     */
    @ActivityScope
    @Provides
    fun provideSplashScreenPresenter(
        splashScreenInteractor: SplashScreen.Interactor,
        navigator: Navigator,
        deepLinkManager: DeepLink.Manager,
        initialNavigationManager: InitialNavigation.Manager,
        userConfigRepository: UserConfigRepository,
        analyticsTracker: AnalyticsTracker,
        authenticationRepository: Authentication.Repository,
        themeManifestManager: ThemeManifestManager
    ): SplashScreen.Presenter {
        // The unqualified class name resolves to the presenter in this module's own package. The
        // arguments are positional, so their order has to match that constructor exactly.
        return DisneySplashScreenPresenter(splashScreenView, splashScreenInteractor, navigator, deepLinkUri, deepLinkManager, initialNavigationManager, authenticationRepository, userConfigRepository, analyticsTracker, themeManifestManager)
    }

    /**
     * The phone's newer splash, a subclass of the shared one, gets the shared presenter, which
     * tracks a start from a notification (its channel and id).
     */
    @ActivityScope
    @Provides
    @Named("MobileSplashScreenPresenter")
    fun provideMobileSplashScreenPresenter(
        splashScreenInteractor: SplashScreen.Interactor,
        navigator: Disney.Navigator,
        profileManager: Profile.Manager,
        deepLinkManager: DeepLink.Manager,
        authenticationRepository: Authentication.Repository,
        userConfigRepository: UserConfigRepository,
        analyticsTracker: AnalyticsTracker,
        initialNavigationManager: InitialNavigation.Manager,
        themeManifestManager: ThemeManifestManager
    ): SplashScreen.Presenter =
        com.evtetec.datg.android.disney.startup.DisneySplashScreenPresenter(splashScreenView, splashScreenInteractor,
            navigator, deepLinkUri, profileManager, deepLinkManager, authenticationRepository, userConfigRepository,
            analyticsTracker, initialNavigationManager, notificationChannel, notificationId, themeManifestManager)

    /**
     * The first navigation after startup (profile creation, picker, deep link or home) is the
     * shared manager's choice, over the phone navigator.
     */
    @ActivityScope
    @Provides
    fun provideInitialNavigationManager(
        navigator: Disney.Navigator,
        deepLinkManager: DeepLink.Manager,
        profileManager: Profile.Manager,
        contentManager: Content.Manager
    ): InitialNavigation.Manager {
        // The module's view and deep-link URI are passed here as well, so both presenters and this
        // manager work from the same launch link.
        return DisneyInitialNavigationManager(splashScreenView, navigator, deepLinkUri, deepLinkManager, profileManager, contentManager)
    }

    /**
     * The interactor receives every first-start step as one activity-scoped instance, many of them
     * shared with the refresh interactor.
     */
    @ActivityScope
    @Provides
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
        // All seventeen arguments are positional, so adding or reordering a step means changing
        // this call in the same order as the constructor's parameters.
        return DisneySplashScreenInteractor(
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
     * The sunsetting check needs no dependencies and is only part of first start.
     */
    @ActivityScope
    @Provides
    fun provideSunsettingChecker(): SunsettingChecker {
        return SunsettingChecker()
    }

    /**
     * The assets step uses the same ThemeManifestManager binding that both presenters receive.
     */
    @ActivityScope
    @Provides
    fun provideAssetsInitializer(themeManifestManager: ThemeManifestManager): AssetsInitializer {
        return AssetsInitializer(themeManifestManager)
    }

    /**
     * Refresh reruns a subset of the startup checks. Each argument is the same activity-scoped
     * instance the splash interactor holds.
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
        // The arguments are positional as well, so their order must follow the RefreshInteractor
        // constructor.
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
     * The fully qualified names take the place of imports. The provider pairs the notification
     * manager with the user-config repository for the schedule downloader step.
     */
    @Provides
    @ActivityScope
    fun provideNotificationScheduleDownloader(notificationManager: com.evtetec.datg.milano.notifications.NotificationManager,
                                              userConfigRepository: UserConfigRepository): com.evtetec.datg.android.starlord.startup.steps.NotificationScheduleDownloader =
            com.evtetec.datg.android.starlord.startup.steps.NotificationScheduleDownloader(notificationManager, userConfigRepository)
}

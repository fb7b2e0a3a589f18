package com.evtetec.datg.android.disneynow.common.di

import android.content.Context

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.analytics.omniture.DisneyOmnitureEnvironmentData
import com.evtetec.datg.android.disneynow.cast.ExpandedFragmentChooser
import com.evtetec.datg.android.disneynow.cast.LiveCastLoadingManager
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.common.DisneyRouter
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessagesManager
import com.evtetec.datg.android.disneynow.home.HomeHeroRepository
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.disneynow.profile.resiliency.DisneyProfileResiliencyRepository
import com.evtetec.datg.android.disneynow.startup.DisneyDeepLinkManager
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler
import com.evtetec.datg.android.starlord.authentication.repository.AuthenticationRepositoryKyln
import com.evtetec.datg.android.starlord.authentication.service.AuthenticationServiceApiProxy
import com.evtetec.datg.android.starlord.chromecast.Cast
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.stripBuildNumber
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.messages.MessagesRepository
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRepository
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import pin.PinRepository
import com.evtetec.datg.android.disney.common.rewards.DisneyRewardsDataProvider
import rewards.RewardsModule

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class DisneyModule {

    @Provides
    @Singleton
    fun provideBrand(): Brand = Brand.DISNEY_NOW

    @Provides
    @Singleton
    fun provideRouter(context: Context): Router {
        return DisneyRouter(context)
    }

    @Provides
    @Named("application_id")
    @Singleton
    fun provideApplicationId(): String {
        return "com.evtetec.datg.videoplatforms.android.watchdc"
    }

    @Singleton
    @Provides
    @Named("versionName")
    fun provideVersionName(): String {
        // The same version literal feeds provideBuildNumber; both must be edited together or
        // versionName and buildNumber fall out of step.
        return "4.1.4.86".stripBuildNumber()
    }

    @Provides
    @Named("configUrl")
    @Singleton
    fun provideConfigUrl(context: Context): String {
        // Calls the sibling providers directly instead of injecting them, so host, environment and
        // device id here always match those methods' return values.
        return context.getString(
                R.string.config_url,
                provideHost(),
                provideEnvironment(),
                provideDeviceId(context))
    }

    @Provides
    @Named("buildType")
    @Singleton
    fun provideBuildType(): String {
        return "staging"
    }

    @Provides
    @Named("host")
    @Singleton
    fun provideHost(): String {
        // Despite the name, this is the URL scheme, and it is passed as the first format argument
        // of the config URL.
        return "https"
    }

    @Provides
    @Named("environment")
    @Singleton
    fun provideEnvironment(): String {
        return "prod"
    }

    @Provides
    @Named("deviceId")
    @Singleton
    fun provideDeviceId(context: Context): String {
        return context.getString(R.string.device_id)
    }

    @Singleton
    @Provides
    @Named("buildNumber")
    fun provideBuildNumber(): String {
        var string = "4.1.4.86"
        val lastDot = string.lastIndexOf('.')
        string = string.substring(lastDot + 1)

        return string
    }

    // region OMNITURE
    @Provides
    @Named("omnitureAppName")
    @Singleton
    fun provideOmnitureAppName(context: Context): String {
        return context.getString(R.string.omniture_app_name)
    }

    @Provides
    @Named("comScoreAppName")
    @Singleton
    fun provideComscoreAppName(context: Context): String {
        return context.getString(R.string.comscore_app_name)
    }

    @Provides
    @Named("comScorePublisher")
    @Singleton
    fun provideComscorePublisher(context: Context): String {
        return context.getString(R.string.comscore_publisher)
    }

    @Provides
    @Named("comScorePublisherId")
    @Singleton
    fun provideComscorePublisherId(context: Context): String {
        return context.getString(R.string.comscore_customer_c2)
    }

    @Provides
    @Named("comScorePublisherSecret")
    @Singleton
    fun provideComscorePublisherSecret(context: Context): String {
        return context.getString(R.string.comscore_publisher_secret)
    }

    @Provides
    @Singleton
    fun provideProfileRepository(context: Context): Profile.Repository {
        val storage = KylnInternalStorage(context.getString(R.string.kyln_storage_file_name_profile), context)
        // Each repository gets its own storage file name, so profile, home hero and resiliency
        // data do not overwrite each other.
        return ProfileRepository(storage, User.Group.ALL_AGES)
    }

    @Provides
    @Singleton
    fun provideHomeHeroRepository(context: Context): HomeHeroRepository {
        val storage = KylnInternalStorage(context.getString(R.string.kyln_storage_file_name_home_hero), context)
        return HomeHeroRepository(storage)
    }

    @Provides
    @Singleton
    fun provideDisneyMessagesManager(context: Context,
                                     repository: Messages.Repository): DisneyMessages.Manager {
        // The same class also serves Messages.Manager below, but the two providers build separate
        // instances over the shared repository, so state is not shared between them.
        return DisneyMessagesManager(context, repository)
    }

    @Provides
    @Singleton
    fun provideMessagesManager(context: Context,
                               repository: Messages.Repository): Messages.Manager {
        return DisneyMessagesManager(context, repository)
    }

    /**
     * One MessagesRepository is shared by both message manager bindings.
     */
    @Provides
    @Singleton
    fun provideMessagesRepository(): Messages.Repository {
        return MessagesRepository()
    }

    @Provides
    @Singleton
    fun provideProfileResiliencyRepository(context: Context): ProfileResiliency.Repository {
        val kylnStorage = KylnInternalStorage(context.getString(R.string.kyln_storage_file_name_profile_resiliency), context)
        return DisneyProfileResiliencyRepository(kylnStorage)
    }

    @Provides
    @Singleton
    fun provideNavigator(router: Router,
                         contentManager: Content.Manager,
                         contentAvailabilityChecker: ContentAvailabilityChecker,
                         castManager: CastManager,
                         analyticsTracker: AnalyticsTracker,
                         @Named("application_id") applicationId: String): Navigator {
        return DisneyNavigator(router,
                contentManager,
                contentAvailabilityChecker,
                castManager,
                analyticsTracker,
                applicationId)
    }

    @Provides
    @Singleton
    fun provideOmnitureEnvironmentData(context: Context,
                                       authenticationRepository: Authentication.Repository,
                                       connectionManager: ConnectionManager,
                                       castManager: CastManager,
                                       authenticationManager: Authentication.Manager,
                                       userConfigRepository: UserConfigRepository): OmnitureConfiguration.EnvironmentData {
        // The constructor takes authenticationManager before castManager, the reverse of this
        // method's parameter order; keep the argument order matched to the constructor.
        return DisneyOmnitureEnvironmentData(context,
                authenticationRepository,
                connectionManager,
                authenticationManager,
                castManager,
                userConfigRepository)
    }

    @Provides
    @Singleton
    fun provideLiveChannelManager(authenticationManager: Authentication.Manager, context: Context): LiveChannelManager {
        return LiveChannelManager(context, authenticationManager)
    }

    @Provides
    @Named("castLiveLoader")
    @Singleton
    fun provideCastLiveLoadingManager(context: Context, liveChannelManager: LiveChannelManager): Cast.LiveLoader {
        // Registered under "castLiveLoader", so injection sites must use that name to get this
        // loader.
        return LiveCastLoadingManager(context, liveChannelManager)
    }

    @Provides
    @Singleton
    fun provideDeepLinkManager(
            context: Context,
            navigator: Navigator,
            userConfigRepository: UserConfigRepository,
            profileManager: Profile.Manager,
            authenticationManager: Authentication.Manager): DeepLink.Manager {
        // Arguments are reordered to the DisneyDeepLinkManager constructor: profileManager and
        // authenticationManager come before userConfigRepository.
        return DisneyDeepLinkManager(context, navigator, profileManager, authenticationManager, userConfigRepository)
    }

    @Provides
    @Named("castExpandedChooser")
    @Singleton
    fun providesExpandedFragmentChooser(): Cast.ExpandedFragmentChooser {
        return ExpandedFragmentChooser()
    }

    /**
     * The phone's screens sign in through this AccessEnabler-based manager; its service and
     * repository are used by nothing else, so they are built here.
     */
    @Provides
    @Singleton
    fun provideAuthenticationManager(context: Context,
                                     authorizationWorkflow: AuthorizationWorkflow,
                                     startupService: Startup.Service,
                                     distributorRepository: DistributorRepository,
                                     storagePermissionHandler: StoragePermissionHandler): AuthenticationManager {
        return AuthenticationManager(context,
                AuthenticationServiceApiProxy(context),
                authorizationWorkflow,
                startupService,
                AuthenticationRepositoryKyln(context),
                distributorRepository,
                storagePermissionHandler)
    }

    @Provides
    @Singleton
    fun provideAdobeConcurrencyApplicationPlatform(@Named("isKindle") isKindle: Boolean): ApplicationPlatform {
        return if (isKindle) ApplicationPlatform.FIRE_KINDLE else ApplicationPlatform.ANDROID
    }

    @Provides
    @Named("adobeConcurrencyId")
    @Singleton
    fun provideAdobeConcurrencyId(context: Context): String {
        return context.getString(R.string.adobe_concurrency_id)
    }

    @Provides
    @Named("configVersion")
    @Singleton
    fun provideConfigVersion(): String {
        return "4.1.4.86".stripBuildNumber()
    }

    @Provides
    @Named("protocol")
    @Singleton
    fun provideProtocol(): String {
        return provideHost()
    }

    // The shared screens' messages (birthdate, rewards), over the same repository.
    @Provides
    @Singleton
    fun provideSharedDisneyMessagesManager(context: Context,
                                           repository: Messages.Repository): com.evtetec.datg.android.disney.messages.DisneyMessages.Manager {
        return com.evtetec.datg.android.disney.messages.DisneyMessagesManager(context, repository)
    }

    @Provides
    @Singleton
    fun provideRewardsDataProvider(profileManager: Profile.Manager,
                                   contentManager: Content.Manager,
                                   messagesManager: com.evtetec.datg.android.disney.messages.DisneyMessages.Manager): PinRepository {
        return DisneyRewardsDataProvider(profileManager, contentManager, messagesManager)
    }

    @Provides
    @Singleton
    fun provideRewardsModule(rewardsData: PinRepository): RewardsModule {
        return RewardsModule(rewardsData)
    }
}

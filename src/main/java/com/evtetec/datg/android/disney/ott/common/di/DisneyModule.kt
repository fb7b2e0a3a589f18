/*
 * Binds brand-level services, including navigation, message managers, live channels,
 * storage-backed repositories and cast loading, together with analytics and config strings taken
 * from resources or BuildConfig. Several providers depend on ApplicationModule bindings, mainly
 * the application Context and the isKindle flag. The three message managers share one
 * Messages.Repository, while the two navigator bindings and the two DisneyMessagesManager bindings
 * are each built separately. provideConfigUrl calls provideHost and provideDeviceId directly
 * instead of taking them as injected arguments. It still gets the same values, because both
 * methods only return a BuildConfig constant or a resource string.
 */
package com.evtetec.datg.android.disney.ott.common.di

import android.content.Context

import com.evtetec.datg.android.disney.analytics.DisneyOmnitureEnvironmentData
import com.evtetec.datg.android.disney.cast.LiveCastLoadingManager
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.home.HomeHeroRepository
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.messages.DisneyMessagesManager
import com.evtetec.datg.android.disney.ott.BuildConfig
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.DisneyDeepLinkManager
import com.evtetec.datg.android.disney.ott.common.DisneyNavigator
import com.evtetec.datg.android.disney.ott.common.DisneyRouter
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessagesManager
import com.evtetec.datg.android.disney.profile.DisneyProfileResiliencyRepository
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.Cast
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.Router
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.stripBuildNumber
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.messages.MessagesRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRepository
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Brand bindings for the TV app; several providers return the build's BuildConfig constants.
 */
@Module
class DisneyModule {

    @Provides
    @Singleton
    fun provideAdobeConcurrencyApplicationPlatform(@Named("isKindle") isKindle: Boolean): ApplicationPlatform {
        // isKindle comes from the boolean resource read in ApplicationModule. True maps to FIRE_TV
        // and false maps to ANDROID_TV.
        return if (isKindle) {
            ApplicationPlatform.FIRE_TV
        } else {
            ApplicationPlatform.ANDROID_TV
        }
    }

    @Provides
    @Named("buildNumber")
    @Singleton
    fun provideBuildNumber(): String {
        return BuildConfig.VERSION_NAME.substring(BuildConfig.VERSION_NAME.lastIndexOf('.') + 1)
    }

    @Provides
    @Named("configUrl")
    @Singleton
    fun provideConfigUrl(context: Context, @Named("configVersion") version: String): String {
        // Fills the config_url format string with four positional arguments in this order:
        // protocol from provideHost, BuildConfig.ENVIRONMENT, the device id, then the injected
        // config version. Changing the order changes which value lands in each slot of the URL.
        return context.getString(R.string.config_url, provideHost(), BuildConfig.ENVIRONMENT,
                provideDeviceId(context), version)
    }

    @Provides
    @Singleton
    fun provideHomeHeroRepository(context: Context) : HomeHeroRepository {
        // Each of the three repositories below builds its own KylnInternalStorage from a separate
        // string resource, so none of them shares a storage instance.
        val storageFilename = context.getString(R.string.kyln_storage_file_name_home_hero)
        val storage = KylnInternalStorage(storageFilename, context)

        return HomeHeroRepository(storage)
    }

    @Provides
    @Singleton
    fun provideProfileRepository(context: Context): Profile.Repository {
        val storageFilename = context.getString(R.string.kyln_storage_file_name_profile)
        val storage = KylnInternalStorage(storageFilename, context)

        // The user group is fixed at ALL_AGES here and is not read from the stored profile or from
        // resources.
        return ProfileRepository(storage, User.Group.ALL_AGES)
    }

    @Provides
    @Singleton
    fun provideProfileResiliencyRepository(context: Context): ProfileResiliency.Repository {
        val storageFilename = context.getString(R.string.kyln_storage_file_name_profile_resiliency)
        val storage = KylnInternalStorage(storageFilename, context)

        return DisneyProfileResiliencyRepository(storage)
    }

    @Provides
    @Named( "application_id")
    @Singleton
    fun provideApplicationId(): String {
        return BuildConfig.APPLICATION_ID
    }

    @Provides
    @Singleton
    fun provideBrand(): Brand {
        // Fixed for this module, so every consumer of Brand in the component gets DISNEY_NOW.
        return Brand.DISNEY_NOW
    }

    @Provides
    @Named("buildType")
    @Singleton
    fun provideBuildType(): String {
        return BuildConfig.BUILD_TYPE
    }

    @Provides
    @Named("castLiveLoader")
    @Singleton
    fun provideCastLiveLoadingManager(context: Context, liveChannelManager: LiveChannelManager): Cast.LiveLoader {
        // Bound under the castLiveLoader qualifier, so injection sites must name it. It receives
        // the singleton from provideLiveChannelManager.
        return LiveCastLoadingManager(context, liveChannelManager)
    }

    @Provides
    @Named("comScoreAppName")
    @Singleton
    fun provideComscoreAppName(context: Context) : String {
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
        // The publisher id binding reads the comscore_customer_c2 resource.
        return context.getString(R.string.comscore_customer_c2)
    }

    @Provides
    @Named("comScorePublisherSecret")
    @Singleton
    fun provideComscorePublisherSecret(context: Context): String {
        return context.getString(R.string.comscore_publisher_secret)
    }

    @Provides
    @Named("configVersion")
    @Singleton
    fun provideConfigVersion(): String {
        // Must agree with the version prefix of VERSION_NAME, which provideVersionName and
        // provideBuildNumber use.
        return BuildConfig.CONFIG_VERSION
    }

    @Provides
    @Singleton
    fun provideDeepLinkManager(context: Context, navigator: Disney.Navigator,
                               userConfigRepository: UserConfigRepository): DeepLink.Manager {
        // Takes the Disney.Navigator binding rather than the plain Navigator one, so it uses the
        // instance from provideDisneyNavigator.
        return DisneyDeepLinkManager(context, navigator, userConfigRepository)
    }

    @Provides
    @Named("deviceId")
    @Singleton
    fun provideDeviceId(context: Context): String {
        // Comes from a string resource, not from device hardware or settings. provideConfigUrl
        // also calls this method directly.
        return context.getString(R.string.device_id)
    }

    @Provides
    @Singleton
    fun provideDisneyMessagesManager(context: Context, repository: Messages.Repository): DisneyMessages.Manager {
        return DisneyMessagesManager(context, repository)
    }

    @Provides
    @Singleton
    fun provideDisneyNavigator(router: Router, contentManager: Content.Manager,
                               contentAvailabilityChecker: ContentAvailabilityChecker,
                               analyticsTracker: AnalyticsTracker,
                               @Named( "application_id") applicationId: String): Disney.Navigator {
        // This binding and provideNavigator each construct their own DisneyNavigator from the same
        // arguments. As a result, Navigator and Disney.Navigator injections receive two separate
        // objects.
        return DisneyNavigator(router, contentManager, contentAvailabilityChecker,
                null, analyticsTracker, applicationId)
    }

    @Provides
    @Named("host")
    @Singleton
    fun provideHost(): String {
        // Returns BuildConfig.PROTOCOL under the host name. provideConfigUrl calls this method
        // directly and puts its value first in the URL format.
        return BuildConfig.PROTOCOL
    }

    @Provides
    @Singleton
    fun provideLiveChannelManager(authenticationManager: Authentication.Manager, context: Context,
                                  geoStatusRepository: GeoStatusRepository, userConfigRepository: UserConfigRepository): LiveChannelManager {
        // The constructor takes the arguments in a different order from this method: context
        // first, then the authentication manager, geo status and user config.
        return LiveChannelManager(context, authenticationManager, geoStatusRepository, userConfigRepository)
    }

    @Provides
    @Singleton
    fun provideMessagesManager(context: Context, repository: Messages.Repository): Messages.Manager {
        // Builds a second DisneyMessagesManager for the Messages.Manager binding. It is a separate
        // object from the Disney.Manager one above but shares the same singleton repository.
        return DisneyMessagesManager(context, repository)
    }

    @Provides
    @Singleton
    fun provideMessagesRepository(): Messages.Repository = MessagesRepository()

    @Provides
    @Singleton
    fun provideNavigator(router: Router, contentManager: Content.Manager,
                         contentAvailabilityChecker: ContentAvailabilityChecker,
                         analyticsTracker: AnalyticsTracker,
                         @Named( "application_id") applicationId: String): Navigator {
        // Separate from the Disney.Navigator instance even though it gets the same router, content
        // manager, checker, tracker and application id.
        return DisneyNavigator(router, contentManager, contentAvailabilityChecker,
                null, analyticsTracker, applicationId)
    }

    @Provides
    @Named("omnitureAppName")
    @Singleton
    fun provideOmnitureAppName(context: Context): String {
        return context.getString(R.string.omniture_app_name)
    }

    @Provides
    @Singleton
    fun provideOmnitureEnvironmentData(context: Context, authenticationRepository: Authentication.Repository,
                                     connectionManager: ConnectionManager, authenticationManager: Authentication.Manager,
                                     userConfigRepository: UserConfigRepository): OmnitureConfiguration.EnvironmentData {
        // Draws on the singleton authentication repository and manager, connection manager and
        // user config repository, so its data reflects their current state.
        return DisneyOmnitureEnvironmentData(context, authenticationRepository, connectionManager, authenticationManager,
                null, userConfigRepository)
    }

    @Provides
    @Singleton
    fun provideRouter(context: Context): Router {
        return DisneyRouter(context)
    }

    @Provides
    @Singleton
    fun provideTvDisneyMessagesManager(context: Context, repository: Messages.Repository): TvDisneyMessages.Manager {
        // Has its own TvDisneyMessagesManager instance but shares the Messages.Repository
        // singleton with the other two message managers.
        return TvDisneyMessagesManager(context, repository)
    }

    @Provides
    @Named("versionName")
    @Singleton
    fun provideVersionName(): String {
        // Produces the version name from the same VERSION_NAME used for the build number, with the
        // build part removed.
        return BuildConfig.VERSION_NAME.stripBuildNumber()
    }

    @Provides
    @Named("adobeConcurrencyId")
    @Singleton
    fun provideaAdobeConcurrencyId(context: Context) : String {
        // Read from a string resource like the other analytics identifiers, so changing it only
        // needs a resource edit.
        return context.getString(R.string.adobe_concurrency_id)
    }

}

/*
 * Provides the app's long-lived managers, mostly as singletons, and wires them to repositories and
 * services from the other modules. Two pairs need care. Authentication.Manager is the very same
 * object as ClientAuthentication.Manager. The local and remote VideoProgressHandlers are told
 * apart only by @Named qualifiers before CastVideoProgressManager combines them. The storage
 * permission Boolean flows from StoragePermissionHandler into the client authentication manager,
 * whose initialize is overridden so that its first call passes force as true.
 */
package com.evtetec.datg.android.starlord.common.di

import android.content.Context

import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager
import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.ContentManager
import com.evtetec.datg.android.starlord.common.extensions.getHistoryInterval
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.publish.PublishManager
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileManager
import com.evtetec.datg.android.starlord.profile.ProfileRewards
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.ClientAuthenticationService
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthenticationManager
import com.evtetec.datg.milano.notifications.Notification
import com.evtetec.datg.milano.notifications.NotificationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.android.starlord.startup.steps.Startup

import dagger.Module
import io.reactivex.Completable
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class ManagerModule {
    @Provides
    @Singleton
    fun provideAreYouStillWatchingManager(): AYSWManager {
        return AYSWManager()
    }

    @Provides
    @Singleton
    fun provideAuthenticationManager(authManager: ClientAuthentication.Manager): Authentication.Manager {
        return authManager
    }

    /**
     * hasStoragePermission is read only once, because this manager is a singleton, so later
     * permission changes do not reach it. As the TV's manager does, the start's first initialize
     * sets the AccessEnabler up whether or not the permission was granted.
     */
    @Provides
    @Singleton
    fun provideClientAuthenticationManager(
        context: Context,
        authenticationService: ClientAuthenticationService,
        authenticationRepository: Authentication.Repository,
        @Named("HasStoragePermission") hasStoragePermission: Boolean
    ): ClientAuthentication.Manager =
        object : ClientAuthenticationManager(
            context,
            authenticationService,
            authenticationRepository,
            hasStoragePermission
        ) {
            // force || !isInitialized turns the first call into a forced one: while isInitialized
            // is false, initialize(false, p) reaches super as initialize(true, p); once
            // isInitialized is true, initialize(false, p) passes false and an explicit true still
            // passes true.
            override fun initialize(force: Boolean, params: DistributorParams?): Completable =
                super.initialize(force || !isInitialized, params)
        }

    @Provides
    @Singleton
    fun provideClientAuthenticationService(context: Context): ClientAuthenticationService {
        // The authentication service needs only the context; the client authentication manager
        // above receives this same singleton.
        return ClientAuthenticationService(context)
    }

    @Provides
    @Singleton
    fun provideConnectionManager(context: Context, userConfigRepository: UserConfigRepository): ConnectionManager {
        return ConnectionManager(context, userConfigRepository)
    }

    @Provides
    @Singleton
    fun provideContentManager(
        brand: Brand,
        context: Context,
        contentService: Content.Service,
        geoStatusRepository: GeoStatusRepository,
        @Named("versionName") versionName: String,
        applicationPlatform: ApplicationPlatform
    ): Content.Manager {
        // Content.Service here is the ContentService singleton from ApiModule; the versionName
        // string and ApplicationPlatform must also be bound in the graph.
        return ContentManager(brand, context, contentService, geoStatusRepository, versionName, applicationPlatform)
    }

    /**
     * Handler and repository qualifiers are paired local to local; swapping either name would make
     * cast progress read from the remote source.
     */
    @Provides
    @Named("LocalCastVideoProgressHandler")
    @Singleton
    fun provideLocalVideoProgressHandler(
        @Named("LocalVideoProgressRepository") localVideoProgressRepository: VideoProgressRepository
    ): VideoProgressHandler {
        return VideoProgressHandler(localVideoProgressRepository)
    }

    @Provides
    @Singleton
    fun provideNotificationManager(
        context: Context,
        notificationService: Notification.Service,
        notificationRepository: Notification.Repository,
        notificationScheduler: Notification.Scheduler,
        notificationPublisher: Notification.Publisher
    ): NotificationManager {
        return NotificationManager(
            context,
            notificationService,
            notificationRepository,
            notificationScheduler,
            notificationPublisher
        )
    }

    /**
     * The profile manager reads progress through the local video progress repository, the same
     * instance the cast manager receives.
     */
    @Provides
    @Singleton
    fun provideProfileManager(
        context: Context,
        profileRepository: Profile.Repository,
        favoriteRepository: FavoriteRepository,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        profileService: Profile.Service,
        profileRoomRepository: Profile.RoomRepository,
        profileRewardsRepository: ProfileRewards.Repository
    ): Profile.Manager {
        return ProfileManager(
            context,
            profileRepository,
            favoriteRepository,
            videoProgressRepository,
            profileService,
            profileRoomRepository,
            profileRewardsRepository
        )
    }

    @Provides
    @Singleton
    fun providePublishManager(): Publish.Manager {
        return PublishManager()
    }

    @Provides
    @Named("RemoteCastVideoProgressHandler")
    @Singleton
    fun provideRemoteVideoProgressHandler(
        @Named("RemoteVideoProgressRepository") remoteVideoProgressRepository: VideoProgressRepository
    ): VideoProgressHandler {
        // Unlike the local handler, the remote one gets a second argument from
        // Guardians.getHistoryInterval(), evaluated once when this singleton is built, so later
        // changes to that value do not reach this handler.
        return VideoProgressHandler(remoteVideoProgressRepository, Guardians.getHistoryInterval())
    }

    @Provides
    @Named("HasStoragePermission")
    fun provideStoragePermission(storagePermissionHandler: StoragePermissionHandler): Boolean {
        return storagePermissionHandler.shouldInitializeAccessEnabler()
    }

    @Provides
    @Singleton
    fun provideStoragePermissionHandler(
        context: Context,
        userConfigRepository: UserConfigRepository
    ): StoragePermissionHandler {
        return StoragePermissionHandler(context, userConfigRepository)
    }

    /**
     * The theme manifest manager combines the DAO from DatabaseModule with the same
     * Content.Service singleton that ContentManager uses.
     */
    @Provides
    @Singleton
    fun provideThemeManifestManager(
        manifestDao: ThemeManifestDao,
        context: Context,
        assetCache: ThemeManifestAssetsCache,
        contentService: Content.Service
    ): ThemeManifestManager = ThemeManifestManager(manifestDao, context, assetCache, contentService)

    /**
     * Both handlers are singletons, so the cast progress manager shares them with anything else
     * injecting the same qualifiers.
     */
    @Provides
    @Singleton
    fun provideVideoProgressManager(
        @Named("LocalCastVideoProgressHandler") localHandler: VideoProgressHandler,
        @Named("RemoteCastVideoProgressHandler") remoteHandler: VideoProgressHandler
    ): CastVideoProgressManager {
        return CastVideoProgressManager(localHandler, remoteHandler)
    }

    @Provides
    @Singleton
    fun provideAffiliatesManager(service: Startup.Service,
                                 distributorRepository: DistributorRepository,
                                 geoStatusRepository: GeoStatusRepository,
                                 affiliateRepository: AffiliateRepository): AffiliatesManager {
        // AffiliatesManager depends on Startup.Service from ApiModule and on AffiliateRepository,
        // and is in turn needed by ScheduleRepository in RepositoryModule, so it must not depend
        // back on the schedule or Dagger reports a cycle.
        return AffiliatesManager(service, distributorRepository, geoStatusRepository, affiliateRepository)
    }
}

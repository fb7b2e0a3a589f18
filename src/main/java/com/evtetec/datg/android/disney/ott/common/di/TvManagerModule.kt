/*
 * Wires the TV app's shared services into a Dagger graph as singletons: authentication (client and
 * clientless), content, profile, theme manifest, connection, publish, storage permission and cast
 * video progress. Several providers feed one another, so Dagger builds things in dependency order.
 * The storage permission handler is created before the Boolean flag derived from it, and that flag
 * is created before the TV authentication manager. Local and remote video progress repositories
 * share one type, so they are told apart only by their @Named qualifiers. The two handlers built
 * from them meet again in CastVideoProgressManager.
 */
package com.evtetec.datg.android.disney.ott.common.di

import android.content.Context

import com.evtetec.datg.android.disney.ott.TvAuthenticationManager
import com.evtetec.datg.android.starlord.authentication.StoragePermission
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
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthenticationManager
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthenticationService
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class TvManagerModule {

    @Provides
    @Singleton
    fun provideAreYouStillWatchingManager(): AYSWManager {
        return AYSWManager()
    }

    /**
     * Binds the general Authentication.Manager type to the clientless manager singleton, so code
     * that injects Authentication.Manager receives that same instance, not the
     * TvAuthenticationManager built further down.
     */
    @Provides
    @Singleton
    fun provideAuthenticationManager(authManager: ClientlessAuthentication.Manager): Authentication.Manager {
        return authManager
    }

    @Provides
    @Singleton
    fun provideClientAuthenticationService(context: Context): ClientAuthentication.Service {
        return ClientAuthenticationService(context)
    }

    /**
     * The clientless service and repository come from their own bindings, so this manager shares
     * the single clientless service with any other consumer of ClientlessAuthentication.Service.
     */
    @Provides
    @Singleton
    fun provideClientlessAuthenticationManager(context: Context,
        authenticationService: ClientlessAuthentication.Service,
        authenticationRepository: Authentication.Repository): ClientlessAuthentication.Manager {
        return ClientlessAuthenticationManager(context, authenticationService, authenticationRepository)
    }

    @Provides
    @Singleton
    fun provideClientlessAuthenticationService(context: Context): ClientlessAuthentication.Service {
        return ClientlessAuthenticationService(context)
    }

    /**
     * Receives the same clientless manager singleton that is also exposed as
     * Authentication.Manager, so the view model and the rest of the app act on one shared
     * authentication state.
     */
    @Provides
    @Singleton
    fun provideClientlessViewModel(authManager: ClientlessAuthentication.Manager): ClientlessViewModel {
        return ClientlessViewModel(authManager)
    }

    /**
     * ConnectionManager and StoragePermissionHandler both take the one UserConfigRepository
     * binding, so they read the same user configuration.
     */
    @Provides
    @Singleton
    fun provideConnectionManager(context: Context, userConfigRepository: UserConfigRepository): ConnectionManager {
        return ConnectionManager(context, userConfigRepository)
    }

    /**
     * Needs a String qualified as "versionName" and an ApplicationPlatform bound in another
     * module; the same Content.Service instance is also handed to ThemeManifestManager.
     */
    @Provides
    @Singleton
    fun provideContentManager(brand: Brand,
                              context: Context,
                              contentService: Content.Service,
                              geoStatusRepository: GeoStatusRepository,
                              @Named("versionName") versionName: String,
                              applicationPlatform: ApplicationPlatform): Content.Manager {
        return ContentManager(brand, context, contentService, geoStatusRepository, versionName, applicationPlatform)
    }

    /**
     * The qualifier on the repository parameter selects which VideoProgressRepository binding is
     * used; dropping it would leave the plain type to resolve and the graph would not pick the
     * local store.
     */
    @Provides
    @Named("LocalCastVideoProgressHandler")
    @Singleton
    fun provideLocalVideoProgressHandler(
        @Named("LocalVideoProgressRepository")
        localVideoProgressRepository: VideoProgressRepository
    ): VideoProgressHandler =
        VideoProgressHandler(localVideoProgressRepository)

    /**
     * Gets the same "LocalVideoProgressRepository" binding as the local cast handler, so profile
     * code and local cast progress read and write one store.
     */
    @Provides
    @Singleton
    fun provideProfileManager(context: Context,
                              profileRepository: Profile.Repository,
                              favoriteRepository: FavoriteRepository,
                              @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
                              profileService: Profile.Service,
                              profileRoomRepository: Profile.RoomRepository,
                              rewardsRepository: ProfileRewards.Repository): Profile.Manager {
        return ProfileManager(context,
                profileRepository,
                favoriteRepository,
                videoProgressRepository,
                profileService,
                profileRoomRepository,
                rewardsRepository)
    }

    @Provides
    @Singleton
    fun providePublishManager(): Publish.Manager {
        return PublishManager()
    }

    /**
     * Unlike the local handler, this one is built with Guardians.getHistoryInterval(), read once when
     * the singleton is first created.
     */
    @Provides
    @Named("RemoteCastVideoProgressHandler")
    @Singleton
    fun provideRemoteVideoProgressHandler(
        @Named("RemoteVideoProgressRepository")
        remoteVideoProgressRepository: VideoProgressRepository
    ): VideoProgressHandler =
        VideoProgressHandler(
            remoteVideoProgressRepository,
            Guardians.getHistoryInterval()
        )

    /**
     * Not scoped, so shouldInitializeAccessEnabler() is asked again for each injection. The return
     * type is inferred from that call and must be Boolean to satisfy the named Boolean parameter
     * of provideTvAuthenticationManager.
     */
    @Provides
    @Named("HasStoragePermission")
    fun provideStoragePermission(storagePermissionHandler: StoragePermission.Handler) =
        storagePermissionHandler.shouldInitializeAccessEnabler()

    /**
     * Scoped as a singleton so that every evaluation of the "HasStoragePermission" flag queries
     * the same handler instance.
     */
    @Provides
    @Singleton
    fun provideStoragePermissionHandler(
        context: Context,
        userConfigRepository: UserConfigRepository
    ): StoragePermission.Handler {
        return StoragePermissionHandler(context, userConfigRepository)
    }

    @Provides
    @Singleton
    fun provideThemeManifestManager(manifestDao: ThemeManifestDao,
                                    context: Context,
                                    assetCache: ThemeManifestAssetsCache,
                                    contentService: Content.Service): ThemeManifestManager {
        return ThemeManifestManager(manifestDao, context, assetCache, contentService)
    }

    /**
     * Because this manager is a singleton, the storage-permission Boolean is captured once, at
     * first creation, and later changes to the handler's answer do not reach it.
     */
    @Provides
    @Singleton
    fun provideTvAuthenticationManager(context: Context,
                                       authenticationService: ClientAuthentication.Service,
                                       authenticationRepository: Authentication.Repository,
                                       @Named("HasStoragePermission") hasStoragePermission: Boolean): ClientAuthentication.Manager {
        return TvAuthenticationManager(context, authenticationService, authenticationRepository, hasStoragePermission)
    }

    /**
     * Both arguments share the type VideoProgressHandler, so only the qualifiers keep them apart.
     * Swapping the names or the argument order would still compile but would give
     * CastVideoProgressManager the remote handler as its local one.
     */
    @Provides
    @Singleton
    fun provideVideoProgressManager(
        @Named("LocalCastVideoProgressHandler") localHandler: VideoProgressHandler,
        @Named("RemoteCastVideoProgressHandler") remoteHandler: VideoProgressHandler
    ): CastVideoProgressManager =
        CastVideoProgressManager(
            localHandler,
            remoteHandler
        )
}

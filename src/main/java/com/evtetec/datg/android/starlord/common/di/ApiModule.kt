/*
 * Binds the app's remote-facing service interfaces to concrete implementations, each scoped
 * @Singleton so a component hands out one shared instance of each. Providers only construct
 * objects, and their inputs come from other modules: Content.Service, for example, takes the
 * Profile.RoomRepository that RepositoryModule builds from the Profile.Service provided here.
 * Dagger orders construction from these dependencies, so no call order is needed. Any missing
 * binding, including the named configUrl, deviceId and versionName strings, fails the build.
 */
package com.evtetec.datg.android.starlord.common.di

import android.content.Context

import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.service.ContentService
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressServiceApiProxy
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileService
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.android.starlord.startup.steps.StartupService
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.model.Brand

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class ApiModule {
    @Provides
    @Singleton
    fun provideContentService(
        authenticationManager: Authentication.Manager,
        profileRepository: Profile.RoomRepository
    ): Content.Service {
        return ContentService(authenticationManager, profileRepository)
    }

    @Provides
    @Singleton
    fun provideProfileService(): Profile.Service {
        return ProfileService()
    }

    @Provides
    @Singleton
    fun provideVideoProgressService(
        userConfigRepository: UserConfigRepository
    ): VideoProgressService {
        // Consumers ask for the VideoProgressService type and receive the proxy; RepositoryModule
        // wraps this same instance in the remote video progress repository.
        return VideoProgressServiceApiProxy(userConfigRepository)
    }

    @Provides
    @Singleton
    fun provideStartupService(
        context: Context,
        @Named("configUrl") configUrl: String,
        brand: Brand,
        @Named("deviceId") deviceId: String,
        @Named("versionName") versionName: String
    ): Startup.Service {
        // The Startup.Service built here also feeds AffiliatesManager in ManagerModule.
        return StartupService(context, configUrl, brand, deviceId, versionName)
    }

    @Provides
    @Singleton
    public fun provideContentAvailabilityChecker(authManager: Authentication.Manager, geoStatusRepository: GeoStatusRepository): ContentAvailabilityChecker {
        return ContentAvailabilityChecker(authManager, geoStatusRepository)
    }
}

/*
 * Provides the persistence layer: repositories backed by local stores, Room DAOs or remote
 * services, each scoped @Singleton. Many are thin constructions over Context. Others chain through
 * other modules, such as RemoteVideoProgressRepository over the VideoProgressService proxy and
 * ScheduleRepository over AffiliatesManager and Content.Manager. Two repositories share the
 * VideoProgressRepository type and are kept apart only by the Local and Remote @Named qualifiers,
 * which consumers must repeat exactly.
 */
package com.evtetec.datg.android.starlord.common.di

import android.content.Context
import android.view.accessibility.CaptioningManager

import com.evtetec.datg.android.starlord.common.SessionRepository
import com.evtetec.datg.android.starlord.common.SessionRepositoryKyln
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepositoryKyln
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepositoryKyln
import com.evtetec.datg.android.starlord.common.ui.search.repository.AppSideShowRepository
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository
import com.evtetec.datg.android.starlord.database.profile.ProfileDao
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.LocalVideoProgressRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.RemoteVideoProgressRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRewards
import com.evtetec.datg.android.starlord.profile.ProfileRewardsRepository
import com.evtetec.datg.android.starlord.profile.ProfileRoomRepository
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.AuthenticationRepository
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.DistributorRepositoryKyln
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepositoryInUserConfig
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.android.starlord.schedule.ScheduleRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideCaptioningKyln(context: Context): KylnInternalStorage {
        // This store is bound with no qualifier, so any unqualified KylnInternalStorage injection
        // in the graph receives this captioning store rather than a new one.
        return KylnInternalStorage("captioning_pref", context)
    }

    @Provides
    @Singleton
    fun provideCaptioningRepository(context: Context, captioningKyln: KylnInternalStorage): CaptioningRepository {
        // The system CaptioningManager is fetched once; the non-null cast makes a null service
        // result throw here at provision time instead of reaching CaptioningRepository.
        val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        return CaptioningRepository(captioningKyln, captioningManager)
    }

    @Provides
    @Singleton
    fun provideFavoriteRepository(profileService: Profile.Service): FavoriteRepository {
        return FavoriteRepository(profileService)
    }

    @Provides
    @Named("LocalVideoProgressRepository")
    @Singleton
    fun provideLocalVideoProgressRepository(context: Context): VideoProgressRepository {
        return LocalVideoProgressRepository(context)
    }

    @Provides
    @Singleton
    fun provideProfileRewardsRepository(profileRewardsDao: ProfileRewardsDao): ProfileRewards.Repository {
        return ProfileRewardsRepository(profileRewardsDao)
    }

    @Provides
    @Named("RemoteVideoProgressRepository")
    @Singleton
    fun provideRemoteVideoProgressRepository(videoProgressService: VideoProgressService): VideoProgressRepository {
        return RemoteVideoProgressRepository(videoProgressService)
    }

    @Provides
    @Singleton
    fun provideUserConfigRepository(context: Context): UserConfigRepository {
        return UserConfigRepositoryKyln(context)
    }

    @Provides
    @Singleton
    fun provideProfileRoomRepository(
        profileDao: ProfileDao,
        profileService: Profile.Service,
        context: Context,
        profileRepository: Profile.Repository
    ): Profile.RoomRepository {
        // This storage is built inline instead of injected, so it is separate from the unqualified
        // captioning store and has no binding of its own.
        val kyln = KylnInternalStorage("com.evtetec.datg.android.disneynow.profile", context)
        return ProfileRoomRepository(kyln, profileDao, profileService, context, profileRepository)
    }

    @Provides
    @Singleton
    fun provideGeoStatusKyln(context: Context): GeoStatusRepository {
        return GeoStatusRepositoryKyln(context)
    }

    @Provides
    @Named("AppSideShowRepository")
    @Singleton
    fun provideAppSide(contentManager: Content.Manager): SearchableRepository {
        return AppSideShowRepository(contentManager)
    }

    @Provides
    @Singleton
    fun provideAuthenticationRepository(context: Context): Authentication.Repository {
        return AuthenticationRepository(context)
    }

    @Provides
    @Singleton
    fun provideLastPageInformationRepository(context: Context): SessionRepository {
        return SessionRepositoryKyln(context)
    }

    @Provides
    @Singleton
    fun provideDistributorRepository(context: Context): DistributorRepository {
        return DistributorRepositoryKyln(context)
    }

    @Provides
    @Singleton
    fun provideAffiliateRepository(userConfigRepository: UserConfigRepository,
                                   geoStatusRepository: GeoStatusRepository): AffiliateRepository {
        // Affiliate data is kept through UserConfigRepository together with geo status, both
        // singletons shared with the other providers.
        return AffiliateRepositoryInUserConfig(userConfigRepository, geoStatusRepository)
    }

    @Provides
    @Singleton
    fun provideScheduleRepository(analyticsTracker: AnalyticsTracker,
                                  contentManager: Content.Manager,
                                  geoStatusRepository: GeoStatusRepository,
                                  affiliatesManager: AffiliatesManager): ScheduleRepository {
        // Constructing this pulls in AffiliatesManager, and through it Startup.Service, so the
        // first injection of ScheduleRepository also builds that chain.
        return ScheduleRepository(analyticsTracker, contentManager, geoStatusRepository, affiliatesManager)
    }
}

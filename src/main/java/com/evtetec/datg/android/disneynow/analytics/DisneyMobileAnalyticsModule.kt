/*
 * Declares the Dagger bindings for the app's analytics stack, each scoped as a singleton so one
 * instance exists per component. Configuration factories for six services are turned into function
 * references for GrootAnalyticsConfigurationService, while five trackers are combined into one
 * AnalyticsTracker that RewardsEventHandler then receives. Shared inputs such as Context, Brand,
 * UserConfigRepository and the @Named strings like versionName must be bindable by Dagger for this
 * module to form a graph.
 */
package com.evtetec.datg.android.disneynow.analytics

import android.app.Application
import android.content.Context

import com.evtetec.datg.android.disney.extensions.advertiserId
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.GrootAnalyticsConfigurationService
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaTracker
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.dtci.android.dnow.analytics.ActivityApi

import dagger.Module
import dagger.Provides

import i2.RewardsEventHandler

import j2.ActivityTracker

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

import io.reactivex.Observable

@Module
class DisneyMobileAnalyticsModule {

    /**
     * Builds a dedicated Retrofit client whose base URL comes from a string resource; Retrofit
     * rejects a base URL whose path does not end in a slash, so the resource must keep one. The
     * Gson converter decodes bodies and the RxJava2 adapter lets ActivityApi methods return Rx
     * types. The device family string is also read from resources once, when this singleton is
     * first created.
     */
    @Provides
    @Singleton
    fun provideActivityTracker(
        context: Context,
        profileManager: Profile.Manager,
        @Named("versionName") versionName: String
    ) = ActivityTracker(
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.activity_tracker_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ActivityApi::class.java),
        profileManager,
        context.getString(R.string.telemetry_device_family),
        versionName
    )

    /**
     * Hands over each factory's loadConfiguration as a function reference rather than calling it,
     * so nothing is loaded while the graph is built. The six references are positional, so their
     * order must match the GrootAnalyticsConfigurationService constructor.
     */
    @Provides
    @Singleton
    fun provideAnalyticsConfigurationService(
        newRelicConfigurationFactory: NewRelicConfigurationFactory,
        omnitureConfigurationFactory: OmnitureConfigurationFactory,
        kochavaConfigurationFactory: KochavaConfigurationFactory,
        nielsenConfigurationFactory: NielsenConfigurationFactory,
        comScoreConfigurationFactory: ComScoreConfigurationFactory,
        heartbeatConfigurationFactory: HeartbeatConfigurationFactory
    ): AnalyticsConfigurationService {
        return GrootAnalyticsConfigurationService(
            newRelicConfigurationFactory::loadConfiguration,
            omnitureConfigurationFactory::loadConfiguration,
            kochavaConfigurationFactory::loadConfiguration,
            nielsenConfigurationFactory::loadConfiguration,
            comScoreConfigurationFactory::loadConfiguration,
            heartbeatConfigurationFactory::loadConfiguration
        )
    }

    /**
     * Guardians.profileId is read once, when this singleton provider first runs, and that value is
     * what the factory receives.
     */
    @Provides
    @Singleton
    fun provideNewRelicConfigurationFactory(context: Context): NewRelicConfigurationFactory {
        return NewRelicConfigurationFactory(
            context,
            context.getString(R.string.new_relic_token),
            Guardians.profileId
        )
    }

    /**
     * The bound type is whatever advertiserId() returns, since it is inferred; changing that
     * extension changes which injection points this binding can satisfy.
     */
    @Provides
    @Singleton
    fun provideAdvertiserIdProvider(context: Context) = context.advertiserId()

    /**
     * Combines five trackers in a fixed positional order into the single AnalyticsTracker that
     * RewardsEventHandler below also receives.
     */
    @Provides
    @Singleton
    fun provideAnalyticsTracker(
        newRelicTracker: NewRelicTracker,
        omnitureTracker: OmnitureTracker,
        kochavaTracker: Kochava.Tracker,
        nielsenTracker: NielsenTracker,
        comScoreTracker: ComScoreTracker,
        activityTracker: ActivityTracker
    ): AnalyticsTracker {
        return AnalyticsTracker(
            newRelicTracker,
            omnitureTracker,
            kochavaTracker,
            nielsenTracker,
            comScoreTracker
        )
    }

    @Provides
    @Singleton
    fun provideAnalyticsWatch() = AnalyticsWatch()

    @Provides
    @Singleton
    fun provideComScoreConfigurationFactory(
        context: Context,
        @Named("comScoreAppName") comScoreAppName: String,
        @Named("comScorePublisher") comScorePublisher: String,
        @Named("comScorePublisherId") comScorePublisherId: String,
        @Named("comScorePublisherSecret") comScorePublisherSecret: String
    ): ComScoreConfigurationFactory {
        return ComScoreConfigurationFactory(
            context,
            comScoreAppName,
            comScorePublisher,
            comScorePublisherId,
            comScorePublisherSecret
        )
    }

    @Provides
    @Singleton
    fun provideComScoreTracker(
        userConfigRepository: UserConfigRepository,
        brand: Brand
    ): ComScoreTracker {
        return ComScoreTracker(userConfigRepository, brand)
    }

    /**
     * Receives the same versionName binding under the name appBuildNumber, as HeartbeatTracker
     * below does.
     */
    @Provides
    @Singleton
    fun provideHeartbeatConfigurationFactory(@Named("versionName") appBuildNumber: String,
                                             @Named("appName") appName: String): HeartbeatConfigurationFactory {
        return HeartbeatConfigurationFactory(appBuildNumber, appName, false)
    }

    /**
     * favoriteRepository goes last in the constructor call, after environmentData, although it is
     * declared earlier here; only the constructor's positional order counts.
     */
    @Provides
    @Singleton
    fun provideHeartbeatTracker(
        brand: Brand,
        @Named("versionName") appBuildNumber: String,
        context: Context,
        authenticationManager: Authentication.Manager,
        favoriteRepository: FavoriteRepository,
        userConfigRepository: UserConfigRepository,
        environmentData: OmnitureConfiguration.EnvironmentData
    ): HeartbeatTracker {
        return HeartbeatTracker(
            brand,
            appBuildNumber,
            context,
            authenticationManager,
            userConfigRepository,
            environmentData,
            favoriteRepository
        )
    }


    @Provides
    @Singleton
    fun provideKochavaConfigurationFactory(context: Context, deepLinkManager: DeepLink.Manager) =
        KochavaConfigurationFactory(context, deepLinkManager)

    /**
     * The explicit return type binds Kochava.Tracker, the type provideAnalyticsTracker asks for;
     * an inferred KochavaTracker return type would not satisfy that request, since Dagger matches
     * types exactly.
     */
    @Provides
    @Singleton
    fun provideKochavaTracker(): Kochava.Tracker = KochavaTracker()

    @Provides
    @Singleton
    fun provideNewRelicTracker() = NewRelicTracker()

    @Provides
    @Singleton
    fun provideNielsenConfigurationFactory(
        context: Context,
        @Named("versionName") versionName: String,
        userConfigRepository: UserConfigRepository): NielsenConfigurationFactory {
        return NielsenConfigurationFactory(context, versionName, userConfigRepository)
    }

    @Provides
    @Singleton
    fun provideNielsenTracker() = NielsenTracker()

    /**
     * The qualifier lets a caller ask for this storage instance, keyed by the name
     * omniture_config_pref, by name instead of by type alone.
     */
    @Provides
    @Singleton
    @Named("OmnitureConfigKyln")
    fun provideOmnitureConfigKyln(context: Context) = KylnInternalStorage("omniture_config_pref", context)

    /**
     * Takes Application rather than Context, so the graph needs an Application binding as well.
     */
    @Provides
    @Singleton
    fun provideOmnitureConfigurationFactory(
        context: Application,
        environmentData: OmnitureConfiguration.EnvironmentData,
        @Named("versionName") versionName: String,
        brand: Brand
    ): OmnitureConfigurationFactory {
        return OmnitureConfigurationFactory(context, environmentData, versionName, brand)
    }

    /**
     * The qualifier selects the LocalVideoProgressRepository binding among VideoProgressRepository
     * instances; the Observable<String> is matched by type, with no qualifier.
     */
    @Provides
    @Singleton
    fun provideOmnitureTracker(
        context: Context,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        userConfigRepository: UserConfigRepository,
        brand: Brand,
        advertiserIdProvider: Observable<String>
    ): OmnitureTracker {
        return OmnitureTracker(
            context,
            videoProgressRepository,
            userConfigRepository,
            brand,
            advertiserIdProvider
        )
    }

    /**
     * Shares the singleton AnalyticsTracker built above rather than creating its own.
     */
    @Provides
    @Singleton
    fun provideRewardsEventHandler(
        analyticsTracker: AnalyticsTracker
    ): RewardsEventHandler {
        return RewardsEventHandler(analyticsTracker)
    }
}

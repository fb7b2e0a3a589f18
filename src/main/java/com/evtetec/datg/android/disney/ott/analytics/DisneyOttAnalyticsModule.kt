/*
 * Registers singleton analytics objects in a Dagger graph. One group builds configuration
 * factories for New Relic, Omniture, Kochava, Nielsen, comScore and heartbeat, using the context,
 * resources and @Named strings from elsewhere in the graph. Another group builds the trackers, and
 * five of them are joined into one AnalyticsTracker. The configuration service gets the factories'
 * loadConfiguration methods as function references rather than loaded configurations, so the
 * service decides when loading happens. The module also binds an advertiser id, a named Omniture
 * key-value store and an AnalyticsWatch.
 */
package com.evtetec.datg.android.disney.ott.analytics

import android.app.Application
import android.content.Context
import com.evtetec.datg.android.disney.ott.R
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
import com.evtetec.datg.android.starlord.common.extensions.advertiserId
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.FavoriteRepository
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Module
class DisneyOttAnalyticsModule {

    /**
     * Each argument is an unbound-method reference tied to its factory instance, so no
     * configuration loads here; they are passed in the order New Relic, Omniture, Kochava,
     * Nielsen, comScore, heartbeat.
     */
    @Singleton
    @Provides
    fun provideAnalyticsConfigurationService(
        newRelicConfigurationFactory: NewRelicConfigurationFactory,
        omnitureConfigurationFactory: OmnitureConfigurationFactory,
        kochavaConfigurationFactory: KochavaConfigurationFactory,
        nielsenConfigurationFactory: NielsenConfigurationFactory,
        comScoreConfigurationFactory: ComScoreConfigurationFactory,
        heartbeatConfigurationFactory: HeartbeatConfigurationFactory
    ): AnalyticsConfigurationService = GrootAnalyticsConfigurationService(
        newRelicConfigurationFactory::loadConfiguration,
        omnitureConfigurationFactory::loadConfiguration,
        kochavaConfigurationFactory::loadConfiguration,
        nielsenConfigurationFactory::loadConfiguration,
        comScoreConfigurationFactory::loadConfiguration,
        heartbeatConfigurationFactory::loadConfiguration
    )

    /**
     * The token comes from a string resource, and the profile id is read from Guardians at the
     * moment this singleton is first created.
     */
    @Singleton
    @Provides
    fun provideNewRelicConfigurationFactory(
        context: Context
    ) = NewRelicConfigurationFactory(
        context,
        context.getString(R.string.new_relic_token),
        Guardians.profileId)

    /**
     * The bound type is whatever advertiserId() returns, and it is bound with no qualifier.
     */
    @Singleton
    @Provides
    fun provideAdvertiserIdProvider(
        context: Context
    ) = context.advertiserId()

    /**
     * Only five trackers are combined; the heartbeat tracker this module also provides is not
     * passed in here.
     */
    @Singleton
    @Provides
    fun provideAnalyticsTracker(
        newRelicTracker: NewRelicTracker,
        omnitureTracker: OmnitureTracker,
        kochavaTracker: Kochava.Tracker,
        nielsenTracker: NielsenTracker,
        comScoreTracker: ComScoreTracker
    ) = AnalyticsTracker(
        newRelicTracker, omnitureTracker, kochavaTracker, nielsenTracker, comScoreTracker
    )

    @Singleton
    @Provides
    fun provideAnalyticsWatch() = AnalyticsWatch()

    @Singleton
    @Provides
    fun provideComScoreConfigurationFactory(
        context: Context,
        @Named("comScoreAppName") comScoreAppName: String,
        @Named("comScorePublisher") comScorePublisher: String,
        @Named("comScorePublisherId") comScorePublisherId: String,
        @Named("comScorePublisherSecret") comScorePublisherSecret: String
    ) = ComScoreConfigurationFactory(
        context, comScoreAppName, comScorePublisher, comScorePublisherId, comScorePublisherSecret
    )

    @Singleton
    @Provides
    fun provideComScoreTracker(
        userConfigRepository: UserConfigRepository,
        brand: Brand
    ) = ComScoreTracker(userConfigRepository, brand)

    /**
     * The versionName binding is passed as the build number, and the third argument is always
     * false here.
     */
    @Singleton
    @Provides
    fun provideHeartbeatConfigurationFactory(
        @Named("versionName") appBuildNumber: String,
        @Named("appName") appName: String
    ) = HeartbeatConfigurationFactory(
        appBuildNumber, appName, false
    )

    /**
     * The heartbeat tracker also reuses versionName as its build number and shares the Omniture
     * EnvironmentData binding with the Omniture factory.
     */
    @Singleton
    @Provides
    fun provideHeartbeatTracker(
        brand: Brand,
        @Named("versionName") appBuildNumber: String,
        context: Context,
        authenticationManager: Authentication.Manager,
        userConfigRepository: UserConfigRepository,
        environmentData: OmnitureConfiguration.EnvironmentData,
        favoriteRepository: FavoriteRepository
    ) = HeartbeatTracker(
        brand, appBuildNumber, context, authenticationManager, userConfigRepository, environmentData, favoriteRepository
    )

    /**
     * The Kochava factory is the only configuration factory here that depends on the deep link
     * manager.
     */
    @Singleton
    @Provides
    fun provideKochavaConfigurationFactory(
        context: Context,
        deepLinkManager: DeepLink.Manager
    ) = KochavaConfigurationFactory(context, deepLinkManager)

    /**
     * The return type is declared as the Kochava.Tracker interface, because
     * provideAnalyticsTracker asks for that type and not for KochavaTracker.
     */
    @Singleton
    @Provides
    fun provideKochavaTracker(): Kochava.Tracker = KochavaTracker()

    /**
     * Takes no dependencies, and the singleton scope makes every injection share one instance.
     */
    @Singleton
    @Provides
    fun provideNewRelicTracker() = NewRelicTracker()

    @Singleton
    @Provides
    fun provideNielsenConfigurationFactory(
        context: Context,
        @Named("versionName") versionName: String,
        userConfigRepository: UserConfigRepository
    ) = NielsenConfigurationFactory(context, versionName, userConfigRepository)

    /**
     * Like the New Relic tracker, it is built with no arguments and shared as one instance.
     */
    @Singleton
    @Provides
    fun provideNielsenTracker() = NielsenTracker()

    @Singleton
    @Provides
    @Named("OmnitureConfigKyln")
    fun provideOmnitureConfigKyln(
            context: Context
    ) = KylnInternalStorage("omniture_config_pref", context)

    /**
     * Needs an Application rather than a plain Context, so it draws on the Application binding in
     * the graph.
     */
    @Singleton
    @Provides
    fun provideOmnitureConfigurationFactory(
            context: Application,
            environmentData: OmnitureConfiguration.EnvironmentData,
            @Named("versionName") versionName: String,
            brand: Brand
    ) =
            OmnitureConfigurationFactory(context, environmentData, versionName, brand)

    /**
     * The qualifier picks the local video progress repository, and the advertiser id is injected
     * as an Observable of String.
     */
    @Singleton
    @Provides
    fun provideOmnitureTracker(
            context: Context,
            @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
            userConfigRepository: UserConfigRepository,
            brand: Brand,
            advertiserIdProvider: Observable<String>
    ) = OmnitureTracker(context, videoProgressRepository,
            userConfigRepository, brand, advertiserIdProvider)
}

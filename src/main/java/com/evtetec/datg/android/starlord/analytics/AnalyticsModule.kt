/*
 * Wires the app's analytics into the Dagger graph as singletons. Per-vendor configuration
 * factories are combined into one AnalyticsConfigurationService, and per-vendor trackers are
 * combined into one AnalyticsTracker. A single advertiser-id Observable is shared with the
 * Omniture tracker. The graph must also bind Context, Application, Brand, a "versionName" string,
 * the four comScore strings, a DeepLink.Manager, the repositories and a
 * HeartbeatConfigurationFactory.
 */
package com.evtetec.datg.android.starlord.analytics

import android.app.Application
import android.content.Context
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory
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
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Module
class AnalyticsModule {

    /**
     * The token comes from a string resource, and Guardians.profileId is read once, when this
     * singleton is first created.
     */
    @Provides
    @Singleton
    fun provideNewRelicConfigurationFactory(context: Context): NewRelicConfigurationFactory =
        NewRelicConfigurationFactory(context, context.getString(R.string.new_relic_token), Guardians.profileId)

    /**
     * This is an unqualified Observable<String> binding, so it is the one injected as
     * advertiserIdProvider into the Omniture tracker below; a second unqualified
     * Observable<String> binding would be a duplicate-binding error.
     */
    @Provides
    @Singleton
    fun provideAdvertiserIdProvider(context: Context): Observable<String> = context.advertiserId()

    /**
     * This provider asks for Application rather than Context, so both types must be bound in the
     * graph.
     */
    @Provides
    @Singleton
    fun provideOmnitureConfigurationFactory(
        context: Application,
        environmentData: OmnitureConfiguration.EnvironmentData,
        @Named("versionName") versionName: String,
        brand: Brand
    ): OmnitureConfigurationFactory =
        OmnitureConfigurationFactory(context, environmentData, versionName, brand)

    /**
     * The qualifier keeps this storage apart from any other KylnInternalStorage binding; it is
     * backed by the "omniture_config_pref" store.
     */
    @Provides
    @Named("OmnitureConfigKyln")
    @Singleton
    fun provideOmnitureConfigKyln(context: Context): KylnInternalStorage =
        KylnInternalStorage("omniture_config_pref", context)

    /**
     * Each factory is passed as a loadConfiguration function reference, so it is only called when
     * the service's initialize() runs. Six factories are combined, including heartbeat, which has
     * no tracker in this module.
     */
    @Singleton
    @Provides
    fun provideAnalyticsConfigurationService(
        newRelicConfigurationFactory: NewRelicConfigurationFactory,
        omnitureConfigurationFactory: OmnitureConfigurationFactory,
        kochavaConfigurationFactory: KochavaConfigurationFactory,
        nielsenConfigurationFactory: NielsenConfigurationFactory,
        comScoreConfigurationFactory: ComScoreConfigurationFactory,
        heartbeatConfigFactory: HeartbeatConfigurationFactory
    ): AnalyticsConfigurationService =
        GrootAnalyticsConfigurationService(
            newRelicConfigurationFactory::loadConfiguration,
            omnitureConfigurationFactory::loadConfiguration,
            kochavaConfigurationFactory::loadConfiguration,
            nielsenConfigurationFactory::loadConfiguration,
            comScoreConfigurationFactory::loadConfiguration,
            heartbeatConfigFactory::loadConfiguration
        )

    /**
     * Combines the five vendor trackers into one facade. Kochava is injected through its
     * Kochava.Tracker interface, which is bound further down.
     */
    @Provides
    @Singleton
    fun provideAnalyticsTracker(
        newRelicTracker: NewRelicTracker,
        omnitureTracker: OmnitureTracker,
        kochavaTracker: Kochava.Tracker,
        nielsenTracker: NielsenTracker,
        comScoreTracker: ComScoreTracker
    ): AnalyticsTracker =
        AnalyticsTracker(newRelicTracker, omnitureTracker, kochavaTracker, nielsenTracker, comScoreTracker)

    /**
     * Uses the repository qualified "LocalVideoProgressRepository" and the shared advertiser-id
     * Observable provided above.
     */
    @Provides
    @Singleton
    fun provideOmnitureTracker(
        context: Context,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        userConfigRepository: UserConfigRepository,
        brand: Brand,
        advertiserIdProvider: Observable<String>
    ): OmnitureTracker =
        OmnitureTracker(
            context,
            videoProgressRepository,
            userConfigRepository,
            brand,
            advertiserIdProvider
        )

    @Provides
    @Singleton
    fun provideNewRelicTracker(): NewRelicTracker = NewRelicTracker()

    @Provides
    @Singleton
    fun provideComScoreTracker(userConfigRepository: UserConfigRepository, brand: Brand): ComScoreTracker =
        ComScoreTracker(userConfigRepository, brand)

    /**
     * Binds the Kochava.Tracker interface to the KochavaTracker implementation.
     */
    @Provides
    @Singleton
    fun provideKochavaTracker(): Kochava.Tracker = KochavaTracker()

    /**
     * The deep-link manager is handed to Kochava's configuration.
     */
    @Provides
    @Singleton
    fun provideKochavaConfigurationFactory(context: Context, deepLinkManager: DeepLink.Manager): KochavaConfigurationFactory =
        KochavaConfigurationFactory(context, deepLinkManager)

    /**
     * One stopwatch is shared by every injection site, so a reset() or stop() from one consumer
     * changes what all the others read.
     */
    @Provides
    @Singleton
    fun provideAnalyticsWatch(): AnalyticsWatch = AnalyticsWatch()

    @Provides
    @Singleton
    fun provideNielsenTracker(): NielsenTracker = NielsenTracker()

    @Provides
    @Singleton
    fun provideNielsenConfigurationFactory(context: Context, @Named("versionName") versionName: String, userConfigRepository: UserConfigRepository): NielsenConfigurationFactory =
        NielsenConfigurationFactory(context, versionName, userConfigRepository)

    /**
     * All four comScore values come from named string bindings and are passed in this order to the
     * factory.
     */
    @Provides
    @Singleton
    fun provideComScoreConfigurationFactory(
        context: Context,
        @Named("comScoreAppName") comScoreAppName: String,
        @Named("comScorePublisher") comScorePublisher: String,
        @Named("comScorePublisherId") comScorePublisherId: String,
        @Named("comScorePublisherSecret") comScorePublisherSecret: String
    ): ComScoreConfigurationFactory =
        ComScoreConfigurationFactory(context, comScoreAppName, comScorePublisher, comScorePublisherId, comScorePublisherSecret)
}

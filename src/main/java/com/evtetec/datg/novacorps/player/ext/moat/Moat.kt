package com.evtetec.datg.novacorps.player.ext.moat

import com.ixdenor.analytics.mobile.abc.MoatAnalytics
import com.ixdenor.analytics.mobile.abc.MoatOptions

/**
 * Loads the Moat ad verification SDK and keeps the [MoatConfiguration] it was loaded with.
 */
internal object Moat {

    /**
     * Holds the configuration passed to the last load call; stays null until load runs.
     */
    internal var configuration: MoatConfiguration? = null

    /**
     * Loads the Moat ad verification SDK. Called by the [MoatConfiguration.configure] method.
     *
     * @param configuration [MoatConfiguration] containing information necessary to load the SDK.
     */
    internal fun load(configuration: MoatConfiguration) {
        // Stored before the SDK call, so the configuration is kept even if that call fails.
        this.configuration = configuration

        MoatAnalytics.getInstance().start(MoatOptions().apply {
            disableAdIdCollection = true
            disableLocationServices = true
            loggingEnabled = configuration.loggingEnabled
        }, configuration.application)
    }

}

/*
 * Builds the ComScore configuration handed to the Groot analytics library, or an empty Maybe when
 * the Guardians config has ComScore turned off; each call makes a new configuration object.
 */
package com.evtetec.datg.android.starlord.analytics.comscore

import android.content.Context
import com.evtetec.datg.android.starlord.common.extensions.isComScoreEnabled
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.comscore.ComScoreConfiguration
import com.evtetec.datg.nebula.config.Guardians
import io.reactivex.Maybe

class ComScoreConfigurationFactory(
    private val context: Context,
    private val comScoreAppName: String,
    private val comScorePublisher: String,
    private val comScorePublisherId: String,
    private val comScorePublisherSecret: String
) {

    fun loadConfiguration(): Maybe<GrootConfiguration> {
        // The flag is read on every call, so a Guardians change takes effect on the next load.
        if (!Guardians.isComScoreEnabled()) {
            return Maybe.empty()
        }

        // Passes the application context rather than the given one, and puts the publisher name
        // after the id and secret, unlike the constructor's order.
        return Maybe.just(ComScoreConfiguration(context.applicationContext,
            comScoreAppName,
            comScorePublisherId,
            comScorePublisherSecret,
            comScorePublisher,
            false,
            false,
            null))
    }
}

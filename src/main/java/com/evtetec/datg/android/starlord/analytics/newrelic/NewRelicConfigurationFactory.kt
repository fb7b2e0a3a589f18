/*
 * Wraps the context, app id and optional profile id in a NewRelicConfiguration; unlike the Kochava
 * and Nielsen factories, it never completes empty.
 */
package com.evtetec.datg.android.starlord.analytics.newrelic

import android.content.Context

import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.newrelic.NewRelicConfiguration

import io.reactivex.Maybe

class NewRelicConfigurationFactory(private val context: Context, private val appId: String, private val profileId: String?) {

    fun loadConfiguration() : Maybe<GrootConfiguration> {
        return Maybe.just(NewRelicConfiguration(context, appId, profileId))
    }
}

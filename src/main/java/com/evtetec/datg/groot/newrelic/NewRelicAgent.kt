/*
 * Starts the New Relic agent at most once per process from a configuration, tags the session with
 * the profile ID attribute, and reports success through Groot.
 */
package com.evtetec.datg.groot.newrelic

import com.evtetec.datg.groot.Groot
import com.newrelic.agent.android.NewRelic

private const val TAG = "NewRelicAgent"

private const val PROFILE_ID = "profile_id"

object NewRelicAgent {
    private var isLoaded = false

    internal fun load(configuration: NewRelicConfiguration) {
        // Later calls are ignored; the flag is set only after start and setAttribute return, so a
        // throw leaves it false and a later load tries again.
        if (!isLoaded) {
            NewRelic.withApplicationToken(configuration.appId)
                .start(configuration.context)
            NewRelic.setAttribute(PROFILE_ID, configuration.profileId)
            isLoaded = true
            Groot.info(TAG, "initialized.")
        }
    }
}

/*
 * Creates the Heartbeat player-extension configuration from the Guardians settings plus the app
 * build number, name and debug flag, emitting nothing when Heartbeat is disabled.
 */
package com.evtetec.datg.android.starlord.analytics.heartbeat

import com.evtetec.datg.android.starlord.common.extensions.getHeartbeat
import com.evtetec.datg.android.starlord.common.extensions.isHeartbeatEnabled
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatConfiguration
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HeartbeatConfigurationFactory @Inject constructor(private val appBuildNumber: String,
                                                        private val appName: String,
                                                        private val isDebug: Boolean) {
    fun loadConfiguration(): Maybe<HeartbeatConfiguration> {
        // Read on each call, so the flag in force at load time decides.
        if (!Guardians.isHeartbeatEnabled()) {
            return Maybe.empty()
        }

        // A missing heartbeat entry gives an empty server string rather than an empty Maybe; SSL
        // is always requested and debug follows isDebug.
        return HeartbeatConfiguration.createConfig(
            heartbeatTrackingServer = Guardians.getHeartbeat()?.server ?: "",
            appVersion = appBuildNumber,
            enableSSL = true,
            enableDebug = isDebug,
            channel = appName).toMaybe()
    }
}

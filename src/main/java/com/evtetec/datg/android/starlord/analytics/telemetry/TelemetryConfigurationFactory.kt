/*
 * Builds the telemetry configuration for Groot from the remote "telemetry" web service URL, the
 * app build type and the brand's analytics id. loadConfiguration always emits exactly one item,
 * which is null when telemetry is disabled or the URL is missing or empty.
 */
package com.evtetec.datg.android.starlord.analytics.telemetry

import android.content.Context
import com.evtetec.datg.android.starlord.common.extensions.isTelemetryEnabled
import com.evtetec.datg.android.starlord.common.extensions.toTelemetryEnvironment
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.telemetry.TelemetryConfiguration
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.model.Brand
import rx.Observable

class TelemetryConfigurationFactory(
        private val context: Context,
        private val appBuildType: String,
        val brand: Brand) {

    fun loadConfiguration(): Observable<GrootConfiguration> {
        // Unlike the Moat factory, this emits createConfiguration's result even when it is null,
        // rather than completing empty.
        return Observable.just(createConfiguration())
    }

    private fun createConfiguration(): TelemetryConfiguration? {
        val url = ConfigurationManager.getWebService("telemetry")?.url
        return when {
            // The !! below relies on this isNullOrEmpty check having excluded a null URL.
            ConfigurationManager.isTelemetryEnabled() && !url.isNullOrEmpty() -> {
                val environment = appBuildType.toTelemetryEnvironment()
                return TelemetryConfiguration(context, url!!, environment, brand.analyticsId)
            }
            else -> null
        }
    }
}

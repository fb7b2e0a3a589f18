/*
 * Builds the Omniture analytics configuration from the brand, the app version, the supplied
 * environment data and the device's build properties. The device name, site differentiator and
 * global data are each computed lazily, once per factory, and are first read when
 * loadConfiguration builds a configuration. The configuration is emitted only while Guardians
 * reports Omniture as enabled; otherwise the Maybe completes empty.
 */
package com.evtetec.datg.android.starlord.analytics.omniture

import android.app.Application
import android.os.Build

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.isOmnitureEnabled
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.omniture.OmnitureConfiguration
import com.evtetec.datg.groot.omniture.OmnitureKeyPrefixes
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand

import io.reactivex.Maybe

class OmnitureConfigurationFactory(
        private val context: Application,
        private val environmentData: OmnitureConfiguration.EnvironmentData,
        private val appVersion: String,
        brand: Brand
) {

    val TAG = "OmnitureConfigFactory"

    private val deviceName: String by lazy {
        val manufacturer = Build.MANUFACTURER
        // Models containing "AFT" are reported as "firetv"
        val model = Build.MODEL.let {
            if (it.toUpperCase().contains("AFT")) "firetv" else it
        }
        // Examples: manufacturer "Google" with model "Google Pixel" stays "Google Pixel", model
        // "Pixel" becomes "Google Pixel", and any model containing AFT becomes plain "firetv".
        if (model.startsWith(manufacturer) || model == "firetv") {
            model
        } else {
            "$manufacturer $model"
        }
    }

    private val siteDifferentiator: String by lazy {
        // The string resource is formatted with the brand's analyticsId as its argument.
        context.getString(R.string.site_differentiator, brand.analyticsId)
    }

    private val globalData: OmnitureConfiguration.GlobalData by lazy {
        // deviceName and brand.analyticsId each fill two slots; the platform is fixed to "android"
        // and the OS version comes from Build.VERSION.RELEASE.
        OmnitureConfiguration.GlobalData(
                brand.analyticsId,
                deviceName,
                context.getString(R.string.omniture_device_type),
                deviceName,
                "android",
                Build.VERSION.RELEASE,
                brand.analyticsId,
                appVersion,
                siteDifferentiator,
                OmnitureKeyPrefixes.GLOBAL
        )
    }

    /**
     * Guardians is checked on every call, while the global data is built once and reused.
     */
    fun loadConfiguration(): Maybe<out GrootConfiguration> = if (Guardians.isOmnitureEnabled()) {
        Maybe.just(OmnitureConfiguration(context, globalData, environmentData))
    } else {
        Maybe.empty()
    }
}

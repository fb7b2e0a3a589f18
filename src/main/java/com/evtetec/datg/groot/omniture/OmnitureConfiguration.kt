/*
 * Supplies the Groot framework with Omniture setup. configure initializes the Omniture session
 * manager with the context and timeout, createFormatters wraps the app-wide and per-user data in a
 * single OmnitureFormatter, and createWriters provides a single OmnitureWriter. GlobalData holds
 * fixed app and device fields, while EnvironmentData and UserSettingsData are interfaces the app
 * implements, so their values are read through getters.
 */
package com.evtetec.datg.groot.omniture

import android.content.Context
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer
import org.json.JSONObject

class OmnitureConfiguration(
    val context: Context,
    val globalData: GlobalData,
    val environmentData: EnvironmentData,
    val configuration: JSONObject? = null,
    val sessionTimeout: Long = 30 * 60 * 1000L,
    val userSettingsData: UserSettingsData? = null
) : GrootConfiguration(LogLevel.OMNITURE) {

    override fun configure() {
        OmnitureSessionManager.initialize(context, sessionTimeout)
        Groot.debug("Loading Omniture configuration.")
    }

    override fun createFormatters(): List<Formatter> {
        return listOf(
            OmnitureFormatter(
                globalData,
                environmentData,
                userSettingsData
            )
        )
    }

    override fun createWriters(): List<Writer> {
        return listOf(OmnitureWriter())
    }

    data class GlobalData(
        val videoNetwork: String,
        val device: String,
        val deviceType: String,
        val deviceVersion: String,
        val platform: String,
        val osVersion: String,
        val appName: String,
        val appVersion: String,
        val siteDifferentiator: String,
        val keyPrefix: OmnitureKeyPrefixes = OmnitureKeyPrefixes.NONE
    )

    /**
     * The last four members have default getters (null, false, false and an empty string), so
     * implementers only need to override them when they have a value.
     */
    interface EnvironmentData {
        val isAuthenticated: Boolean
        val userTier: String
        val profileId: String
        val isRegisteredUser: Boolean
        val affiliateId: String
        val campaignId: String
        val mediaDisplayOutlet: String
        val connectionType: String
        val orientation: String
        val oneIdClientId: String
        val mvpdId: String
        val mvpdName: String
        val mvpdCountry: String
        val templateTestingName: String
        val swId: String
        val subscription: String
        val usPrivacy: Boolean?
            get() = null
        val limitAdTracking: Boolean
            get() = false
        val personalization: Boolean
            get() = false
        val deviceAdId: String
            get() = ""
    }

    /**
     * Every flag defaults to false, so an implementation that overrides nothing reports all three
     * settings as off.
     */
    interface UserSettingsData {
        val isBreakingNewsEnabled: Boolean
            get() = false
        val isNextVideoEnabled: Boolean
            get() = false
        val isLiveBroadcastEnabled: Boolean
            get() = false
    }
}

/*
 * Holds the single Nielsen AppSdk instance and passes configuration, opt-out and disable requests
 * to it. load builds the app-data JSON from a NielsenConfiguration, adding the location, zip and
 * debug keys only when they are set, then replaces the SDK instance. Until load has run, the other
 * calls do nothing and return false or null. Opt-out is switched by handing one of two fixed URLs
 * to the SDK.
 */
package com.evtetec.datg.groot.nielsen

import com.evtetec.datg.groot.Groot
import com.nielsen.app.sdk.AppSdk
import com.nielsen.app.sdk.IAppNotifier
import org.json.JSONObject

object Nielsen : IAppNotifier {

    private const val NIELSEN_URL_OPT_IN: String = "nielsenappsdk://0"
    private const val NIELSEN_URL_OPT_OUT: String = "nielsenappsdk://1"

    internal var appSdk: AppSdk? = null

    /**
     * False both when the user is opted in and when no SDK has been loaded.
     */
    val optOutStatus: Boolean
        get() = appSdk?.getOptOutStatus() ?: false

    val optOutUrl: String?
        get() = appSdk?.userOptOutURLString()

    fun appDisableApi(disable: Boolean) {

        Groot.debug("Nielsen appDisableApi called | disable = $disable")

        appSdk?.appDisableApi(disable)
    }

    internal fun load(configuration: NielsenConfiguration) {
        val appDataWrapper =
            JSONObject()
                .put("appId", configuration.appId)
                .put("appName", configuration.appName)
                .put("appVersion", configuration.appVersion)
                .put("sfcode", configuration.collectionType.value)
                .put("dma", configuration.dma)

        configuration.latitude?.let {
            appDataWrapper.put("lat", it)
        }
        configuration.longitude?.let {
            appDataWrapper.put("lon", it)
        }
        configuration.zipCode?.let {
            appDataWrapper.put("zip", it)
        }

        if (configuration.enableNielsenSdkDebugLogs) {
            appDataWrapper.put("nol_devDebug", "DEBUG")
        }

        // Carry the previous opt-out status over to the new SDK instance
        val optOut = appSdk?.getOptOutStatus()
        // The status must be read before this assignment, because the old instance is dropped
        // here.
        appSdk = AppSdk(configuration.context, appDataWrapper, this)
        optOut?.let {
            updateOptOut(it)
        }

        // Only an explicit false disables the API; null or true leave it enabled.
        if (configuration.usPrivacy == false) {
            appDisableApi(true)
        }
    }

    override fun onAppSdkEvent(timestamp: Long, code: Int, description: String?) {
        Groot.debug("Nielsen onAppSdkEvent timestamp: $timestamp, code: $code, description: $description")
    }

    fun updateOptOut(optOut: Boolean): Boolean {
        val url = if (optOut) NIELSEN_URL_OPT_OUT else NIELSEN_URL_OPT_IN
        return updateOptOut(url)
    }

    private fun updateOptOut(url: String?): Boolean {
        return appSdk?.userOptOut(url) ?: false
    }
}

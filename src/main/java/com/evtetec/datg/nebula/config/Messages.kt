/*
 * Fetches the startup messages as JSON for a given locale. The "messages" web service entry is
 * looked up first, and a configuration guard may supply the result directly. Otherwise the service
 * URL has %LOCALE% replaced and gets an appversion header when a version is set. That request is
 * then tracked, parsed as JSON and routed through the shared API error handling.
 */
package com.evtetec.datg.nebula.config

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.track
import com.evtetec.datg.nebula.config.model.BaseParams
import com.evtetec.datg.nebula.config.model.WebService
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json
import io.reactivex.Single
import org.json.JSONObject

object Messages {

    private const val MESSAGES_WEB_SERVICE = "messages"

    /**
     * Requests only the startup messages for configuration
     *
     * @param locale The language code for the message localization: eg 'en'
     */
    @JvmStatic
    fun requestMessages(locale: String): Single<JSONObject> {
        val webService = Guardians.getWebService(MESSAGES_WEB_SERVICE)
        val params = Messages.MessagesParams

        val result = webService.configurationGuard<JSONObject>(
            params,
            Component.NOVA_CORPS_STARTUP,
            Element.STARTUP_MESSAGES
        )

        // A non-null guard result skips the network call entirely, and the return inside run exits
        // requestMessages itself.
        return result ?: run {
            val url = webService!!.url.replace("%LOCALE%", locale)
            // Create a request
            val rocket = Rocket[url]

            Guardians.version?.let { rocket.header("appversion", it) }

            return rocket.create()
                .track()
                .json()
                .handleApiError(Component.CONFIGURATION_MANAGER, Element.STARTUP_MESSAGES)
        }

    }

    private object MessagesParams : BaseParams() {
        /**
         * Startup messages take no request parameters, so validation always passes.
         */
        override fun hasValidParams(): Boolean = true
    }
}

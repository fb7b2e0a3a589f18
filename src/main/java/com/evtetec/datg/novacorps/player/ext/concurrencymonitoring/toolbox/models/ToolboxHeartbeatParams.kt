/*
 * Builds a JSON string from a player value and an optional token.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox.models

import org.json.JSONObject

class ToolboxHeartbeatParams(
        private val player: String,
        private val token: String? = null) {

    fun toJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("player", player)
        // A null token becomes an empty string, so the "token" key is always present.
        jsonObject.put("token", token ?: "")
        return jsonObject.toString()
    }
}

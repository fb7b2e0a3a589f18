/*
 * Holds one response from the concurrency service. The JSON constructor starts from the defaults
 * and overwrites all five fields, and it throws JSONException when org.json cannot read a key.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox

import org.json.JSONException
import org.json.JSONObject

data class ToolboxConcurrencySession(
        var success: Boolean = false,
        var playerId: String = "",
        var position: Int = 0,
        var token: String = "",
        var status: String = ""
) {
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this() {
        success = json.getBoolean("success")
        // The player id comes from the key "player".
        playerId = json.getString("player") ?: ""
        position = json.getInt("position")
        token = json.getString("token") ?: ""
        status = json.getString("status") ?: ""
    }
}

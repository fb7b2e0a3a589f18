/*
 * Holds a toolbox error response parsed from JSON, with the nested "error" object turned into a
 * ToolboxError; a parse failure is logged, not thrown.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox.models

import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

/**
 * Toolbox Error JSON Data Class.
 */
data class ErrorResult(var code: String? = null,
                       var message: String? = null,
                       var status: Int? = null,
                       var errorDetails: ToolboxError? = null) {
    companion object {
        private const val KEY_CODE = "code"
        private const val KEY_MESSAGE = "message"
        private const val KEY_STATUS = "status"
        private const val KEY_ERROR_DETAILS = "error"
    }

    constructor(json: JSONObject) : this() {
        // Fields fill in order, so a missing "status" key leaves status and errorDetails null but
        // keeps code and message.
        try {
            code = json.getString(KEY_CODE)
            message = json.getString(KEY_MESSAGE)
            status = json.getInt(KEY_STATUS)
            val jsonObject = json.getJSONObject(KEY_ERROR_DETAILS)
            errorDetails = ToolboxError(jsonObject)
        } catch (e: JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }
}

/*
 * Parses a toolbox error detail object from JSON into three nullable strings, logging instead of
 * throwing when a key is missing or mistyped.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox.models

import com.evtetec.datg.groot.Groot

import org.json.JSONException
import org.json.JSONObject

/**
 * Toolbox Error JSON Data Class.
 */
data class ToolboxError(var code: String? = null, var name: String? = null, var details: String? = null) {
    companion object {
        private const val KEY_CODE = "code"
        /**
         * name is read from the "message" key and details from the "errorDetails" key.
         */
        private const val KEY_NAME = "message"
        private const val KEY_STATUS_CODE = "errorDetails"
    }
    constructor(json: JSONObject) : this() {
        try {
            code = json.getString(KEY_CODE)
            name = json.getString(KEY_NAME)
            details = json.getString(KEY_STATUS_CODE)
        } catch (e: JSONException) {
            Groot.error("Error parsing Info: ${e.message}")
        }
    }
}

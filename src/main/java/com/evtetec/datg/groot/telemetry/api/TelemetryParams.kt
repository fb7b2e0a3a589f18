/*
 * Serializes telemetry records into a JSON array string in which each entry is an object keyed by
 * the record's eventName and holding its properties. Records with a null or empty name are left
 * out. Collections and maps are wrapped as JSON arrays and objects, and putNotEmpty drops null
 * values and blank strings.
 */
package com.evtetec.datg.groot.telemetry.api

import com.evtetec.datg.groot.telemetry.TelemetryFileData
import org.json.JSONArray
import org.json.JSONObject

class TelemetryParams(val events: List<TelemetryFileData>) {

    fun toJson(): String {
        val jsonArray = JSONArray()

        // For example, two records named a and b give [{"a":{...}},{"b":{...}}].
        for (e in events) {
            val json = JSONObject()
            val key = e.eventName

            if (!key.isNullOrEmpty()) {
                json.put(key, getJson(e.event))
                jsonArray.put(json)
            }
        }

        return jsonArray.toString()
    }

    private fun getJson(eventProperties: Map<String, Any?>): JSONObject {
        val json = JSONObject()

        for ((key, value) in eventProperties) {
            when (value) {
                is Collection<*> -> json.putNotEmpty(key, JSONArray(value))
                is Map<*, *> -> json.putNotEmpty(key, JSONObject(value))
                else -> json.putNotEmpty(key, value)
            }
        }

        return json
    }

    /**
     * An empty collection is still written, because only nulls and blank strings such as "  " are
     * skipped.
     */
    fun JSONObject.putNotEmpty(key: String, value: Any?) {
        if (value != null && (value !is String || !value.isBlank())) {
            put(key, value)
        }
    }

}

package com.evtetec.datg.nebula.presentation.model

import org.json.JSONObject

/**
 * The distributors that the TV provider picker offers, in the order the service lists them.
 */
class MvpdPicker(json: JSONObject) {

    val distributors: List<Distributor> = json.optJSONArray(KEY_DISTRIBUTOR)?.let { array ->
        (0 until array.length()).map { Distributor(array.getJSONObject(it)) }
    }.orEmpty()

    companion object {
        private const val KEY_DISTRIBUTOR = "distributor"
    }
}

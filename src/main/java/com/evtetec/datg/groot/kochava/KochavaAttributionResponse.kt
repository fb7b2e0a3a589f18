/*
 * Holds the raw attribution JSON and whether the install was attributed.
 */
package com.evtetec.datg.groot.kochava

import org.json.JSONObject

data class KochavaAttributionResponse(
    val rawAttributionData: JSONObject,
    val isAttributed: Boolean) {

    val deferredDeepLink
        get() = getDeferredDeepLinkUri(rawAttributionData)
}

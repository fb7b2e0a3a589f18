/*
 * Pulls the deferred deep link URI out of the click object of an attribution JSON.
 */
package com.evtetec.datg.groot.kochava

import org.json.JSONObject

private const val ATTRIBUTE_CLICK = "click"
private const val ATTRIBUTE_DEEPLINK = "deeplink"

internal fun getDeferredDeepLinkUri(attribution: JSONObject): String? {
    val clickObject = attribution.get(ATTRIBUTE_CLICK) as? JSONObject
    val uri = clickObject?.get(ATTRIBUTE_DEEPLINK) as? String
    // Blank or non-string links become null.
    return if (uri != null && !uri.isBlank()) uri else null
}

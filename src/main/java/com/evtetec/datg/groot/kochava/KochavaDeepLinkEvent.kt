/*
 * An event carrying a deep link URI, always named with the deep link event name.
 */
package com.evtetec.datg.groot.kochava

data class KochavaDeepLinkEvent(val deepLinkUri: String) :
    KochavaEvent(EventName.DEEPLINK.value)

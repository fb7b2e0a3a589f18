/*
 * Gives implementers default methods that turn navigation actions into Kochava events: the three
 * screen views become custom events named from EventName values, a deep link becomes a deep-link
 * event carrying the URI, and each event goes to Groot.log.
 */
package com.evtetec.datg.groot.kochava.measurement

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.kochava.EventName
import com.evtetec.datg.groot.kochava.KochavaCustomEvent
import com.evtetec.datg.groot.kochava.KochavaDeepLinkEvent
import com.evtetec.datg.groot.kochava.KochavaEvent

interface KochavaNavigationMeasurement {
    fun browseScreenView() {
        track(KochavaCustomEvent(name = EventName.BROWSE.value))
    }

    fun deeplink(uri: String) {
        track(KochavaDeepLinkEvent(deepLinkUri = uri))
    }

    fun liveTvScreenView() {
        track(KochavaCustomEvent(name = EventName.LIVE_TV.value))
    }

    fun newsScreenView() {
        track(KochavaCustomEvent(name = EventName.NEWS.value))
    }

    /**
     * Private, so implementers cannot override or call it, and every method above logs through
     * this one path.
     */
    private fun track(event: KochavaEvent) = Groot.log(event = event)
}

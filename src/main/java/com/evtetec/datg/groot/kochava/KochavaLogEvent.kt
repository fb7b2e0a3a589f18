/*
 * Gives subclasses one protected track call that wraps the given properties, measurement type,
 * deeplink and show title in a KochavaEvent and logs it through Groot.
 */
package com.evtetec.datg.groot.kochava

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot

abstract class KochavaLogEvent {
    /**
     * A call without properties gets a fresh EventProperties each time, because Kotlin evaluates
     * default arguments per call.
     */
    protected fun track(
        properties: EventProperties = EventProperties(),
        type: KochavaMeasurement.Type? = null,
        deeplinkUri: String? = null,
        showTitle: String? = null
    ) {
        Groot.log(
            KochavaEvent("",
                properties,
                type,
                deeplinkUri,
                showTitle
            ) as Event
        )
    }
}

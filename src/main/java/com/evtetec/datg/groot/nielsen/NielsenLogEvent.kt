/*
 * Subclasses call track to log an unnamed NielsenEvent, carrying properties and an optional
 * operation, through Groot.
 */
package com.evtetec.datg.groot.nielsen

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot

abstract class NielsenLogEvent {

    protected fun track(
        properties: EventProperties = EventProperties(),
        operation: NielsenMeasurement.Operation? = null
    ) {
        Groot.log(NielsenEvent("", properties, operation))
    }
}

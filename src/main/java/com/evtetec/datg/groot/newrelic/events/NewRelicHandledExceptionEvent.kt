/*
 * Pairs a Throwable with properties for NewRelicWriter to record as a handled exception.
 */
package com.evtetec.datg.groot.newrelic.events

data class NewRelicHandledExceptionEvent(
    val exception: Throwable,
    override val properties: MutableMap<String, Any?>
) : NewRelicEvent("", properties)

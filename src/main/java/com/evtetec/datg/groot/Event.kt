/*
 * Base type for named events that carry a level and a mutable property map. Its toString text is
 * the message ConsoleWriter writes.
 */
package com.evtetec.datg.groot

abstract class Event(open val name: String,
                     val logLevel: LogLevel,
                     open val properties: MutableMap<String, Any?>) {

    override fun toString() = "Event(name='$name', logLevel=$logLevel, properties=$properties)"

}

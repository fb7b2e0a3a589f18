/*
 * Base for Omniture events: subclasses fill defaults and call track with a tag ID. track adds tag
 * and optional client-time fields, then passes defaults combined with the per-call properties to
 * Groot.log.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class OmnitureLogEvent internal constructor(
    val name: String,
    val specifier: OmnitureEvent.Specifier,
    private val calculateClientTime: (() -> Long?)? = null
) {
    internal var defaults = EventProperties()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    protected fun track(
        properties: EventProperties = EventProperties(),
        type: String = name,
        specifier: OmnitureEvent.Specifier = this.specifier
    ) {
        // Adds the custom event mapped to this tag, if there is one
        OmnitureConstants.EventTypes.INSTANCE.getCustomEventFrom(type)?.apply {
            properties.put("event", this)
        }
        properties.put("tagid", type)
        // client_time is added only when a calculator was supplied and it returns non-null.
        calculateClientTime?.apply {
            invoke()?.let { properties.put("client_time", it) }
        }
        // The logged name is always this event's name, while type, the tag ID, travels separately.
        Groot.log(OmnitureEvent(name, (defaults + properties) as MutableMap<String, Any?>, specifier, type))
    }

    protected fun formatDate(date: Date?): String? {
        return date?.run {
            dateFormat.format(this)
        }
    }
}

/*
 * Wraps an analytics event and checks it before logging. track passes it to Groot.log only when an
 * ACTION event has a non-empty type or a STATE event a non-empty pageName. Otherwise it reports
 * the problem through Groot.error and drops the event.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel

/**
 * type and pageName default to the tagid and page_name_custom entries read once at construction,
 * so later edits to properties do not change them.
 */
data class OmnitureEvent(
    override val name: String = "",
    override val properties: MutableMap<String, Any?>,
    var specifier: Specifier,
    val type: String? = properties["tagid"]?.toString(),
    val pageName: String? = properties["page_name_custom"]?.toString()
) : Event(name, LogLevel.OMNITURE, properties) {

    fun track() {

        when (specifier) {
            Specifier.ACTION -> {
                if (type.isNullOrEmpty()) {
                    Groot.error("Omniture ACTION event, type is null, tagid property should be provided.")
                    return
                }
            }
            Specifier.STATE -> {
                if (pageName.isNullOrEmpty()) {
                    Groot.error("Omniture STATE event, pageName is null, page_name_custom property should be provided.")
                    return
                }
            }
        }

        Groot.log(this)
    }

    enum class Specifier {
        ACTION,
        STATE
    }
}

package com.evtetec.datg.groot.omniture

/**
 * The module (section) of a layout an event happens in, with its position on the page.
 */
data class OmnitureModule(
    val title: String,
    val type: String,
    val position: Int
)

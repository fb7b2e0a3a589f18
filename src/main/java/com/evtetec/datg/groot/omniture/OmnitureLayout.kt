package com.evtetec.datg.groot.omniture

/**
 * The page (layout) an event happens on, as the page and section names report it.
 */
data class OmnitureLayout(
    val title: String,
    val type: String
)

package com.evtetec.datg.groot.kochava

/**
 * add any custom event that you have created in your kochava dashboard for use as a measurable
 */
data class KochavaCustomEvent(override val name: String) : KochavaEvent(name)

/*
 * Converts a Boolean to Omniture's flag form: "Y" for true, "N" for false.
 */
package com.evtetec.datg.groot.omniture

fun Boolean.toOmnitureBoolean(): String = if (this) "Y" else "N"

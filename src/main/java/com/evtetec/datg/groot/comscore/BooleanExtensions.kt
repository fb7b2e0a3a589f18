/*
 * Converts a Boolean to comScore's flag form: "1" for true, "0" for false.
 */
package com.evtetec.datg.groot.comscore

fun Boolean.toComScoreBoolean(): String = if (this) "1" else "0"

/*
 * Converts a Boolean to Nielsen's flag form: "y" for true, "n" for false.
 */
package com.evtetec.datg.groot.nielsen

fun Boolean.toNielsenBoolean(): String = if (this) "y" else "n"

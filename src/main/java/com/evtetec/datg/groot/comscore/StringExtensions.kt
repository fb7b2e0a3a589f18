/*
 * Maps null, empty or blank strings to "*null" and keeps any other string.
 */
package com.evtetec.datg.groot.comscore

internal fun String?.valueOrNull(): String = this.takeUnless { it.isNullOrBlank() } ?: "*null"

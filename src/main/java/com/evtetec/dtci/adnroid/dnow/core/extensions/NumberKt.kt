package com.evtetec.dtci.adnroid.dnow.core.extensions

/** The value, or [default] when there is none. */
fun Int?.orDefaultInt(default: Int): Int = this ?: default

/** The value, or [default] when there is none. */
fun Long?.orDefaultLong(default: Long): Long = this ?: default

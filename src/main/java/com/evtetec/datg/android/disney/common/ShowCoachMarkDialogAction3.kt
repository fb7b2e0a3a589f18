/*
 * A singleton function that takes no arguments and returns null, typed Nothing?.
 */
package com.evtetec.datg.android.disney.common

internal object ShowCoachMarkDialogAction3 : (() -> Nothing?) {
    override fun invoke(): Nothing? = null
}

/*
 * A singleton (Boolean) -> Unit function that ignores its argument and does nothing.
 */
package com.evtetec.datg.android.disney.common

internal object ShowSheetAction1 : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {}
}

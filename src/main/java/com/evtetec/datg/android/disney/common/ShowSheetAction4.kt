/*
 * A singleton Boolean-taking function object; the flag is ignored, nothing happens.
 */
package com.evtetec.datg.android.disney.common

internal object ShowSheetAction4 : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {}
}

/*
 * A singleton zero-argument function object; calling it has no effect.
 */
package com.evtetec.datg.android.disney.common

internal object ShowMessageDialogWithVideoAction6 : (() -> Unit) {
    override fun invoke() {}
}

/*
 * A singleton zero-argument function object; each call returns Unit immediately.
 */
package com.evtetec.datg.android.disney.common

internal object ShowMessageDialogWithVideoAction1 : (() -> Unit) {
    override fun invoke() {}
}

/*
 * A singleton no-argument function object whose invoke has an empty body.
 */
package com.evtetec.datg.android.disney.common

internal object ShowMessageDialogWithVideoAndSoundAction2 : (() -> Unit) {
    override fun invoke() {}
}

/*
 * A singleton no-argument function object whose invoke body is empty.
 */
package com.evtetec.datg.android.disney.common

internal object ShowMessageDialogWithImageAction2 : (() -> Unit) {
    override fun invoke() {}
}

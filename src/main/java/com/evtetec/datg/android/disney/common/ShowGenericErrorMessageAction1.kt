/*
 * A singleton no-argument function object whose invoke body is empty.
 */
package com.evtetec.datg.android.disney.common

internal object ShowGenericErrorMessageAction1 : (() -> Unit) {
    override fun invoke() {}
}

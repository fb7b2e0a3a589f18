/*
 * Shared no-argument action object whose invocation does nothing.
 */
package com.evtetec.datg.android.starlord.common.extensions

internal object ProfileResiliencyAction : () -> Unit {
    override fun invoke() {
    }
}

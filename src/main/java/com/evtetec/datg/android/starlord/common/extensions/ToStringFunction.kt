/*
 * Function object that renders any value as its toString text; null gives "null".
 */
package com.evtetec.datg.android.starlord.common.extensions

internal object ToStringFunction : (Any?) -> CharSequence {
    override fun invoke(subject: Any?) = subject.toString()
}

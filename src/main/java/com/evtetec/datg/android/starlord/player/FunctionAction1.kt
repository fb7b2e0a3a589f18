/*
 * Wraps a Kotlin lambda as an RxJava 1 Action1, forwarding each value.
 */
package com.evtetec.datg.android.starlord.player

import rx.functions.Action1

class FunctionAction1(private val function: (Any?) -> Unit): Action1<Any> {
    override fun call(value: Any?) {
        function(value)
    }
}

/*
 * Wraps a value of any type with an OK, not-authenticated or expired outcome.
 */
package com.evtetec.datg.android.starlord

class ContentAvailability<T>(
    var data: T,
    var result: Result
) {
    enum class Result {
        OK,
        NOT_AUTHENTICATED,
        EXPIRED
    }
}

/*
 * Wraps a request execution failure; the detail defaults to the cause's message.
 */
package com.evtetec.datg.rocket

class RocketRequestFailedException(val request: Request, cause: Throwable, detail: String? = cause.message)
    : Exception("Rocket request failed: $detail\nRequest: $request", cause)

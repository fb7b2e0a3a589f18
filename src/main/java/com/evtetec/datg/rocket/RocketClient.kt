/*
 * Defines what a Rocket HTTP client must do: turn a Request into a Response, cancel requests,
 * cache, set timeouts, manage cookies and hold a mutable defaultHeaders map.
 */
package com.evtetec.datg.rocket

import java.io.File
import java.io.IOException

interface RocketClient {

    val defaultHeaders: MutableMap<String, String>

    fun cancel(request: Request)
    fun createCache(cacheDir: File, maxSize: Long)
    fun setTimeouts(connect: Long, write: Long, read: Long)
    /**
     * Edits defaultHeaders in place. Rocket.create layers that map over the global headers and
     * under the request's own headers.
     */
    fun addDefaultHeader(key: String, value: String) {
        defaultHeaders.put(key, value)
    }

    fun removeDefaultHeader(key: String) {
        defaultHeaders.remove(key)
    }

    @Throws(IOException::class)
    fun execute(request: Request): Response

    fun addCookie(name: String, value: String, domain: String, path: String? = null, expires: Long? = null)
    fun addCookie(domain: String, cookie: String)
    fun removeCookie(name: String, domain: String): Boolean
}

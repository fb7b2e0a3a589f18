package com.evtetec.datg.groot.omniture

import android.content.Context
import java.util.UUID

/**
 * Keeps the Omniture session id: a session lasts while events keep coming within the timeout, and
 * the first event after a gap or after [expireSession] starts a new one.
 */
object OmnitureSessionManager {

    var context: Context? = null

    private var timeout = 30 * 60 * 1000L
    private var lastRefresh = 0L

    var sessionId: String = ""
        private set

    fun initialize(context: Context, timeout: Long) {
        this.context = context
        this.timeout = timeout
    }

    /**
     * Called for every event: starts a new session when none is running or the last one timed out.
     */
    @Synchronized
    fun refreshTimer() {
        val now = System.currentTimeMillis()
        if (sessionId.isEmpty() || now - lastRefresh > timeout) {
            sessionId = UUID.randomUUID().toString()
        }
        lastRefresh = now
    }

    @Synchronized
    fun expireSession() {
        sessionId = ""
    }
}

/*
 * Pairs a session START or END with its session id, as SessionManager emits it through
 * sessionUpdateObserver.
 */
package com.evtetec.datg.groot.telemetry

data class SessionState(val type: SessionEvent.Type, val sessionId: String)

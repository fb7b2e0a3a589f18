/*
 * Reports session lifecycle telemetry as session_event records at HIGH priority. The user type
 * given at construction is written once into defaults and stays fixed for that instance. Each
 * session call builds a fresh property set from its arguments and passes it to track, and which
 * screen, referrer and search keys appear depends on the session Type.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties

class SessionEvent internal constructor(
    userType: SessionUserType,
) : TelemetryLogEvent(name = "session_event", priority = TelemetryEvent.Priority.HIGH) {

    /**
     * Runs once per instance, so an instance built with ANONYMOUS keeps user_type anonymous for
     * every later session call; reporting a different user type needs a new SessionEvent.
     */
    init {
        defaults = EventProperties().apply {
            put("user_type", userType.value)
        }
    }

    enum class Type(val value: String) {
        START("session_started"),
        END("session_ended"),
        UPDATE("updated"),
    }

    /**
     * Auth states are sent as the strings 1 and 0, not as booleans.
     */
    enum class AuthStatus(val value: String) {
        AUTHENTICATED("1"),
        UNAUTHENTICATED("0"),
    }

    enum class SessionUserType(val value: String) {
        ANONYMOUS("anonymous"),
        ONE_ID("oneid"),
    }

    fun session(
        type: Type,
        sessionId: String,
        userId: String,
        userIdSender: String? = null,
        oneIdAuthStatus: AuthStatus,
        mvpdAuthStatus: AuthStatus,
        ipAddress: String? = null,
        lbsZipCode: String? = null,
        lbsLatitude: String? = null,
        lbsLongitude: String? = null,
        affiliate: String,
        mvpd: String? = null,
        mvpdId: String,
        mvpdMui: String,
        connectionType: String,
        entryScreen: String? = null,
        exitScreen: String? = null,
        referrer: String? = null,
        searchKeywords: String?,
        isp: String?,
        dma: String? = null,
        profileId: String? = null,
    ) {
        val event = EventProperties().apply {
            put("event_type", type.value)
            put("session_id", sessionId)
            put("user_id", userId)
            put("user_id_sender", userIdSender)
            put("oneid_auth_status", oneIdAuthStatus.value)
            put("mvpd_auth_status", mvpdAuthStatus.value)
            put("ip", ipAddress)
            put("lbs_zip_code", lbsZipCode)
            put("lbs_lat", lbsLatitude)
            put("lbs_long", lbsLongitude)
            put("affiliate", affiliate)
            put("mvpd", mvpd)
            put("mvpd_id", mvpdId)
            put("mui", mvpdMui)
            put("connection_type", connectionType)
            put("isp", isp)
            put("dma", dma)
            put("profile_id", profileId)
            // Only START adds entry_screen, referrer and search_keywords, and only END adds
            // exit_screen; UPDATE adds none of them. Arguments meant for other types are dropped,
            // so entryScreen given with Type.END never reaches the event, yet searchKeywords must
            // still be passed on every call because it has no default.
            if (type == Type.START) {
                put("entry_screen", entryScreen)
                put("referrer", referrer)
                put("search_keywords", searchKeywords)
            }
            if (type == Type.END) {
                put("exit_screen", exitScreen)
            }
        }

        track(event)
    }
}

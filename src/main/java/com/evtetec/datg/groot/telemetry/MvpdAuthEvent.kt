/*
 * Reports MVPD sign-in telemetry under the "mvpd_auth_event" name with LOW priority. Each method
 * builds a fresh EventProperties map with an event_type tag, the mvpd name and any method-specific
 * keys, then passes it to the inherited track call. No state is kept between calls. Login methods
 * carry an auth code, authN methods carry a MvpdAuthNType, and authZ methods carry a video ID.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties

class MvpdAuthEvent : TelemetryLogEvent("mvpd_auth_event", TelemetryEvent.Priority.LOW) {

    /**
     * Only the value string is sent, as authN_type, so renaming a constant leaves the data
     * unchanged but changing a value does not.
     */
    enum class MvpdAuthNType(val value: String) {
        REGULAR("regular"),
        HBA("hba")
    }

    fun authAttempt(mvpd: String, authCode: String) {
        val properties = EventProperties()
        properties["event_type"] = "login_attempt"
        properties["mvpd"] = mvpd
        properties["auth_code"] = authCode
        track(properties)
    }

    fun authSSO(mvpd: String) {
        val properties = EventProperties()
        properties["event_type"] = "login_sso"
        properties["mvpd"] = mvpd
        track(properties)
    }

    fun authSuccess(mvpd: String, authCode: String) {
        val properties = EventProperties()
        properties["event_type"] = "login_success"
        properties["mvpd"] = mvpd
        properties["auth_code"] = authCode
        track(properties)
    }

    @JvmOverloads
    fun authFailure(mvpd: String, authCode: String, errorMessage: String? = null) {
        val properties = EventProperties()
        properties["event_type"] = "login_failure"
        properties["mvpd"] = mvpd
        properties["auth_code"] = authCode
        // errorMessage defaults to null and is stored as given, so the key is set even when no
        // message was passed.
        properties["error_message"] = errorMessage
        track(properties)
    }

    fun authLogout(mvpd: String) {
        val properties = EventProperties()
        properties["event_type"] = "logout"
        properties["mvpd"] = mvpd
        track(properties)
    }

    fun authNSuccess(mvpd: String, authNType: MvpdAuthNType) {
        val properties = EventProperties()
        properties["event_type"] = "authN_success"
        properties["mvpd"] = mvpd
        // Sends the enum's value rather than the constant name, e.g. HBA becomes "hba".
        properties["authN_type"] = authNType.value
        track(properties)
    }

    @JvmOverloads
    fun authNFailure(mvpd: String, authNType: MvpdAuthNType, errorMessage: String? = null) {
        val properties = EventProperties()
        properties["event_type"] = "authN_failure"
        properties["mvpd"] = mvpd
        properties["authN_type"] = authNType.value
        properties["error_message"] = errorMessage
        track(properties)
    }

    fun authNExpired(mvpd: String) {
        val properties = EventProperties()
        properties["event_type"] = "authN_expired"
        properties["mvpd"] = mvpd
        track(properties)
    }

    /**
     * Authorization is recorded per video: the video ID goes with the mvpd, unlike the login and
     * authN calls.
     */
    fun authZSuccess(mvpd: String, videoId: String) {
        val properties = EventProperties()
        properties["event_type"] = "authZ_success"
        properties["mvpd"] = mvpd
        properties["video_id"] = videoId
        track(properties)
    }

    @JvmOverloads
    fun authZFailure(mvpd: String, videoId: String, errorMessage: String? = null) {
        val properties = EventProperties()
        properties["event_type"] = "authZ_failure"
        properties["mvpd"] = mvpd
        properties["video_id"] = videoId
        properties["error_message"] = errorMessage
        track(properties)
    }
}

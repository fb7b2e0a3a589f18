package com.evtetec.datg.android.starlord.analytics.newrelic

import com.evtetec.datg.groot.newrelic.events.ErrorEvent

class NewRelicTracker {

    /**
     * Tracks a login attempt.
     * Sends a custom "Login Attempt" error.
     * @param mvpd The name of the MVPD.
     */
    fun trackLoginAttempt(mvpd: String) {
        // The exception exists only to carry the "Login Attempt" message and a stack trace.
        val exception = Exception("Login Attempt")
        // Login attempts are sent with an empty error code.
        val event = ErrorEvent("", exception.message, exception)
        // The second argument is always an empty string here.
        event.trackLoginAttempt(mvpd, "")
    }

    /**
     * Tracks an ad error.
     * Sends an ad error.
     * @param code The error code from the source of the error.
     * @param message The error message from the source of the error.
     * @param stackTrace The stack trace from the source of the error.
     */
    fun trackAdError(code: String,
                     message: String?,
                     stackTrace: Throwable,
                     adId: String? = null,
                     adName: String? = null,
                     adBreakId: String? = null,
                     adType: String? = null,
                     adSource: String? = null,
                     adProvider: String? = null) {

        // All ad fields are optional and default to null, so callers can pass only what they know.
        val event = ErrorEvent(code, message, stackTrace)
        event.trackAdError(adId, adName, adBreakId, adType, adSource, adProvider)
    }

    /**
     * Tracks an error.
     * Sends an error.
     * @param code The error code from the source of the error.
     * @param message The error message from the source of the error.
     * @param stackTrace The stack trace from the source of the error.
     */
    fun trackError(code: String, message: String?, stackTrace: Throwable) {

        // The same ErrorEvent shape is used by every method; only the track call decides the
        // category.
        val event = ErrorEvent(code, message, stackTrace)
        event.trackError()
    }

    /**
     * Tracks a game error.
     * Sends a game error.
     * @param code The error code from the source of the error.
     * @param message The error message from the source of the error.
     * @param stackTrace The stack trace from the source of the error.
     */
    fun trackGameError(code: String,
                       message: String?,
                       stackTrace: Throwable) {

        val event = ErrorEvent(code, message, stackTrace)
        event.trackGameError()
    }

    /**
     * Tracks an MVPD error.
     * Sends an MVPD error.
     * @param code The error code from the source of the error.
     * @param message The error message from the source of the error.
     * @param stackTrace The stack trace from the source of the error.
     */
    fun trackMvpdError(code: String,
                       message: String?,
                       stackTrace: Throwable) {

        val event = ErrorEvent(code, message, stackTrace)
        event.trackMvpdError()
    }

    /**
     * Tracks a Page error.
     * Sends a Page error.
     * @param code The error code from the source of the error.
     * @param message The error message from the source of the error.
     * @param stackTrace The stack trace from the source of the error.
     */
    fun trackPageError(code: String,
                       message: String?,
                       stackTrace: Throwable) {

        val event = ErrorEvent(code, message, stackTrace)
        event.trackPageError()
    }

    /**
     * Tracks a rewards game error.
     * Sends a rewards game id and a profile id associated with the rewards game error.
     * @param code The error code from the source of the error.
     * @param message The error message from the source of the error.
     * @param stackTrace The stack trace from the source of the error.
     * @param gameId The id of the game with the rewards game error.
     * @param profileId The profile associated with the rewards game error.
     */
    fun trackRewardsGameError(code: String,
                              message: String?,
                              stackTrace: Throwable,
                              gameId: String,
                              profileId: String) {

        // Unlike the other error methods, gameId and profileId must be non-null here.
        val event = ErrorEvent(code, message, stackTrace)
        event.trackRewardsGameError(gameId, profileId)
    }

    /**
     * Tracks a video error.
     * Sends a video error.
     * @param code The error code from the source of the error.
     * @param message The error message from the source of the error.
     * @param stackTrace The stack trace from the source of the error.
     * @param videoId The id of the video currently being played when the error occurred.
     */
    fun trackVideoError(code: String,
                        message: String?,
                        stackTrace: Throwable,
                        videoId: String? = null) {

        // videoId defaults to null when no video is playing.
        val event = ErrorEvent(code, message, stackTrace)
        event.trackVideoError(videoId)
    }
}

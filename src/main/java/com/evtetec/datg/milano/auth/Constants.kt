package com.evtetec.datg.milano.auth

import com.evtetec.datg.novacorps.auth.NotAuthenticated

/**
 * Holds a shared default status, so equality checks and persisted defaults use the same values.
 */
class Constants {
    companion object {
        /**
         * The NOT_AUTHENTICATED object representing the unauthenticated state/status.
         */
        val NOT_AUTHENTICATED = NotAuthenticated(errorMessage = null, reason = NotAuthenticated.Reason.NOT_AUTHENTICATED)
    }
}

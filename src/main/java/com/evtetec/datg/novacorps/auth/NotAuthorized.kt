/*
 * Describes a failed authorization status with an optional message and a required reason.
 */
package com.evtetec.datg.novacorps.auth

data class NotAuthorized(val errorMessage: String? = null, val reason : NotAuthorized.Reason) : AuthorizationStatus() {

    enum class Reason {
        NOT_AUTHORIZED,
        SERVICE_ERROR
    }

    constructor(reason: Reason): this(null, reason)
}

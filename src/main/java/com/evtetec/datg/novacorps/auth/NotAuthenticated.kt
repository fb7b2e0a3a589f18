/*
 * Describes a failed authentication status, with an optional message, a required reason and
 * optional access tags.
 */
package com.evtetec.datg.novacorps.auth

data class NotAuthenticated(val errorMessage: String? = null, val reason: NotAuthenticated.Reason,
        var accessTags: List<String>? = null) : AuthenticationStatus() {

    enum class Reason {
        NOT_AUTHENTICATED,
        SERVICE_ERROR,
        EXPIRED
    }

    /**
     * Leaves both message and tags null.
     */
    constructor(reason: Reason): this(null, reason, null)
    constructor(errorMessage: String?, reason: Reason): this(errorMessage, reason, null)
}

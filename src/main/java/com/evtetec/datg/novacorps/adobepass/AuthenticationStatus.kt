package com.evtetec.datg.novacorps.adobepass

import com.evtetec.datg.novacorps.adobepass.models.Authentication

/**
 * The result of the authentication check; the authentication, the result, and the error message
 */
data class AuthenticationStatus(val authentication: Authentication?, val result: Result, val errorMessage: String?) {
    /**
     * EXPIRED is kept apart from NOT_AUTHENTICATED so callers can tell a lapsed session from none.
     */
    enum class Result {
        AUTHENTICATED, NOT_AUTHENTICATED, ADOBE_ERROR, EXPIRED
    }

}

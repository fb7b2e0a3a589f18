package com.evtetec.datg.novacorps.adobepass

import com.evtetec.datg.novacorps.adobepass.models.AuthorizationToken

/**
 * The result of the authorization status; the authorization token, a boolean of authorized or not, the
 * adobe error boolean, and the error message
 */
data class AuthorizationStatus(val authorization: AuthorizationToken?, val result: Boolean, val adobeError: Boolean, val errorMessage: String?)

/*
 * Holds an optional authentication and an optional registration code, both mutable and null by
 * default.
 */
package com.evtetec.datg.milano.auth.clientless

import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.RegistrationCode

data class AuthenticationResult(
    var authentication: Authentication? = null,
    var registrationCode: RegistrationCode? = null
)

/*
 * AccessEnablerResult that carries an authentication status.
 */
package com.evtetec.datg.novacorps.auth

data class AuthStatus(
    val authenticationStatus: AuthenticationStatus
) : AccessEnablerResult()

/*
 * Sealed root type for authentication states, such as Authenticated.
 */
package com.evtetec.datg.novacorps.auth

sealed class AuthenticationStatus

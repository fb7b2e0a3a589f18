/*
 * Sealed root type for authorization outcomes, such as Authorized.
 */
package com.evtetec.datg.novacorps.auth

sealed class AuthorizationStatus

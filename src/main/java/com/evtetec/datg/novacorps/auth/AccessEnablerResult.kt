/*
 * Sealed root type for access-enabler results, such as AuthStatus.
 */
package com.evtetec.datg.novacorps.auth

sealed class AccessEnablerResult

/*
 * Authorization outcome that carries the granted AuthorizationToken.
 */
package com.evtetec.datg.novacorps.auth

import com.evtetec.datg.novacorps.auth.models.AuthorizationToken

data class Authorized(val authorization: AuthorizationToken) : AuthorizationStatus()

/*
 * Authentication status that holds the user's Authentication details.
 */
package com.evtetec.datg.novacorps.auth

import com.evtetec.datg.novacorps.auth.models.Authentication

data class Authenticated(val authentication: Authentication) : AuthenticationStatus()

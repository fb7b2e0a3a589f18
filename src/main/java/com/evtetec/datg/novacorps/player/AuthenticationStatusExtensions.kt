/*
 * Turns a failed AuthenticationStatus into a PlayerCreationException and returns the same status
 * otherwise, so it can sit inside a map step of a creation chain. NOT_AUTHENTICATED and EXPIRED
 * always throw, each with its own exception type. An ADOBE_ERROR is let through when the caller
 * already knows the user is authenticated.
 */
package com.evtetec.datg.novacorps.player

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus

internal fun AuthenticationStatus.resultCheck(authenticated: Boolean): AuthenticationStatus {
    when (result) {
        AuthenticationStatus.Result.AUTHENTICATED -> {
            // no-op
        }
        AuthenticationStatus.Result.NOT_AUTHENTICATED -> {
            throw PlayerCreationException(
                    message = errorMessage,
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.VOD_PLAYER_CREATION,
                    errorCode = ErrorCode.DEFAULT,
                    type = PlayerCreationException.Type.NOT_AUTHENTICATED)
        }
        AuthenticationStatus.Result.EXPIRED -> {
            throw PlayerCreationException(
                    message = errorMessage,
                    component = Component.NOVA_CORPS_PLAYER,
                    element = Element.VOD_PLAYER_CREATION,
                    errorCode = ErrorCode.DEFAULT,
                    type = PlayerCreationException.Type.AUTHENTICATION_EXPIRED)
        }
        // The authenticated flag lets a user known to be signed in continue when the status check
        // itself failed; with false, the error is reported as NOT_AUTHENTICATED rather than as an
        // Adobe error.
        AuthenticationStatus.Result.ADOBE_ERROR -> {
            if (!authenticated) {
                throw PlayerCreationException(
                        message = errorMessage,
                        component = Component.NOVA_CORPS_PLAYER,
                        element = Element.VOD_PLAYER_CREATION,
                        errorCode = ErrorCode.DEFAULT,
                        type = PlayerCreationException.Type.NOT_AUTHENTICATED)
            }
        }
    }
    return this
}

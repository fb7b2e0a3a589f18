/*
 * Defines the error raised when building a player fails. It is an Oops that also carries a Type
 * naming the failed stage, such as geo, authentication, authorization or ads, so handlers can
 * branch on it.
 */
package com.evtetec.datg.novacorps.player.creation

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops

class PlayerCreationException(
    message: String? = null,
    cause: Throwable? = null,
    component: Component? = null,
    element: Element? = null,
    errorCode: ErrorCode? = null,
    playerExceptionType: Type
) : Oops(message, cause, component, element, errorCode) {

    val type: Type = playerExceptionType

    /**
     * PlayerCreationException Types
     */
    enum class Type {
        INVALID_LAYOUT,
        NOT_AUTHENTICATED,
        AUTHENTICATION_EXPIRED,
        GEO_ERROR,
        NOT_AUTHORIZED,
        ENTITLEMENT_ERROR,
        AD_ERROR,
        MIRRORING_DISABLED
    }
}

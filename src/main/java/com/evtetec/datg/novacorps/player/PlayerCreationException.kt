package com.evtetec.datg.novacorps.player

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops

/**
 * Requires a type so callers can branch on the failure scenario while the Oops fields carry
 * instrumentation codes.
 */
class PlayerCreationException(message: String? = null,
                              cause: Throwable? = null,
                              component: Component? = null,
                              element: Element? = null,
                              errorCode: ErrorCode? = null,
                              val type: Type)
    : Oops(message, cause, component, element, errorCode) {

    /**
     * Represents different problem scenarios that occur during the player creation process
     */
    enum class Type {
        /**
         * Raised when a layout request fails with a 404, because other layout failures fall back
         * to the previous layout.
         */
        INVALID_LAYOUT,         // An unrecoverable error occured while fetching a Pluto layout
        NOT_AUTHENTICATED,      // The user is not authenticated
        AUTHENTICATION_EXPIRED, // The user's authentication has expired
        /**
         * Covers both a failed geo result and a location outside the requested affiliate.
         */
        GEO_ERROR,              // An error occured fetching the user's GEO data or the GEO data indicates they should not or can not play back content
        /**
         * Thrown when entitlement fails and authorization returned an error message.
         */
        NOT_AUTHORIZED,         // The user is not authorized for the given content
        ENTITLEMENT_ERROR,      // An error occured fetching Nebula entitlement data
        AD_ERROR                // An error occurred fetching ad requests
    }

}

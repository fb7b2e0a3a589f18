/*
 * Sends login and MVPD error events through ErrorEvent, logging each one with Groot.info first.
 * The provider name comes from AccessEnablerManager's current provider. The last seen name is kept
 * as a fallback until clearLastMvpd resets it.
 */
package com.evtetec.datg.novacorps.auth

import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.newrelic.events.ErrorEvent

/**
 * New Relic class for tracking events and notifying success or failures
 */
object NewRelic {
    private const val AUTH_CODE = ""
    internal val COMPONENT = Component.NOVA_CORPS_AUTH

    private var lastMvpdName = ""
    /**
     * Each read queries the current provider and remembers a non-null display name. Once the
     * provider is gone, the last name is still reported, or "" if none was seen or it was cleared.
     */
    private val mvpdName: String get() {
        val currentMvpd = AccessEnablerManager.getCurrentProvider()?.displayName
        if (currentMvpd != null) {
            lastMvpdName = currentMvpd
        }
        return currentMvpd ?: lastMvpdName
    }

    internal fun trackLoginAttempt() {
        Groot.info("NewRelic", "trackLoginAttempt $mvpdName")
        ErrorEvent(AUTH_CODE, "trackLoginAttempt", Throwable("trackLoginAttempt")).trackLoginAttempt(mvpdName, AUTH_CODE)
    }

    internal fun trackLoginFailure() {
        Groot.info("NewRelic", "trackLoginFailure $mvpdName")
        ErrorEvent(AUTH_CODE, "trackLoginAttempt", Throwable("trackLoginAttempt")).trackLoginAttempt(mvpdName, AUTH_CODE)
    }

    internal fun trackMvpdError(oops: Oops) {
        Groot.info("NewRelic", "trackError ${oops.instrumentationCode()} ${oops.message}")
        // A null oops message becomes an empty string for the event.
        ErrorEvent(oops.instrumentationCode(), oops.message ?: "", oops).trackMvpdError()
    }

    internal fun clearLastMvpd() {
        lastMvpdName = ""
    }
}

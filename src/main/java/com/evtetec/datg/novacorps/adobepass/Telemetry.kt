/*
 * Reports MVPD authentication telemetry. Each track method logs through Groot.info and forwards to
 * one shared MvpdAuthEvent, tagging it with the display name of the MVPD currently held by
 * AccessEnablerManager. AuthN success and failure first fetch the hba_status metadata
 * asynchronously to classify the login as HBA or regular, so those events are sent later, from the
 * observable's callback. Error reports go to a new ErrorEvent built from an Oops.
 */
package com.evtetec.datg.novacorps.adobepass

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.telemetry.ErrorEvent
import com.evtetec.datg.groot.telemetry.MvpdAuthEvent
import rx.Observable

object Telemetry {
    private const val AUTH_CODE = ""
    private const val AUTH_CANCELED = "The user canceled the authentication flow."
    private const val AUTH_FAILED = "The authentication flow failed."
    private const val NOT_AUTHENTICATED = "The user is not authenticated."

    internal val COMPONENT: Component = Component.NOVA_CORPS_AUTH

    private val mvpdAuthEvent = MvpdAuthEvent()

    /**
     * The getter ignores the backing field and reads the MVPD again on every access, so the logged
     * name and the sent name in one call come from two separate reads; with no MVPD it yields an
     * empty string.
     */
    private var mvpdName: String = ""
        get() {
            val mvpd = AccessEnablerManager.getMvpd()
            return mvpd?.displayName ?: ""
        }

    internal fun trackLoginAttempt() {
        Groot.info("Telemetry", "trackLoginAttempt $mvpdName")
        mvpdAuthEvent.authAttempt(mvpdName, AUTH_CODE)
    }

    internal fun trackLoginSuccess() {
        Groot.info("Telemetry", "trackLoginSuccess $mvpdName")
        mvpdAuthEvent.authSuccess(mvpdName, AUTH_CODE)
    }

    internal fun trackLoginFailure() {
        Groot.info("Telemetry", "trackLoginFailure $mvpdName")
        mvpdAuthEvent.authFailure(mvpdName, AUTH_CODE, AUTH_CANCELED)
    }

    internal fun trackLogout() {
        Groot.info("Telemetry", "trackLogout $mvpdName")
        mvpdAuthEvent.authLogout(mvpdName)
    }

    // Reads the hba_status user metadata to tell HBA logins from regular ones
    private fun getHbaStatus(): Observable<MvpdAuthEvent.MvpdAuthNType> {
        return AccessEnablerManager.getMetaData(AccessEnablerManager.keyGenerator("hba_status"))
                .first()
                .map { pair ->
                    val metadataStatus = pair.second
                    // A null result becomes the text "null", and toBoolean() is true only for
                    // "true" in any case, so missing or null metadata counts as REGULAR.
                    val hbaStatus = metadataStatus?.userMetadataResult.toString().toBoolean()
                    if (hbaStatus) MvpdAuthEvent.MvpdAuthNType.HBA else MvpdAuthEvent.MvpdAuthNType.REGULAR
                }
    }

    internal fun trackAuthNSuccess() {
        // The event is sent only after the HBA metadata arrives; first() takes one value, and a
        // failed lookup is only logged, so it sends nothing.
        getHbaStatus().subscribe({ authNType: MvpdAuthEvent.MvpdAuthNType ->
            Groot.info("Telemetry", "trackAuthNSuccess $mvpdName")
            mvpdAuthEvent.authNSuccess(mvpdName, authNType)
        }, { error: Throwable ->
            Groot.info("Telemetry", "trackAuthNSuccess hba_status lookup failed ${error.message}")
        })
    }

    internal fun trackAuthNFailure(errorMessage: String?) {
        // Unlike trackAuthNSuccess, a failed lookup falls back to REGULAR, so a failure event is
        // still sent. For example, "Provider not Selected Error" maps to the canceled reason,
        // while any other text, null included, maps to the generic failure reason.
        getHbaStatus().onErrorReturn { MvpdAuthEvent.MvpdAuthNType.REGULAR }.subscribe { authNType: MvpdAuthEvent.MvpdAuthNType ->
            val reason = when (errorMessage) {
                "User Not Authenticated Error" -> NOT_AUTHENTICATED
                "Provider not Selected Error" -> AUTH_CANCELED
                else -> AUTH_FAILED
            }

            Groot.info("Telemetry", "trackAuthNFailure $mvpdName $reason")
            mvpdAuthEvent.authNFailure(mvpdName, authNType, reason)
        }
    }

    internal fun trackIfExpired(isTokenValid: Boolean?) {
        // Only an explicit false reports expiry; null and true send nothing.
        if (isTokenValid == false) {
            Groot.info("Telemetry", "trackAuthNExpired $mvpdName")
            mvpdAuthEvent.authNExpired(mvpdName)
        }
    }

    internal fun trackAuthZSuccess(mediaId: String?) {
        Groot.info("Telemetry", "trackAuthZSuccess $mvpdName $mediaId")
        // A null mediaId is sent as an empty string, though the log line shows "null".
        mvpdAuthEvent.authZSuccess(mvpdName, mediaId ?: "")
    }

    internal fun trackAuthZFailure(mediaId: String?, errorMessage: String?) {
        Groot.info("Telemetry", "trackAuthZFailure $mvpdName $mediaId $errorMessage")
        mvpdAuthEvent.authZFailure(mvpdName, mediaId ?: "", errorMessage)
    }

    internal fun trackMvpdError(oops: Oops) {
        Groot.info("Telemetry", "trackError ${oops.instrumentationCode()} ${oops.message}")
        // A null message is sent as an empty string.
        ErrorEvent().mvpdError(oops.instrumentationCode(), oops.message ?: "")
    }
}

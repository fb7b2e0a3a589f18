package com.evtetec.datg.novacorps.adobepass

import com.adobe.adobepass.accessenabler.models.Mvpd

/**
 * A convenience class to hold the result of api calls to Adobe Access Enabler
 */
data class AccessEnablerResult(
        val step: Step,
        val mvpdList: ArrayList<Mvpd>?,
        val mvpdUrl: String?,
        val authenticationStatus: AuthenticationStatus?){

    /**
     * Tells which call produced the result, so only the matching field (mvpd list, url or status)
     * is expected to be set.
     */
    enum class Step {
        MVPD_LIST, MVPD_URL, AUTH_STATUS
    }
}

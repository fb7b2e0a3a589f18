package com.evtetec.datg.novacorps.auth

/**
 * Represents the URL to log into an MVPD as an [AccessEnablerResult].
 */
data class MvpdUrl(val mvpdUrl: String) : AccessEnablerResult()

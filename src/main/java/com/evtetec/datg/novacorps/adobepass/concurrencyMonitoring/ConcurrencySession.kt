package com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring

/**
 * expireTime is a duration in ms; 0 when the dates don't parse.
 */
data class ConcurrencySession(
        val locationUrl: String,
        val date: String,
        val expires: String,
        val expireTime: Long
)

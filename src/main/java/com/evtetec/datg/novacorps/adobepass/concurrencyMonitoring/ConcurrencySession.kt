package com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring

/**
 * expireTime is a duration in ms when dates parse, or an epoch time otherwise.
 */
data class ConcurrencySession(
        val locationUrl: String,
        val date: String,
        val expires: String,
        val expireTime: Long
)

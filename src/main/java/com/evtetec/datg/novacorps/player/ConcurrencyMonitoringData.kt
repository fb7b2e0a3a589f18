/*
 * Immutable value bundling a token with concurrency and content identifiers.
 */
package com.evtetec.datg.novacorps.player

data class ConcurrencyMonitoringData(
    val token: String,
    val concurrencyId: String,
    val contentId: String)

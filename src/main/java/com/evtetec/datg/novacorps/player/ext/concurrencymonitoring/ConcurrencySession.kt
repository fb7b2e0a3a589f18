/*
 * Holds one concurrency session; expireTime sets the next heartbeat's delay in milliseconds.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring

data class ConcurrencySession(
        val locationUrl: String,
        val date: String,
        val expires: String,
        val expireTime: Long
)

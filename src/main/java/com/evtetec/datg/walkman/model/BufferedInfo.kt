/*
 * Groups a buffered position, duration and percentage into one value.
 */
package com.evtetec.datg.walkman.model

data class BufferedInfo(
    val position: Long,
    val duration: Long,
    val percentage: Int
)

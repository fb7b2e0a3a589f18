/*
 * Converts bitrate values between units whose scale factors grow by a factor of 1000 at each step.
 */
package com.evtetec.datg.walkman.util

enum class BitrateUnit(private val orderOfMagnitude: Long) {
    Bps(1),
    Kbps(1000),
    Mbps(1000 * Kbps.orderOfMagnitude),
    Gbps(1000 * Mbps.orderOfMagnitude);

    /**
     * Multiplies by the ratio of the two factors and truncates toward zero: 1500 Kbps to Mbps
     * gives 1.
     */
    fun convert(value: Long, to: BitrateUnit) = (value * (this.orderOfMagnitude.toDouble()
            / to.orderOfMagnitude)).toLong()
}

/*
 * Represents log levels as bit flags so they can be combined with or. The four named levels use
 * bits 1, 2, 4 and 8, and description names only those single values.
 */
package com.evtetec.datg.groot

data class LogLevel(val bitmask: Int) {

    companion object {
        private const val DEBUG_BITMASK = 1
        private const val INFO_BITMASK = 2
        private const val WARNING_BITMASK = 4
        private const val ERROR_BITMASK = 8
        private const val UNKNOWN = "unknown"

        val DEBUG = LogLevel(DEBUG_BITMASK)
        val INFO = LogLevel(INFO_BITMASK)
        val WARNING = LogLevel(WARNING_BITMASK)
        val ERROR = LogLevel(ERROR_BITMASK)
    }

    val description: String
        get() = when (bitmask) {
            DEBUG_BITMASK -> "debug"
            INFO_BITMASK -> "informative"
            WARNING_BITMASK -> "warning"
            ERROR_BITMASK -> "error"
            else -> UNKNOWN
        }

    /**
     * An unnamed level prints in binary padded to 31 characters. For example, bitmask 9 gives 27
     * zeros followed by 1001.
     */
    override fun toString(): String = if(description != UNKNOWN) "LogLevel($description)" else "LogLevel(${Integer.toBinaryString(bitmask).padStart(31, '0')})"

    /**
     * Equality and hash depend only on bitmask, so LogLevel(2) equals INFO and matches it as a map
     * key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LogLevel) return false
        return this.bitmask == other.bitmask
    }

    override fun hashCode() = bitmask

    /**
     * Gives the union of both bitmasks. For example, INFO or WARNING gives bitmask 6, a distinct
     * level that does not equal either one.
     */
    infix fun or(other: LogLevel) = LogLevel(bitmask or other.bitmask)

}

/*
 * Pairs an owner string with a byte payload, and overrides equality so instances match by array
 * contents rather than by array reference.
 */
package com.evtetec.datg.walkman.model

data class PrivFrameInfo( var owner: String, var data: ByteArray ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PrivFrameInfo

        if (owner != other.owner) return false
        // contentEquals compares the bytes themselves, and hashCode uses contentHashCode to stay
        // consistent with it.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}

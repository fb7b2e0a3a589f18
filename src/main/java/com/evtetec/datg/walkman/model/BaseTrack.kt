/*
 * Common base for tracks that holds a name, language and MIME type, with equality, hashing and a
 * string form built from those three values.
 */
package com.evtetec.datg.walkman.model

abstract class BaseTrack constructor(
    val nameTrack: String?,
    val languageTrack: String?,
    val mimeTypeTrack: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps instances of different subclasses unequal, even when all
        // three fields match.
        if (javaClass != other?.javaClass) return false

        other as BaseTrack

        if (nameTrack != other.nameTrack) return false
        if (languageTrack != other.languageTrack) return false
        if (mimeTypeTrack != other.mimeTypeTrack) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and each later field is mixed in with the multiplier 31.
        var result = nameTrack?.hashCode() ?: 0
        result = 31 * result + (languageTrack?.hashCode() ?: 0)
        result = 31 * result + (mimeTypeTrack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseTrack(nameTrack=$nameTrack, languageTrack=$languageTrack, mimeTypeTrack=$mimeTypeTrack)"
    }
}

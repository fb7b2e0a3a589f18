/*
 * Holds a three-part version built from ints, an array, a list or a delimited string, compared
 * part by part and printed as major.minor.patch.
 */
package com.evtetec.datg.android.disney.utils


class Version(
    val major: Int,
    val minor: Int = 0,
    val patch: Int = 0
) : Comparable<Version> {

    /**
     * Reads only the first three entries and fills missing ones with 0, so [4] gives 4.0.0 and [1,
     * 2, 3, 4] gives 1.2.3.
     */
    constructor(versionArray: IntArray)
        : this(
        versionArray.getOrNull(0) ?: 0,
        versionArray.getOrNull(1) ?: 0,
        versionArray.getOrNull(2) ?: 0
    )

    constructor(versionList: List<Int>)
        : this(versionList.toIntArray())

    override fun compareTo(other: Version): Int {
        if (major != other.major) return major.compareTo(other.major)
        if (minor != other.minor) return minor.compareTo(other.minor)
        if (patch != other.patch) return patch.compareTo(other.patch)

        return 0
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        fun fromString(string: String, delimiter: String = "."): Version {
            // Parts that fail the numeric check count as 0
            return Version(string.split(delimiter).map { it.toIntOrNull() ?: 0 })
        }
    }
}

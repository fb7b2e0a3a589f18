/*
 * Normalizes strings for Nielsen fields: null or blank becomes "none", and reformat keeps only
 * lowercased ASCII letters and digits.
 */
package com.evtetec.datg.groot.nielsen

import java.util.Locale

internal fun String?.valueOrNone(): String {
    return if (this == null || isBlank())
        "none"
    else this
}

internal fun String.reformat(): String {
    return "[^a-zA-Z0-9]".toRegex().replace(this, "").lowercase(Locale.ROOT)
}

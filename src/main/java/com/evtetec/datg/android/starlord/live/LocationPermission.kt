/*
 * Holds whether location permission is granted and whether to show a rationale.
 */
package com.evtetec.datg.android.starlord.live

data class LocationPermission(
        val granted: Boolean,
        val shouldShowRationale: Boolean)

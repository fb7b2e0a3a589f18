package com.evtetec.datg.android.starlord.startup.steps

import android.content.Context
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.nebula.config.Guardians

/**
 * Pass a list of update versions and check to see if the app version used is any of those types
 * Example usage:
 * val current = "2.3.0"
 * val optional = "2.3.1"
 * val required = "3.0.1"
 * val threeNoLongerSupported = VersionUpdateChecker.checkUpdateStatus( context, current, optional, required ) == UpdateStatus.FORCED
 * val underFiveUpdated = VersionUpdateChecker.checkUpdateStatus(context, current, optional, required) == UpdateStatus.OPTIONAL
 */

object VersionUpdateChecker {
    private const val KYLN_NAME = "VersionUpdateChecker"
    private const val LAST_CHECKED_VERSION_KEY = "lastCheckedVersionKey"

    /**
     * @param context app context that has access to internal storage to store the last checked version
     * @param current is the currently installed version of the app
     * @param optional is the latest version of the app
     * @param required is the least recent supported version of the app
     * By comparing the installed version to these versions you can determine if the current
     * app meets the minimum required version and then if not, if there's an optional update.
     */
    fun checkUpdateStatus(context: Context, current: String, optional: String, required: String): UpdateStatus {
        // Required is checked first, so a version below both thresholds is FORCED, never OPTIONAL.
        val updateStatus = when {
            required.isNewerThan(current) -> UpdateStatus.FORCED
            optional.isNewerThan(current) -> UpdateStatus.OPTIONAL
            else -> UpdateStatus.NONE
        }

        // Only an optional update is remembered; a forced update is reported on every check.
        if (updateStatus == UpdateStatus.OPTIONAL) {
            val kyln = KylnInternalStorage(KYLN_NAME, context.applicationContext)
            val lastCheckedVersion = kyln.get(LAST_CHECKED_VERSION_KEY, String::class.java)

            // The same optional version is offered only once; a newer optional version is offered
            // again.
            if (lastCheckedVersion == optional) {
                return UpdateStatus.NONE
            }

            // Store updated version so the user isn't asked again.
            kyln.put(LAST_CHECKED_VERSION_KEY, optional)
        }

        return updateStatus
    }

    fun checkUpdateStatusFromConfig(context: Context): UpdateStatus {
        // Throws if the config has no app version or either field is missing.
        val required = Guardians.appVersion?.required!!
        val latest = Guardians.appVersion?.latest!!
        return checkUpdateStatus(context,
                Guardians.version!!,
                latest,
                required)
    }
}

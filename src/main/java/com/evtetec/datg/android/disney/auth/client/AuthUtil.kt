/*
 * Decides whether a companion package requirement is met; only two device values are checked, and
 * every other device passes.
 */
package com.evtetec.datg.android.disney.auth.client

import android.content.Context
import android.content.pm.PackageManager

import com.evtetec.datg.nebula.config.Guardians

object AuthUtil {

    @Throws(PackageManager.NameNotFoundException::class)
    fun hasRequiredCompanionApp(context: Context): Boolean {
        // A null version code passes; otherwise it must be at least 5510. A missing package raises
        // NameNotFoundException to the caller.
        if (Guardians.device.equals("015") || Guardians.device.equals("015_1")) {
            val packageInfoVersion = context.packageManager?.getPackageInfo("com.amazon.tv.ottssocompanionapp", 0)?.versionCode
            return packageInfoVersion == null || packageInfoVersion >= 5510
        }
        return true
    }
}

/*
 * Checks Google Play services availability, running the optional callback only on success and
 * posting the system error notification for the four listed failure codes; any other code just
 * returns false.
 */
package com.evtetec.datg.novacorps.player.chromecast

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

fun Context.isGooglePlayServicesAvailable(func: () -> Unit = {}): Boolean {
    val gmsStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    when (gmsStatus) {
        ConnectionResult.SUCCESS -> {
            func()
        }
        ConnectionResult.SERVICE_MISSING,
        ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
        ConnectionResult.SERVICE_DISABLED,
        ConnectionResult.SERVICE_INVALID -> {
            GoogleApiAvailability.getInstance().showErrorNotification(this, gmsStatus)
        }
    }

    return gmsStatus == ConnectionResult.SUCCESS
}

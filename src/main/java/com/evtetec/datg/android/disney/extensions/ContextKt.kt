/*
 * Wraps Android context services for the app: advertiser ID lookup and broadcast receivers exposed
 * as RxJava Observables, Google Cast state checks, and error dialogs. Every Cast helper calls
 * isGooglePlayServicesAvailable first, and that call may post a system error notification.
 * CastContext is reached only when that check succeeds. The error dialog overloads all lead into
 * the String version, which builds the dialog and reports the button text to a tracking callback.
 */
package com.evtetec.datg.android.disney.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.analytics.KindleAdvertiserIdProvider
import com.evtetec.datg.android.starlord.analytics.NoneAdvertiserIdProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable

/**
 * The Kindle flag is read when this is called, but the provider lookup runs only on subscription.
 * A cached non-empty ID is reused before the provider is asked again. The literal "none" is
 * emitted when Play Services is missing on a non-Kindle device.
 */
fun Context.advertiserId(): Observable<String> {
    val isKindle = resources.getBoolean(R.bool.isKindle)

    return Observable.fromCallable {
        when {
            isGooglePlayServicesAvailable() -> {
                NoneAdvertiserIdProvider.lastAdvertisingId
                        .takeIf { it.isNotEmpty() }
                        ?: NoneAdvertiserIdProvider(this).provideAdvertiserId()

            }
            !isGooglePlayServicesAvailable() && isKindle -> {
                KindleAdvertiserIdProvider.lastAdvertisingId
                        .takeIf { it.isNotEmpty() }
                        ?: KindleAdvertiserIdProvider(this).provideAdvertiserId()
            }
            else -> {
                "none"
            }
        }
    }
}

/**
 * Each subscription registers its own receiver and emits every matching Intent. The stream never
 * completes on its own, and disposing it unregisters the receiver, so subscribers must dispose to
 * release the registration.
 */
fun Context.createBroadcastReceiver(intentFilter: IntentFilter): Observable<Intent> {
    return Observable.create { subscriber ->
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                subscriber.onNext(intent)
            }
        }
        registerReceiver(broadcastReceiver, intentFilter)
        subscriber.setCancellable {
            unregisterReceiver(broadcastReceiver)
        }
    }

}

fun Context.createLocalBroadcastReceiver(intentFilter: IntentFilter): Observable<Intent> {
    return Observable.create { subscriber ->
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                subscriber.onNext(intent)
            }
        }
        // Same as the global receiver, but registered through LocalBroadcastManager and removed through it on
        // cancel.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
        subscriber.setCancellable {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        }
    }

}

/**
 * True only while a session is connected or connecting, unlike shouldShowCastIcon, which also
 * accepts idle states.
 */
fun Context.isCastAvailable() = isGooglePlayServicesAvailable() &&
        with(CastContext.getSharedInstance(this).castState) {  // Lint will complain that we're not checking for an unknown state but thats
            // ok. If its unknown because something went wrong we don't want to show the cast
            // icon
            this == CastState.CONNECTED || this == CastState.CONNECTING
        }

fun Context.isCastConnected() = isGooglePlayServicesAvailable() && CastContext.getSharedInstance(this).castState == CastState.CONNECTED

fun Context.isCasting() = isGooglePlayServicesAvailable() && CastContext.getSharedInstance(this).isCastingContent

/**
 * Returns true only for SUCCESS. The four listed codes also post the Play Services error
 * notification on every call, while other failure codes return false without any notification.
 */
fun Context.isGooglePlayServicesAvailable(): Boolean {
    val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    when(resultCode){
        ConnectionResult.SERVICE_MISSING,ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,ConnectionResult.SERVICE_DISABLED,ConnectionResult.SERVICE_INVALID -> {
            GoogleApiAvailability.getInstance().showErrorNotification(this,resultCode)
        }
    }
    // There are a lot more error codes (listed as constants inside ConnectionResult).
    return resultCode == ConnectionResult.SUCCESS
}

/**
 * Any state except NO_DEVICES_AVAILABLE counts, so a device that is present but not connected
 * still shows the icon.
 */
fun Context.shouldShowCastIcon() = isGooglePlayServicesAvailable() && CastContext.getSharedInstance(this).castState != CastState.NO_DEVICES_AVAILABLE

fun Context.showErrorDialog(@StringRes messageId: Int, dismissListener: () -> Unit = {}, trackingCallback: (message: String) -> Unit = {}) {
    showErrorDialog(getString(messageId), dismissListener = dismissListener, trackingCallback = trackingCallback)
}

/**
 * A non-null code is appended after a blank line: message "Failed" with code "42" shows
 * "Failed\n\n Code 42". Clicking the button sends its label to trackingCallback and then closes
 * the dialog, which runs dismissListener too.
 */
fun Context.showErrorDialog(message: String, code: String? = null, dismissListener: () -> Unit = {}, trackingCallback: (message: String) -> Unit = {}) {
    val positiveButtonText = getString(R.string.generic_error_positive_button)
    AlertDialog.Builder(this, R.style.AlertDialog)
            .setTitle(R.string.generic_error_header)
            .setMessage(if (code != null) message.plus("\n\n Code $code") else message)
            .setPositiveButton(positiveButtonText) { _, _ -> trackingCallback(positiveButtonText) }
            .setOnDismissListener { dismissListener() }
            .create().show()
}

fun Context.initializeCastContext(): CastContext {
    return CastContext.getSharedInstance(this)
}

/**
 * The arguments bind by position to the resource overload's dismissListener and trackingCallback.
 */
fun Context.showGenericErrorDialog(dismissListener: () -> Unit = {}, trackingCallback: (message: String) -> Unit) {
    showErrorDialog(R.string.generic_error_message, dismissListener, trackingCallback)
}

fun Context.showNoInternetConnectionErrorDialog(dismissListener: () -> Unit = {}, trackingCallback: (message: String) -> Unit) {
    showErrorDialog(R.string.no_connectivity_error_message, dismissListener, trackingCallback)
}

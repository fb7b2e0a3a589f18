/*
 * Reports whether the app holds fine-location permission and whether device location is switched
 * on, both as direct values and as RxJava 1 streams. The permission state is rebuilt on each read
 * of currentPermission, so it is never cached. permissionAndLocationEnabledObserver joins a single
 * permission snapshot with a location stream. That stream starts with the current setting and then
 * emits again on each providers-changed broadcast. Location counts as on when the secure location
 * mode setting is nonzero.
 */
package com.evtetec.datg.android.starlord.live

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.evtetec.datg.android.starlord.common.extensions.checkSelfPermissionCompat
import com.evtetec.datg.android.starlord.common.extensions.createBroadcastReceiver
import rx.Observable
import rx.functions.Func2
import androidx.core.app.ActivityCompat
import android.provider.Settings
import android.content.Context

class HardwareLocationManager(private val activity: Activity) {

    companion object {
        private val TAG = HardwareLocationManager::class.java.simpleName
    }

    /**
     * Emits a single snapshot taken at call time, so a later grant or revoke is only seen through
     * a new call.
     */
    fun checkPermission(): Observable<LocationPermission> {
        return Observable.just(currentPermission)
    }

    /**
     * Evaluated once, when the manager is constructed.
     */
    val hasGPSFeature: Boolean = activity
            .packageManager
            .hasSystemFeature(
                PackageManager.FEATURE_LOCATION_GPS
            )

    val currentPermission: LocationPermission
        get() {
            val permissionGranted = activity.
                    checkSelfPermissionCompat(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val showPermissionRationale = shouldShowRequestPermissionRationaleCompat(
                    activity, ACCESS_FINE_LOCATION)
            return LocationPermission(permissionGranted, showPermissionRationale)
        }

    val locationEnabled: Boolean
        get() = activity.isLocationEnabled

    private fun permissionGranted(): Observable<Boolean> {
        return checkPermission().map { it.granted }
    }

    /**
     * combineLatest emits only after both sources have produced a value. Since the permission side
     * emits once, later outputs follow location changes alone. For example, granted true with
     * location then turned off yields false.
     */
    fun permissionAndLocationEnabledObserver(): Observable<Boolean> {
        return Observable.combineLatest(permissionGranted(), locationEnabledObserver(),
                Func2<Boolean, Boolean, Boolean> { granted, locationEnabled -> granted && locationEnabled })
    }

    private fun locationEnabledObserver(): Observable<Boolean> {
        return Observable.just(locationEnabled)
                .mergeWith(locationObserver())
    }

    private fun locationObserver(): Observable<Boolean> {
        val intentFilter = IntentFilter("android.location.PROVIDERS_CHANGED")
        return activity.createBroadcastReceiver(intentFilter)
                .toV1Observable()
                .map { intent ->
                    val action = intent.action
                    // The setting is re-read on each broadcast rather than taken from the intent,
                    // so this is true only when the action matches and the mode is nonzero.
                    action == "android.location.PROVIDERS_CHANGED"
                            && activity.isLocationEnabled
                }
    }
}

internal fun shouldShowRequestPermissionRationaleCompat(activity: Activity, permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

internal val Context.isLocationEnabled: Boolean
    get() {
        val locationMode = try {
            Settings.Secure.getInt(contentResolver, "location_mode")
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated as location disabled.
            return false
        }
        return locationMode != 0
    }

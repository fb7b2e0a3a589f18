package com.evtetec.datg.android.starlord.live;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

/**
 * HardwareLocationManagerKt
 * - Utility file for two functions
 */

public final class HardwareLocationManagerKt {
    /**
     * Thin wrapper so callers in this package need not reference ActivityCompat directly.
     */
    static final boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Any nonzero location mode counts as enabled; 0 means off.
     */
    static final boolean isLocationEnabled(Context context) {
        boolean enabled;
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }

        if (locationMode != 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }
}

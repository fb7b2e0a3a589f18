package com.evtetec.datg.android.starlord.analytics.telemetry;

import android.content.Context;
import android.provider.Settings;

public final class TelemetryTrackerKt {
    /**
     * Reads the device's Android ID from secure settings; the result can be null on some devices.
     */
    private static final String getAndroidId(Context $receiver) {
        return Settings.Secure.getString($receiver.getContentResolver(), "android_id");
    }
}

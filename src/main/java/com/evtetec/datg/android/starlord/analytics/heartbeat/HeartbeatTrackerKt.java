package com.evtetec.datg.android.starlord.analytics.heartbeat;

/**
 * Fixed values reported with every heartbeat; they do not vary with the device or the stream.
 */
public final class HeartbeatTrackerKt {
    private static final String MEDIA_DISPLAY_OUTLET = "native";
    private static final String ORIENTATION = "landscape";
    private static final String PLATFORM = "android";
}

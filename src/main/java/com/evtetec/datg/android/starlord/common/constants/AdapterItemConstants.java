/*
 * Holds one shared click interval of one second, in milliseconds.
 */
package com.evtetec.datg.android.starlord.common.constants;

public final class AdapterItemConstants {
    public static final long CLICK_TIME_INTERVAL = 1 * 1000L; // 1 second
}

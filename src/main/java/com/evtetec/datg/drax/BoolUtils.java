/*
 * Maps a boolean to an int: true gives 1, false gives 0.
 */
package com.evtetec.datg.drax;

public final class BoolUtils {
    public static final int toInteger(boolean value) {
        return value ? 1 : 0;
    }
}

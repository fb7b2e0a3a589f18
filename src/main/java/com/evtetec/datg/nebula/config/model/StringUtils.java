package com.evtetec.datg.nebula.config.model;

/**
 * String helpers of the models.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The string itself, or "" for null.
     */
    public static String orEmpty(String value) {
        return value != null ? value : "";
    }
}

package com.evtetec.datg.groot.nielsen;

public final class BooleanExtensionsKt {
    /**
     * Booleans are sent as lowercase "y" or "n"; the Omniture helper uses uppercase instead, so
     * the two are not interchangeable.
     */
    public static final String toNielsenBoolean(boolean value) {
        return value ? "y" : "n";
    }
}

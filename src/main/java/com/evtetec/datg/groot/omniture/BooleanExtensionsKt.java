package com.evtetec.datg.groot.omniture;

public final class BooleanExtensionsKt {
    /**
     * Booleans are sent as uppercase "Y" or "N", unlike the lowercase Nielsen form.
     */
    public static final String toOmnitureBoolean(boolean value) {
        return value ? "Y" : "N";
    }
}

package com.evtetec.datg.groot.comscore;

public final class BooleanExtensionsKt {
    /**
     * Gives the string form "1" or "0" that comScore uses for booleans, not "true" or "false".
     */
    public static final String toComScoreBoolean(boolean value) {
        return value ? "1" : "0";
    }
}

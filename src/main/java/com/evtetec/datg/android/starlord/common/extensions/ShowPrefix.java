/*
 * A single constant, DCOM, holds the text "DCOM", and both getPrefix and toString return that
 * text.
 */
package com.evtetec.datg.android.starlord.common.extensions;

public enum ShowPrefix {
    DCOM("DCOM");

    private final String prefix;

    ShowPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final String getPrefix() {
        return prefix;
    }

    /**
     * String concatenation and printing therefore yield the stored prefix text.
     */
    @Override
    public String toString() {
        return prefix;
    }
}

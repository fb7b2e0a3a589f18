/*
 * Two language preferences, each with a lowercase key from getKey, for example "original" for
 * ORIGINAL.
 */
package com.evtetec.datg.novacorps.player.multilanguage;

public enum RegionalLanguagePreference {
    DEFAULT("default"),
    ORIGINAL("original");

    private final String key;

    RegionalLanguagePreference(final String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}

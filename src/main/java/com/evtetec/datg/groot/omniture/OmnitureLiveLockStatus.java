/*
 * Three status labels whose getValue() returns lowercase text, for example BLOCKED yields
 * "blocked".
 */
package com.evtetec.datg.groot.omniture;

public enum OmnitureLiveLockStatus {
    AUTHENTICATED("authenticated"),
    BLOCKED("blocked"),
    LOCKED("locked");

    private final String value;

    OmnitureLiveLockStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

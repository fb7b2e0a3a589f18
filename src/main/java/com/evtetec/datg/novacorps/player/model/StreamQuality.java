/*
 * Ranks stream quality by numeric level, LOW 1, MEDIUM 5 and HIGH 10, read through getLevel.
 */
package com.evtetec.datg.novacorps.player.model;

public enum StreamQuality {
    LOW(1),
    MEDIUM(5),
    HIGH(10);

    private final int level;

    StreamQuality(final int i) {
        this.level = i;
    }

    public final int getLevel() {
        return level;
    }
}

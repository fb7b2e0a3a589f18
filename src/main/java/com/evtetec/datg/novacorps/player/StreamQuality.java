/*
 * Three quality tiers, each carrying an integer level: 1, 5 or 10.
 */
package com.evtetec.datg.novacorps.player;

public enum StreamQuality {
    LOW(1), MEDIUM(5), HIGH(10);

    private final int level;

    StreamQuality(int level) {
        this.level = level;
    }


    public final int getLevel() {
        return this.level;
    }
}

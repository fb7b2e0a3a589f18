/*
 * Episode timing labels whose getValue() gives space-separated text, for example
 * EPISODE_TIMING_UP_NEX yields "up next".
 */
package com.evtetec.datg.groot.omniture;

public enum OmnitureEpisodeTiming {
    EPISODE_TIMING_ON_NOW("on now"),
    EPISODE_TIMING_UP_NEX("up next"),
    EPISODE_TIMING_IN_FUTURE("in future");

    private final String value;

    OmnitureEpisodeTiming(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

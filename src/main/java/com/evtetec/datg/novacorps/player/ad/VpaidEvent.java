/*
 * Ad playback and interaction events: start, quartiles, completion, skip, click-through, pause and
 * resume.
 */
package com.evtetec.datg.novacorps.player.ad;

public enum VpaidEvent {
    SKIP,
    IMPRESSION,
    INTERACTION,
    VIDEO_START,
    VIDEO_FIRST_QUARTILE,
    VIDEO_MIDPOINT,
    VIDEO_THIRD_QUARTILE,
    VIDEO_COMPLETE,
    CLICK_THRU,
    PAUSE,
    RESUME
}

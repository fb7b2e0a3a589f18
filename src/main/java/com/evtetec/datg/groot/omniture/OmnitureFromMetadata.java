/*
 * Immutable triple of show name, track code and video id. Values are stored as given, with no null
 * check, and read back only through getters. OmnitureToMetadata has the same shape.
 */
package com.evtetec.datg.groot.omniture;

public final class OmnitureFromMetadata {
    private final String showName;
    private final String trackCode;
    private final String videoId;

    public OmnitureFromMetadata(String showName, String trackCode, String videoId) {
        this.showName = showName;
        this.trackCode = trackCode;
        this.videoId = videoId;
    }

    public final String getShowName() {
        return this.showName;
    }

    public final String getTrackCode() {
        return this.trackCode;
    }

    public final String getVideoId() {
        return this.videoId;
    }
}

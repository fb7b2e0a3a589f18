/*
 * Immutable triple of show name, track code and video id, matching OmnitureFromMetadata field for
 * field. Values are stored as given, nulls included, and exposed only through getters.
 */
package com.evtetec.datg.groot.omniture;

public final class OmnitureToMetadata {
    private final String showName;
    private final String trackCode;
    private final String videoId;

    public OmnitureToMetadata(String showName, String trackCode, String videoId) {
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

// Stand-in for the comScore SDK's content metadata (a measurement service, not rebuilt): the media
// type and custom labels given to its builder.
package com.comscore.streaming;

import java.util.HashMap;
import java.util.Map;

public class ContentMetadata {

    private final int mediaType;
    private final Map<String, String> customLabels;

    private ContentMetadata(int mediaType, Map<String, String> customLabels) {
        this.mediaType = mediaType;
        this.customLabels = customLabels;
    }

    @Override
    public String toString() {
        return mediaType + " " + customLabels;
    }

    public static class Builder {
        private int mediaType;
        private final Map<String, String> customLabels = new HashMap<>();

        public Builder mediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder customLabels(Map<String, String> labels) {
            customLabels.putAll(labels);
            return this;
        }

        public ContentMetadata build() {
            return new ContentMetadata(mediaType, new HashMap<>(customLabels));
        }
    }
}

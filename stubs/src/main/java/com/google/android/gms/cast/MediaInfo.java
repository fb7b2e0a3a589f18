// Stand-in for the Cast framework's MediaInfo (Play services' Cast framework can't be had here):
// what a sender loads on the Cast device: its stream URL (content id), stream type, metadata,
// tracks and the sender's custom data.
package com.google.android.gms.cast;

import java.util.List;
import org.json.JSONObject;

/**
 * Each Builder setter writes into one MediaInfo, and build returns that same object.
 */
public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private int streamType;
    /**
     * The content type is stored, but this stub has no getContentType, unlike the Cast framework's
     * MediaInfo.
     */
    private String contentType;
    private MediaMetadata metadata;
    private List<MediaTrack> mediaTracks;
    private JSONObject customData;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public Builder setMediaTracks(List<MediaTrack> mediaTracks) {
            info.mediaTracks = mediaTracks;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            info.customData = customData;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}

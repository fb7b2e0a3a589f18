// Stand-in for the Adobe Experience Platform media extension (not served by any registry): a plain
// stand-in; its objects are maps of the values given, and its trackers send nothing.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public final class Media {

    public enum MediaType {
        Video
    }

    /**
     * The SDK's enum also has other events, such as chapter events.
     */
    public enum Event {
        AdBreakStart,
        AdBreakComplete,
        AdStart,
        AdComplete,
        SeekStart,
        SeekComplete,
        BufferStart,
        BufferComplete
    }

    private Media() {
    }

    /**
     * Does nothing here, whereas the SDK registers the Media extension.
     */
    public static void registerExtension() {
    }

    /**
     * Ignores the config here, whereas the SDK reads tracker options from it.
     */
    public static MediaTracker createTracker(Map<String, Object> config) {
        return new MediaTracker() {
        };
    }

    public static HashMap<String, Object> createMediaObject(String name, String id, double length,
                                                            String streamType, MediaType mediaType) {
        HashMap<String, Object> media = new HashMap<>();
        media.put("media.name", name);
        media.put("media.id", id);
        media.put("media.length", length);
        media.put("media.streamType", streamType);
        media.put("media.type", mediaType);
        return media;
    }

    public static HashMap<String, Object> createAdObject(String name, String id, long position, double length) {
        HashMap<String, Object> ad = new HashMap<>();
        ad.put("media.ad.name", name);
        ad.put("media.ad.id", id);
        ad.put("media.ad.podPosition", position);
        ad.put("media.ad.length", length);
        return ad;
    }

    public static HashMap<String, Object> createAdBreakObject(String name, long position, double startTime) {
        HashMap<String, Object> adBreak = new HashMap<>();
        adBreak.put("media.adbreak.name", name);
        adBreak.put("media.adbreak.position", position);
        adBreak.put("media.adbreak.startTime", startTime);
        return adBreak;
    }

    public static HashMap<String, Object> createQoEObject(long bitrate, double startupTime, double fps,
                                                          long droppedFrames) {
        HashMap<String, Object> qoe = new HashMap<>();
        qoe.put("media.qoe.bitrate", bitrate);
        qoe.put("media.qoe.startupTime", startupTime);
        qoe.put("media.qoe.fps", fps);
        qoe.put("media.qoe.droppedFrames", droppedFrames);
        return qoe;
    }
}

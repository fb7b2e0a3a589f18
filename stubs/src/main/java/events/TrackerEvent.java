// Stand-in for the Kochava tracker's event builder (not served by any registry): a plain stand-in;
// nothing is sent anywhere: each event sent is written to the log (tag "TrackerEvent").
package events;

import android.util.Log;
import com.kochava.tracker.events.EventType;

public final class TrackerEvent {

    private static final String TAG = "TrackerEvent";

    private final EventType eventType;
    private String uri;

    private TrackerEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public static TrackerEvent buildWithEventType(EventType eventType) {
        return new TrackerEvent(eventType);
    }

    public TrackerEvent setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public void send() {
        Log.i(TAG, "send " + eventType + " uri=" + uri);
    }
}

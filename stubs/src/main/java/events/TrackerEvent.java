// Stand-in for the Kochava tracker's event builder (not served by any registry): a plain stand-in;
// sending does nothing.
package events;

import com.kochava.tracker.events.EventType;

public final class TrackerEvent {

    private TrackerEvent() {
    }

    public static TrackerEvent buildWithEventType(EventType eventType) {
        return new TrackerEvent();
    }

    public TrackerEvent setUri(String uri) {
        return this;
    }

    public void send() {
    }
}

package com.adobe.marketing.mobile;

/**
 * MediaDispatcherSessionCreated is a utility class that dispatches the media session created event.
 */
class MediaDispatcherSessionCreated extends ModuleEventDispatcher<MediaExtension> {

    /**
     * Dispatches the session created event to the event hub
     *
     * @param sessionId             session ID
     * @param mediaServiceSessionId media service session ID
     */
    void dispatchSessionCreatedEvent(String sessionId, String mediaServiceSessionId) {
        // Listeners read the two IDs under these exact keys, so renaming a key breaks them.
        EventData eventData = new EventData();
        eventData.putString("sessionid", sessionId);
        eventData.putString("mediaservice.sessionid", mediaServiceSessionId);
        // Listeners must register for these same type and source strings to receive the event.
        EventType tempMediaEventType = EventType.get("com.adobe.eventtype.media");
        EventSource tempMediaEventSource = EventSource.get("com.adobe.eventsource.media.sessioncreated");
        Event sessionInitEventEvent = new Event.Builder("Media::SessionCreated", tempMediaEventType, tempMediaEventSource)
                .setData(eventData).build();
        dispatch(sessionInitEventEvent);
    }

    /**
     * Constructor
     *
     * @param parentEventHub {@link EventHub} object
     * @param extension      {@link MediaExtension} object
     */
    MediaDispatcherSessionCreated(final EventHub parentEventHub, final MediaExtension extension) {
        // The hub and extension passed here are what dispatch uses to send the event.
        super(parentEventHub, extension);
    }
}

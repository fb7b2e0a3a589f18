// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): a tracking event it reports to the delegate.
package com.adobe.adobepass.accessenabler.models;

public class Event {
    private final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

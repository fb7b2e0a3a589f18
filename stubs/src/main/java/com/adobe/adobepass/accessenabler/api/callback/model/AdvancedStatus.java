// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): an advanced error report.
package com.adobe.adobepass.accessenabler.api.callback.model;

public class AdvancedStatus {
    private final String id;
    private final String level;
    private final String message;
    private final String resource;

    public AdvancedStatus(String id, String level, String message, String resource) {
        this.id = id;
        this.level = level;
        this.message = message;
        this.resource = resource;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getResource() {
        return resource;
    }
}

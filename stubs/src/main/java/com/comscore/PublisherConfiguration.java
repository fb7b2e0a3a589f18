// Stand-in for the comScore SDK's publisher configuration (a measurement service, not rebuilt):
// the publisher id and persistent labels given to its builder, which setPersistentLabel changes.
package com.comscore;

import java.util.HashMap;
import java.util.Map;

/**
 * Each build gives the configuration its own copy of the builder's labels, so setPersistentLabel
 * changes neither the builder nor other builds.
 */
public class PublisherConfiguration {

    private final String publisherId;
    private final Map<String, String> persistentLabels;

    private PublisherConfiguration(String publisherId, Map<String, String> persistentLabels) {
        this.publisherId = publisherId;
        this.persistentLabels = persistentLabels;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }

    @Override
    public String toString() {
        return publisherId + " " + persistentLabels;
    }

    public static class Builder {
        private String publisherId;
        private final Map<String, String> persistentLabels = new HashMap<>();

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder persistentLabels(Map<String, String> labels) {
            persistentLabels.putAll(labels);
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId, new HashMap<>(persistentLabels));
        }
    }
}

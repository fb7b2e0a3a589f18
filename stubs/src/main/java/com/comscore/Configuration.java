// Stand-in for the comScore SDK's configuration (a measurement service, not rebuilt): it keeps
// the publisher clients added to it and the usage properties mode it is given.
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public class Configuration {

    private final List<PublisherConfiguration> publisherConfigurations = new ArrayList<>();
    private int usagePropertiesAutoUpdateMode;

    public void addClient(PublisherConfiguration publisherConfiguration) {
        publisherConfigurations.add(publisherConfiguration);
    }

    public PublisherConfiguration getPublisherConfiguration(String publisherId) {
        for (PublisherConfiguration publisherConfiguration : publisherConfigurations) {
            if (publisherConfiguration.getPublisherId().equals(publisherId)) {
                return publisherConfiguration;
            }
        }
        return null;
    }

    public void setUsagePropertiesAutoUpdateMode(int mode) {
        usagePropertiesAutoUpdateMode = mode;
    }

    @Override
    public String toString() {
        return "publishers " + publisherConfigurations + ", usage properties mode " + usagePropertiesAutoUpdateMode;
    }
}

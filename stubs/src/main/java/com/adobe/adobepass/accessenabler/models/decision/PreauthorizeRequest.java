// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): a request to preauthorize resources.
package com.adobe.adobepass.accessenabler.models.decision;

import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate;

import java.util.ArrayList;
import java.util.List;

public class PreauthorizeRequest {
    public enum FEATURE { LOCAL_CACHE }

    private final List<String> resources;

    private PreauthorizeRequest(List<String> resources) {
        this.resources = resources;
    }

    public List<String> getResources() {
        return resources;
    }

    public static class Builder {
        private List<String> resources = new ArrayList<>();

        public Builder setResources(List<String> resources) {
            this.resources = resources;
            return this;
        }

        /**
         * Ignores the features here, whereas the SDK turns them off for the request.
         */
        public Builder disableFeatures(FEATURE[] features) {
            return this;
        }

        public Builder setDelegate(IAccessEnablerDelegate delegate) {
            return this;
        }

        public PreauthorizeRequest build() {
            return new PreauthorizeRequest(resources);
        }
    }
}

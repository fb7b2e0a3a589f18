// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): the decision for each requested resource.
package com.adobe.adobepass.accessenabler.models.decision;

import java.util.List;

public class PreauthorizeResponse {
    private final List<Decision> resources;

    public PreauthorizeResponse(List<Decision> resources) {
        this.resources = resources;
    }

    public List<Decision> getResources() {
        return resources;
    }

    public static class Decision {
        private final String id;
        private final boolean authorized;
        private final String error;

        public Decision(String id, boolean authorized, String error) {
            this.id = id;
            this.authorized = authorized;
            this.error = error;
        }

        public String getId() {
            return id;
        }

        public boolean isAuthorized() {
            return authorized;
        }

        public String getError() {
            return error;
        }
    }
}

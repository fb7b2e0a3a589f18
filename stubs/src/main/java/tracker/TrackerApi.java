// Stand-in for the Kochava attribution tracker's interface (not served by any registry).
package tracker;

import org.json.JSONObject;

public interface TrackerApi {

    void retrieveInstallAttribution(RetrievedInstallAttributionListener listener);

    interface RetrievedInstallAttributionListener {
        void onRetrievedInstallAttribution(InstallAttribution installAttribution);
    }

    /** The install attribution as the tracker hands it over. */
    final class InstallAttribution {

        private final JSONObject raw;
        private final boolean attributed;
        private final boolean retrieved;

        public InstallAttribution(JSONObject raw, boolean attributed, boolean retrieved) {
            this.raw = raw;
            this.attributed = attributed;
            this.retrieved = retrieved;
        }

        public JSONObject getRaw() {
            return raw;
        }

        public boolean isAttributed() {
            return attributed;
        }

        public boolean isRetrieved() {
            return retrieved;
        }
    }
}

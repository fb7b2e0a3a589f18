// Stand-in for the Kochava attribution tracker (not served by any registry): a plain stand-in that
// sends nothing; once started it reports an install that no campaign is attributed to.
package tracker;

import android.content.Context;
import com.kochava.tracker.log.LogLevel;
import org.json.JSONObject;

public final class Tracker implements TrackerApi {

    private static final Tracker INSTANCE = new Tracker();

    private boolean started;
    private InstallAttribution installAttribution = new InstallAttribution(new JSONObject(), false, false);

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void start(Context context, String appGuid) {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public InstallAttribution getInstallAttribution() {
        return installAttribution;
    }

    @Override
    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        installAttribution = new InstallAttribution(new JSONObject(), false, true);
        listener.onRetrievedInstallAttribution(installAttribution);
    }
}

// Stand-in for the Nielsen measurement SDK (not served by any registry): a plain stand-in that
// measures nothing; it keeps only the opt-out choice it is given.
package com.nielsen.app.sdk;

import android.content.Context;
import org.json.JSONObject;

public class AppSdk {

    private static final String OPT_OUT_URL = "nielsenappsdk://1";

    private boolean optOut;

    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
    }

    public boolean getOptOutStatus() {
        return optOut;
    }

    /** No opt-out page can be had here, so there is no URL to show. */
    public String userOptOutURLString() {
        return null;
    }

    public boolean userOptOut(String url) {
        optOut = OPT_OUT_URL.equals(url);
        return true;
    }

    public void appDisableApi(boolean disable) {
    }

    public void loadMetadata(JSONObject metadata) {
    }

    public void play(JSONObject channelInfo) {
    }

    public void setPlayheadPosition(long position) {
    }

    public void sendID3(String id3) {
    }

    public void updateOTT(JSONObject ottInfo) {
    }

    public void stop() {
    }

    public void end() {
    }
}

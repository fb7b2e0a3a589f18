// Stand-in for the comScore SDK's streaming measurement (a measurement service, not rebuilt; the
// real one runs in native code built for devices only): a plain stand-in that sends nothing; it
// writes each call to the log (tag "StreamingAnalytics").
package com.comscore.streaming;

import android.util.Log;

public class StreamingAnalytics {

    private static final String TAG = "StreamingAnalytics";

    public void setMetadata(ContentMetadata metadata) {
        Log.i(TAG, "setMetadata content " + metadata);
    }

    public void setMetadata(AdvertisementMetadata metadata) {
        Log.i(TAG, "setMetadata advertisement " + metadata);
    }

    public void notifyPlay() {
        Log.i(TAG, "notifyPlay");
    }

    public void notifyPause() {
        Log.i(TAG, "notifyPause");
    }

    public void notifyEnd() {
        Log.i(TAG, "notifyEnd");
    }
}

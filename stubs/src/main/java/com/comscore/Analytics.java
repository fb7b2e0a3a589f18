// Stand-in for the comScore analytics SDK (a measurement service, not rebuilt; its streaming
// measurement runs in native code built for devices only): a plain stand-in that sends nothing.
// It holds one configuration; starting and the notify calls write to the log (tag "Analytics").
package com.comscore;

import android.content.Context;
import android.util.Log;

public class Analytics {

    private static final String TAG = "Analytics";

    private static final Configuration configuration = new Configuration();

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static void start(Context context) {
        Log.i(TAG, "start " + configuration);
    }

    public static void notifyHiddenEvent() {
        Log.i(TAG, "notifyHiddenEvent");
    }

    public static void notifyUxActive() {
        Log.i(TAG, "notifyUxActive");
    }

    public static void notifyUxInactive() {
        Log.i(TAG, "notifyUxInactive");
    }
}

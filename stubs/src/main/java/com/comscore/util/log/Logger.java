// Stand-in for the comScore SDK's logger (a measurement service, not rebuilt): its shared log
// writes to the Android log.
package com.comscore.util.log;

import android.util.Log;

public class Logger {

    public static final Logger log = new Logger();

    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}

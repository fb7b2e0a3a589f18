/*
 * Handles two broadcast actions about a shared database URI. An election broadcast carries a URI
 * in an extra, which is stored in this app's preferences through GlobalStorageManager. An inquiry
 * broadcast is answered with the stored URI as ordered-broadcast result data. When nothing is
 * stored, the inquiry leaves the result as the sender set it.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GlobalStorageBroadcastRequestReceiver extends BroadcastReceiver
{
    private static final String LOG_TAG = GlobalStorageBroadcastRequestReceiver.class.getName();

    protected static final String GLOBAL_DATABASE_URI_INQUIRY_ACTION = "com.adobe.adobepass.accessenabler.services.storage.global.GLOBAL_DATABASE_URI_INQUIRY";
    protected static final String GLOBAL_DATABASE_URI_ELECTION_ACTION = "com.adobe.adobepass.accessenabler.services.storage.global.GLOBAL_DATABASE_URI_ELECTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(GLOBAL_DATABASE_URI_ELECTION_ACTION)) {
                // A missing extra gives null, and that null is passed on to the preferences write
                // as it is.
                String globalDatabaseUri = intent.getStringExtra(GlobalStorageManager.globalDatabaseUriKey);

                GlobalStorageManager.setGlobalDatabaseUriLocally(context, globalDatabaseUri);
            }
            else if (action.equals(GLOBAL_DATABASE_URI_INQUIRY_ACTION)) {
                Uri globalDatabaseUri = GlobalStorageManager.getGlobalDatabaseUriLocally(context);

                if (globalDatabaseUri != null) {
                    // The URI string becomes the ordered broadcast's result data, which
                    // GlobalStorageBroadcastResponseReceiver reads with getResultData once the
                    // broadcast finishes.
                    setResult(Activity.RESULT_OK, globalDatabaseUri.toString(), null);
                }
            }
        }
    }
}

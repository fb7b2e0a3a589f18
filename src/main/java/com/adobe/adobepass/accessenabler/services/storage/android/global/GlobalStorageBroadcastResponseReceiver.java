/*
 * Takes the results of the ordered inquiries sent by GlobalStorageManager.getGlobalDatabaseUri. It
 * stores the first non-null URI string a responder set, then calls
 * IndividualizationService.setupDevice.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.adobepass.accessenabler.services.individualization.IndividualizationService;

public class GlobalStorageBroadcastResponseReceiver extends BroadcastReceiver
{
    private static final String LOG_TAG = GlobalStorageBroadcastResponseReceiver.class.getName();

    /**
     * One instance serves every inquiry of a call, so this flag lets only the first answer count;
     * the guard lets it change only from false to true.
     */
    private boolean resultReceived = false;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // This is the sender's initial data, which is null, unless the target receiver replaced it
        // with setResult.
        String globalDatabaseUri = getResultData();

        if (!resultReceived && globalDatabaseUri != null) {
            GlobalStorageManager.setGlobalDatabaseUriLocally(context, globalDatabaseUri);

            IndividualizationService.setupDevice();

            resultReceived = !resultReceived;
        }
    }
}

/*
 * Keeps a shared database URI in a private SharedPreferences file and exchanges it with other apps
 * that declare the same broadcast receiver. getGlobalDatabaseUri sends an ordered inquiry to each
 * other app's receiver, and one GlobalStorageBroadcastResponseReceiver gathers the answers.
 * setLocalDatabaseUriGlobally stores this app's provider URI and sends it to the others as an
 * election. Both receivers read and write the stored value through getGlobalDatabaseUriLocally and
 * setGlobalDatabaseUriLocally.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public class GlobalStorageManager
{
    private static final String LOG_TAG = GlobalStorageManager.class.getName();

    private static final String sharedPreferencesFile = "com.adobe.adobepass.accessenabler.services.storage.SharedPreferencesFile";

    /**
     * The same string serves as the preference key and as the intent extra name of the election
     * broadcast.
     */
    static final String globalDatabaseUriKey = "globalDatabaseUriKey";

    /**
     * Returns nothing; any answer arrives later in the response receiver. If no other package
     * resolves the action, nothing is sent and nothing is stored.
     */
    public static void getGlobalDatabaseUri(Context context) {
        // Create the global broadcast receiver
        final GlobalStorageBroadcastResponseReceiver globalDatabaseUriReceiver = new GlobalStorageBroadcastResponseReceiver();

        // Create an intent to receive the global database uri
        Intent globalDatabaseUriInentInquiry = new Intent();
        globalDatabaseUriInentInquiry.setAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_INQUIRY_ACTION);

        // Pick any apps containing a receiver for that intent
        PackageManager packageManager = context.getPackageManager();
        // queryBroadcastReceivers lists receivers declared in app manifests, not ones registered
        // at runtime, so each match here is a component another app ships.
        List<ResolveInfo> activityList = packageManager.queryBroadcastReceivers(globalDatabaseUriInentInquiry, 0);
        for(ResolveInfo resolveInfo : activityList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;

            // Make sure the current app is excluded from the request
            if (!activityInfo.applicationInfo.packageName.equals(context.getPackageName())) {
                // An explicit component gives each target app its own copy of the intent,
                // addressed only to it.
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                Intent intentThatWillStartTheService = new Intent(globalDatabaseUriInentInquiry);
                intentThatWillStartTheService.setComponent(componentName);

                // initialData is null, so the response receiver sees a URI only when the target
                // called setResult; the result receiver runs after that target finishes, on the
                // main thread since no handler is given.
                context.sendOrderedBroadcast(intentThatWillStartTheService, null, globalDatabaseUriReceiver, null, Activity.RESULT_OK, null, null);
            }
        }
    }

    public static Uri getGlobalDatabaseUriLocally(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(sharedPreferencesFile, Context.MODE_PRIVATE);
        String globalDatabaseUriString = sharedPref.getString(globalDatabaseUriKey, null);

        Log.d(LOG_TAG, "GET PREFERENCES context: " + context + " -> GLOBAL database: " + globalDatabaseUriString);

        // A missing key returns null instead of parsing an empty value.
        return (globalDatabaseUriString != null) ? Uri.parse(globalDatabaseUriString) : null;
    }

    public static void setGlobalDatabaseUriLocally(Context context, String globalDatabaseUri) {
        Log.d(LOG_TAG, "SET PREFERENCES context: "+ context + " -> GLOBAL database: " + globalDatabaseUri);

        SharedPreferences sharedPref = context.getSharedPreferences(sharedPreferencesFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();

        sharedPreferencesEditor.putString(globalDatabaseUriKey, globalDatabaseUri);

        // apply writes to disk in the background, but getString in the same process sees the new
        // value at once.
        sharedPreferencesEditor.apply();
    }

    public static void setLocalDatabaseUriGlobally(Context context) {
        // Requires GlobalStorageProvider.attachInfo to have set localDatabaseURI; this app records
        // its own URI before announcing it.
        setGlobalDatabaseUriLocally(context, GlobalStorageProvider.localDatabaseURI.toString());

        Intent globalDatabaseUriInentElection = new Intent();
        globalDatabaseUriInentElection.setAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_ELECTION_ACTION);
        globalDatabaseUriInentElection.putExtra(GlobalStorageManager.globalDatabaseUriKey, GlobalStorageProvider.localDatabaseURI.toString());

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activityList = packageManager.queryBroadcastReceivers(globalDatabaseUriInentElection, 0);
        for(ResolveInfo resolveInfo : activityList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;

            if (!activityInfo.applicationInfo.packageName.equals(context.getPackageName())) {
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                Intent intentThatWillStartTheService = new Intent(globalDatabaseUriInentElection);
                intentThatWillStartTheService.setComponent(componentName);

                // A plain broadcast, because an election expects no reply.
                context.sendBroadcast(intentThatWillStartTheService);

                Log.d(LOG_TAG, "BROADCAST REQUEST SEND -> GLOBAL_DATABASE_URI_ELECTION_ACTION -> " + GlobalStorageProvider.localDatabaseURI.toString());
            }
        }
    }
}

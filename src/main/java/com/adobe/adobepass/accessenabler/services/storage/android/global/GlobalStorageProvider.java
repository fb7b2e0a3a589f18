/*
 * A content provider that lets other apps open one versioned database file in this app's files
 * directory through openFile. attachInfo builds the content URI from the provider authority.
 * onCreate creates the file if it is missing, writing a serialized empty HashMap into it. It then
 * registers a GlobalStorageBroadcastRequestReceiver for the inquiry and election actions.
 * GlobalStorageManager and openFile use the static path and URI; query, insert, update, delete and
 * getType do nothing.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class GlobalStorageProvider extends ContentProvider
{
    private static final String LOG_TAG = GlobalStorageProvider.class.getName();

    private static final String DATABASES_PATH = "databases";
    private static final String DATABASE_FILENAME = ".adobepassdb";
    /**
     * The version is part of both the file name and the URI, so with "7" the file is
     * ".adobepassdb_7"; changing it points at a new, empty file.
     */
    private static final String DATABASE_VERSION = "7";

    public static String localDatabasePath;
    public static Uri localDatabaseURI;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);

        localDatabaseURI = Uri.parse("content://" + info.authority + "/" + DATABASES_PATH + "/" + DATABASE_FILENAME + "_" + DATABASE_VERSION);

        Log.d(LOG_TAG, "Database LOCAL file URI: " + localDatabaseURI);
    }

    @Override
    public boolean onCreate() {
        ContextWrapper contextWrapper = new ContextWrapper(getContext());

        // Set the file path
        localDatabasePath = contextWrapper.getFilesDir().getPath() + File.separator + DATABASE_FILENAME + "_" + DATABASE_VERSION;

        // Check if exist the local file
        File databaseFile = new File(localDatabasePath);
        if (!databaseFile.exists()) {
            try {
                // Try to create the local database file
                if(databaseFile.createNewFile()) {
                    Log.d(LOG_TAG, "Database LOCAL file initialisation: " + localDatabasePath);

                    FileOutputStream fos = new FileOutputStream(databaseFile);
                    ObjectOutputStream oos = new ObjectOutputStream(fos);

                    // Java serialization of an empty map means a reader of a fresh file finds a
                    // valid, empty map rather than zero bytes.
                    oos.writeObject(new HashMap<>());
                    oos.close();
                    fos.close();
                }
            }
            catch (IOException e) {
                // The failure is only printed; onCreate still returns true, and the file may be
                // missing or empty.
                e.printStackTrace();
            }
        }

        Log.d(LOG_TAG, "Database LOCAL file path: " + localDatabasePath);

        // Create the intent to identify the global request receiver intents
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_INQUIRY_ACTION);
        intentFilter.addAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_ELECTION_ACTION);

        // Register the global request receiver. Other apps reach the SDK's receivers only by
        // component (GlobalStorageManager), never this runtime one, so on Android 13 and later it
        // accepts only in-app broadcasts.
        GlobalStorageBroadcastRequestReceiver globalStorageBroadcastRequestReceiver = new GlobalStorageBroadcastRequestReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            contextWrapper.registerReceiver(globalStorageBroadcastRequestReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            contextWrapper.registerReceiver(globalStorageBroadcastRequestReceiver, intentFilter);
        }

        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested URI is ignored, so any URI under this authority opens the same file.
        File file = new File(localDatabasePath);

        // A null mode is rejected before any flags are read.
        if (mode == null) throw new FileNotFoundException();

        int fileMode = 0;
        // The flag bits do not overlap, so adding them works like OR: "rw" sums read-only and
        // write-only into MODE_READ_WRITE, and "+" adds append. Without MODE_CREATE, the file must
        // already exist.
        if (mode.contains("w")) fileMode += ParcelFileDescriptor.MODE_WRITE_ONLY;
        if (mode.contains("r")) fileMode += ParcelFileDescriptor.MODE_READ_ONLY;
        if (mode.contains("+")) fileMode += ParcelFileDescriptor.MODE_APPEND;

        return ParcelFileDescriptor.open(file, fileMode);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override
    public String getType(Uri uri) { return null; }
    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}

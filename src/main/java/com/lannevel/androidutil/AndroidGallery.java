/*
 * Static helpers let a Unity game open the device gallery, report a picture directory back to a
 * Unity object, and ask the media scanner to index a file. The class is also an Activity that
 * reports its start and stop to New Relic's ApplicationStateMonitor. It holds a trace set through
 * TraceFieldInterface.
 */
package com.lannevel.androidutil;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.unity3d.player.UnityPlayer;

import java.io.File;

@Instrumented
public class AndroidGallery extends Activity implements TraceFieldInterface
{
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    public static void OpenGallery(Activity activity) {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        // Only a MIME type is set, with no data URI, so the system offers apps that view images in
        // general rather than a particular item.
        intent.setType("image/*");
        // NEW_TASK starts the viewer in its own task, and NO_HISTORY keeps it off the back stack
        // once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        activity.startActivity(intent);
    }

    public static void SetGalleryPath(String objName) {
        String state = Environment.getExternalStorageState();

        File path;

        // With writable external storage the public Pictures directory is used; otherwise the
        // app-private files directory of the current Unity activity is used, and the empty child
        // name leaves the path unchanged.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "");
        }
        else { // Load another directory, probably local memory
            path = new File(UnityPlayer.currentActivity.getFilesDir(), "");
        }

        // Delivers the path string to the AndroidGalleryPath method of the Unity object named
        // objName.
        UnityPlayer.UnitySendMessage(objName, "AndroidGalleryPath", path.getPath());
    }

    /**
     * Invokes the media scanner for the given file
     * @param path  File path
     */
    private static void scanFile(String path) {
        // The scan runs asynchronously; a null MIME type array lets the scanner judge the type
        // from the file itself.
        MediaScannerConnection.scanFile(UnityPlayer.currentActivity, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) { new StringBuilder("Finished scanning ").append(path); }
        });
    }

    public static void RefreshGallery(String path) {
        // Called from Unity; it hands the path to the media scanner so the gallery can list the
        // file.
        scanFile(path);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The superclass call runs first, then New Relic is told that an activity is visible.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}

package com.selvinex.extension.videorec;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.everyplay.Everyplay.Everyplay;
import com.everyplay.Everyplay.IEveryplayListener;
import com.selvinex.SelvinexExtension;
import com.selvinex.SelvinexExtensionMethod;
import com.selvinex.SelvinexFunction;
import com.selvinex.SelvinexFunctionCallback;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SelvinexExtensionVideoRec extends SelvinexExtension implements IEveryplayListener {

    public static final String VERSION = "1.0.2";

    /**
     * The script passes defaults so Java gets an empty map or string instead of undefined: options
     * || {}, recordingId || '' and saveToGallery || false. The is* functions return the value of
     * the native call directly. addEventListener and removeEventListener register JS callbacks for
     * the start, stop and error names that notifyEvent fires in this class.
     */
    private static String SELVINEX_EXTENSION_JS_CODE = "" +
    	"/*This code will end up being injected directly by the native extensions." +
    	"There are some basic rules to follow:" +
    	"1.- Do not use line comments as the code will end up in a single line." +
    	"2.- Do not use double quotes but instead use single quotes.*/" +
    	"" +
    	"(function () {" +
    	"    window.Cocoon = window.Cocoon || {};" +
    	"    /** @namespace Cocoon.VideoRec */" +
    	"    window.Cocoon.VideoRec = window.Cocoon.VideoRec || {" +
        "        /**" +
        "         * Event reporting that the recording has been started." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @event start" +
        "         */" +
        "        /**" +
        "         * Event reporting that the recording has been stopped." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @event stop" +
        "         */" +
        "        /**" +
        "         * Event reporting that there was an error while recording." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @event error" +
        "         * @param {String} msg - Error message" +
        "         */" +
        "        /**" +
        "         * @typedef SetupOptions" +
        "         * @memberof Cocoon.VideoRec" +
        "         * @type {Object}" +
        "         * @property {object} clientId - The Everyplay clientId" +
        "         * @property {object} clientSecret - The Everyplay clientsecret" +
        "         */" +
    	"        /**" +
    	"         * Configures the Everyplay parameters" +
    	"         * @memberof Cocoon.VideoRec" +
    	"         * @param {Cocoon.VideoRec.onSuccess} onSuccess - Called when the setup has been completed successfully." +
    	"         * @param {Cocoon.VideoRec.onFail} onFail - Called when there was an error suring the setup." +
        "         * @param {Cocoon.VideoRec.SetupOptions} options - Setup parameters." +
        "         */" +
    	"        setup: function (onSuccess, onFail, options) {" +
    	"            window.ext.VideoRec.makeCall('setup', onSuccess, onFail, options || {});" +
    	"        }," +
        "        /**" +
        "         * @typedef RecordingOptions" +
        "         * @memberof Cocoon.VideoRec" +
        "         * @type {Object}" +
        "         * @property {number} [targetFPS=30] - Set target framerate for the video, defaults to 30fps. (Valid values: 60, 30, 20, 15)." +
        "         * @property {number} [motionFactor=2] - Set video quality, defaults to 2. (Valid values: 1-4)." +
        "         * @property {number} [maxRecordingMinutesLength=unlimited] - Set maximum recording length in minutes, defaults to unlimited." +
        "         * @property {boolean} [lowMemoryDevice=false] - Optimize for low memory devices, disabled by default." +
        "         * @property {boolean} [workaroundFrameJerking=false] - If the recorded video frames show jerky behavior, enable this to workaround." +
        "         * @property {boolean} [disableSingleCoreDevices=false] - Disable recording support for single-core CPU devices." +
        "         */" +
    	"        /**" +
    	"         * Starts the screen recording." +
    	"         * @memberof Cocoon.VideoRec" +
        "         * @param {Cocoon.VideoRec.RecordingOptions} options - Recording options." +
        "         */" +
        "        start: function (options) {" +
    	"            window.ext.VideoRec.makeCall('start', options || {});" +
    	"        }," +
    	"        /**" +
    	"         * Stops the screen recording." +
    	"         * @memberof Cocoon.VideoRec" +
    	"         */" +
    	"        stop: function () {" +
    	"            window.ext.VideoRec.makeCall('stop');" +
    	"        }," +
    	"        /**" +
    	"         * Saves the last screen recording." +
    	"         * @memberof Cocoon.VideoRec" +
    	"         * @param {Cocoon.VideoRec.onSuccess} onSuccess - Called when the screen recording has been saved successfully." +
    	"         * @param {Cocoon.VideoRec.onFail} onFail - Called when the screen recording has failed to be save." +
    	"         * @param {String} recordingId - The name of the recording to be saved (without the extension)." +
        "         * @param {boolean} [saveToGallery=false] - Whether or not to save the video to the gallery." +
        "         */" +
        "        save: function (onSuccess, onFail, recordingId, saveToGallery) {" +
    	"            window.ext.VideoRec.makeCall('save', onSuccess, onFail, recordingId || '', saveToGallery || false);" +
    	"        }," +
    	"        /**" +
    	"         * Returns a list of the last screen recording." +
    	"         * @memberof Cocoon.VideoRec" +
    	"         * @param {Cocoon.VideoRec.onListSuccess} onSuccess - Called when the screen recording has been saved successfully." +
    	"         * @param {Cocoon.VideoRec.onFail} onFail - Called when the screen recording has failed to be save." +
    	"         */" +
    	"        list: function (onSuccess, onFail) {" +
    	"            window.ext.VideoRec.makeCall('list', onSuccess, onFail);" +
    	"        }," +
        "        /**" +
        "         * Callback function called when the operation has finished successfully." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @callback onListSuccess" +
        "         * @param {Array.<String>} list - An array with all the available video recordings paths (can later be used for video playback or removal)." +
        "         */" +
    	"        /**" +
    	"         * Remove a video recording from the device storage." +
    	"         * @memberof Cocoon.VideoRec" +
    	"         * @param {Cocoon.VideoRec.onSuccess} onSuccess - Called when the screen recording has been removed successfully." +
    	"         * @param {Cocoon.VideoRec.onFail} onFail - Called when the screen recording has failed to be removed." +
    	"         */" +
        "        remove: function (onSuccess, onFail, recordingId) {" +
    	"            window.ext.VideoRec.makeCall('remove', onSuccess, onFail, recordingId || '');" +
    	"        }," +
    	"        /**" +
    	"         * Returns true if there is an ongoing video recording." +
    	"         * @memberof Cocoon.VideoRec" +
    	"         * @returns {boolean} True if there is an ongoing video recording, false otherwise." +
    	"         */" +
    	"        isRecording: function () {" +
    	"            return window.ext.VideoRec.makeCall('isRecording');" +
    	"        }," +
    	"        isPaused: function () {" +
    	"            return window.ext.VideoRec.makeCall('isPaused');" +
    	"        }," +
    	"        /**" +
    	"         * Returns true if video recording is supported." +
    	"         * @memberof Cocoon.VideoRec" +
    	"         * @returns {boolean} True if video recording is supported, false otherwise." +
    	"         */" +
    	"        isRecordingSupported: function () {" +
    	"            return window.ext.VideoRec.makeCall('isRecordingSupported');" +
    	"        }," +
    	"        /**" +
        "         * Returns true if the device is signle core so you can tweak capturing options acordingly or disable them." +
    	"         * @memberof Cocoon.VideoRec" +
        "         * @returns {boolean} True if is a single core device, false otherwise." +
    	"         */" +
    	"        isSingleCoreDevice: function () {" +
    	"            return window.ext.VideoRec.makeCall('isSingleCoreDevice');" +
    	"        }," +
        "        /**" +
        "         * Callback function called when the operation has finished successfully." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @callback onSuccess" +
        "         */" +
        "        /**" +
        "         * Callback function called when the opration has finished failed." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @callback onFail" +
        "         * @param {string} error - Error message." +
        "         */" +
        "        /**" +
        "         * Adds an event listener to the extension. Available events are: start, stop, error." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @param {string} eventName - The event name, must be start, stop or error." +
        "         * @param {Function} callback - Callback function to be called when the event is fired." +
        "         * @listens Cocoon.VideoRec.start" +
        "         * @listens Cocoon.VideoRec.stop" +
        "         * @listens Cocoon.VideoRec.error" +
        "         */" +
        "        addEventListener: function (eventName, callback) {" +
        "            return window.ext.VideoRec.addEventListener(eventName, callback);" +
        "        }," +
        "        /**" +
        "         * Removes an event listener from the extension. Available events are: start, stop, error." +
        "         * @memberof Cocoon.VideoRec" +
        "         * @param {string} eventName - The event name, must be start, stop or error." +
        "         * @param {Function} callback - Callback function to be removed." +
        "         */" +
        "        removeEventListener: function (eventName, callback) {" +
        "            return window.ext.VideoRec.removeEventListener(eventName, callback);" +
        "        }," +
        "    };" +
        "})();";

    // Results of asynchronous JS callback invocations are ignored.
    private static SelvinexFunctionCallback SELVINEX_FUNCTION_CALLBACK = new SelvinexFunctionCallback() {
        @Override
        public void callback(Object result) {
        }
    };

    /**
     * These hold the callbacks from the latest setup call and are read only by
     * onEveryplayReadyForRecording. They stay null until setup runs, so a readiness report that
     * arrives earlier invokes nothing.
     */
    private SelvinexFunction onSetupSuccessFunction = null;
    private SelvinexFunction onSetupFailFunction = null;

    /**
     * Everyplay is configured and given this object as listener as soon as the extension is built.
     * setup later configures it again with the values passed from JS.
     */
    public SelvinexExtensionVideoRec() {
        Everyplay.configureEveryplay("YOUR_EVERYPLAY_CLIENT_ID","YOUR_EVERYPLAY_CLIENT_SECRET","https://m.everyplay.com/auth");
        Everyplay.initEveryplay(this, this.getActivity());
    }

    @Override
    public void initialize() {
        Log.i(getExtensionName(), getExtensionName() + " Version: " + VERSION);
        // Cocoon.VideoRec exists in the page only after this eval.
        this.eval(SELVINEX_EXTENSION_JS_CODE);
    }

    @Override
    public String getExtensionName() {
        // The injected script calls this extension as window.ext.VideoRec, which matches this
        // name.
        return "VideoRec";
    }

    @SelvinexExtensionMethod
    public void setup(SelvinexFunction onSuccessFunction, SelvinexFunction onFailFunction, HashMap<String, Object> params) {
        // The callbacks are stored before the parameters are checked. A later
        // onEveryplayReadyForRecording therefore reports to them even when this call fails on a
        // missing credential.
        onSetupSuccessFunction = onSuccessFunction;
        onSetupFailFunction = onFailFunction;
        String clientId = (String) params.get("clientId");
        // A missing key or a JS null gives null. Each missing credential is reported once through
        // onFail and ends setup without touching Everyplay.
        if (clientId == null) {
            onFailFunction.invokeAsync(new Object[]{
                    "No clientId provided"
            }, SELVINEX_FUNCTION_CALLBACK);
        } else {
            String clientSecret = (String) params.get("clientSecret");
            if (clientSecret == null) {
                onFailFunction.invokeAsync(new Object[]{
                        "No clientSecret provided"
                }, SELVINEX_FUNCTION_CALLBACK);
            } else {
                // Nothing here reports success. The outcome arrives later through
                // onEveryplayReadyForRecording on this listener, which invokes the stored
                // callbacks.
                Everyplay.configureEveryplay(clientId, clientSecret, "https://m.everyplay.com/auth");
                Everyplay.initEveryplay(this, this.getActivity());
            }
        }
    }

    @SelvinexExtensionMethod
    public void start(HashMap<String, Object> params) {
        // Each option is applied only when its key is present, so absent keys leave Everyplay's
        // current settings unchanged, including any set by an earlier start.
        Integer targetFPS = (Integer)params.get("targetFPS");
        if (targetFPS != null) Everyplay.setTargetFPS(targetFPS);
        Integer motionFactor = (Integer)params.get("motionFactor");
        if (motionFactor != null) Everyplay.setMotionFactor(motionFactor);
        Integer maxRecordingMinutesLength = (Integer)params.get("maxRecordingMinutesLength");
        if (maxRecordingMinutesLength != null) Everyplay.setMaxRecordingMinutesLength(maxRecordingMinutesLength);
        // The boolean options may arrive as JS booleans, and toIntFlag turns true into 1 and false
        // into 0 before they are passed on.
        Integer lowMemoryDevice = toIntFlag(params.get("lowMemoryDevice"));
        if (lowMemoryDevice != null) Everyplay.setLowMemoryDevice(lowMemoryDevice);
        Integer disableSingleCoreDevices = toIntFlag(params.get("disableSingleCoreDevices"));
        if (disableSingleCoreDevices != null) Everyplay.setDisableSingleCoreDevices(disableSingleCoreDevices);

        // The options are applied before this check, so a start during a recording still changes
        // settings while only firing an error event. A successful start is reported later by
        // onEveryplayRecordingStarted, not here.
        if (Everyplay.isRecording()) {
            this.notifyEvent("error", new Object[]{"Already recording"});
        } else {
            Everyplay.startRecording();
        }
    }

    @SelvinexExtensionMethod
    public void stop() {
        // When nothing is recording, this fires an error event instead of calling Everyplay. The
        // stop event itself comes from onEveryplayRecordingStopped.
        if (Everyplay.isRecording()) {
            Everyplay.stopRecording();
        } else {
            this.notifyEvent("error", new Object[]{"Not recording"});
        }
    }

    @SelvinexExtensionMethod
    public boolean isRecording() {
        // The injected isRecording returns this value straight to JS; isPaused and the two
        // capability checks below work the same way.
        return Everyplay.isRecording();
    }

    @SelvinexExtensionMethod
    public boolean isPaused() {
        return Everyplay.isPaused();
    }

    @SelvinexExtensionMethod
    public boolean isRecordingSupported() {
        return Everyplay.isRecordingSupported();
    }

    @SelvinexExtensionMethod
    public boolean isSingleCoreDevice() {
        return Everyplay.isSingleCoreDevice();
    }

    @SelvinexExtensionMethod
    public void save(SelvinexFunction onSuccessFunction, SelvinexFunction onFailFunction, String recordingId, boolean saveToGallery) {

        // Saved recordings go to the videorec folder under the external files directory, the same
        // folder that list scans. If the folder cannot be created, onFail is called and the method
        // returns.
        File externalFilesDir = this.getActivity().getExternalFilesDir(null);
        File outputDir = new File(externalFilesDir.getAbsolutePath() + File.separator + "videorec");
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            onFailFunction.invokeAsync(new Object[]{"Cannot create output directory at: " + outputDir.getAbsolutePath()}, SELVINEX_FUNCTION_CALLBACK);
            return;
        }

        // Everyplay leaves its recordings as mp4 files inside per-session cache folders
        ArrayList<File> targetFiles = new ArrayList<File>();
        File externalCacheDir = this.getActivity().getExternalCacheDir();
        File sessionsDir = new File(externalCacheDir.getAbsolutePath() + File.separator + "sessions");
        // If there is no sessions folder, the list stays empty and the call ends with the No file
        // found to save failure.
        if (sessionsDir.exists()) {
            File[] sessions = sessionsDir.listFiles();
            for (File session : sessions) {
                // Only names ending in mp4 are collected. listFiles gives null for a session entry
                // that is not a readable directory, and the null check below skips it.
                File[] files = session.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.endsWith("mp4");
                    }
                });
                if (files != null) {
                    for (File file : files) {
                        targetFiles.add(file);
                    }
                }
            }
        }

        if (targetFiles.size() > 0) {
            // Picks the most recently modified file. For example, with lastModified values 100,
            // 300 and 200, the loop ends on the file at 300; on a tie the earlier entry is kept.
            File target = targetFiles.get(0);
            for (File f : targetFiles) {
                if (f.lastModified() > target.lastModified()) target = f;
            }
            // recordingId becomes the file name, so an empty id gives .mp4. FileOutputStream
            // replaces any file already at this path.
            String outputFilePath = outputDir.getAbsolutePath() + File.separator + recordingId + ".mp4";
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(target);
                out = new FileOutputStream(new File(outputFilePath));

                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                // The source is deleted only after both streams closed without an exception, so a
                // later save picks the next-newest mp4, if there is one. The result of delete is
                // not checked.
                target.delete();
            } catch (Exception e) {
                // Any exception during the copy sends its message to onFail and returns before the
                // gallery step.
                onFailFunction.invokeAsync(new Object[]{
                        e.getLocalizedMessage()
                }, SELVINEX_FUNCTION_CALLBACK);
                return;
            } finally {
                // Closes whichever streams were opened when the copy stops part-way; after a
                // normal run, closing them a second time does nothing.
                closeQuietly(in);
                closeQuietly(out);
            }

            // The gallery row points at the copied file through the DATA column. A null uri and an
            // IllegalArgumentException both end in onFail, but the copy stays in videorec either
            // way.
            if (saveToGallery) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Video.Media.DATA, outputFilePath);
                Uri uri = null;
                try {
                    uri = getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                } catch (IllegalArgumentException ignored) {
                }
                if (uri != null) {
                    onSuccessFunction.invokeAsync(new Object[0], SELVINEX_FUNCTION_CALLBACK);
                } else {
                    onFailFunction.invokeAsync(new Object[]{"Error adding the video to the gallery"}, SELVINEX_FUNCTION_CALLBACK);
                }
            } else {
                onSuccessFunction.invokeAsync(new Object[0], SELVINEX_FUNCTION_CALLBACK);
            }

        } else {
            onFailFunction.invokeAsync(new Object[]{"No file found to save"}, SELVINEX_FUNCTION_CALLBACK);
        }
    }

    @SelvinexExtensionMethod
    public void list(SelvinexFunction onSuccessFunction, SelvinexFunction onFailFunction) {
        ArrayList<String> targetFiles = new ArrayList<String>();
        File externalFilesDir = this.getActivity().getExternalFilesDir(null);
        // Scans the folder that save writes to. listFiles gives null when the folder does not
        // exist yet, and that case produces an empty list rather than an error.
        File videosDir = new File(externalFilesDir.getAbsolutePath() + File.separator + "videorec");
        File[] files = videosDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith("mp4");
            }
        });

        if (files != null) {
            for (File file : files) {
                targetFiles.add("file://" + file.getAbsolutePath());
            }
        }

        // The list is wrapped as one Object array inside the argument array, so JS receives it as
        // the single list parameter. Its order follows listFiles and is not sorted.
        onSuccessFunction.invokeAsync(new Object[]{targetFiles.toArray()}, SELVINEX_FUNCTION_CALLBACK);
    }

    @SelvinexExtensionMethod
    public void remove(SelvinexFunction onSuccessFunction, SelvinexFunction onFailFunction, String recordingId) {
        // Accepts both file:// URLs (as returned by list) and plain paths
        String path = recordingId.startsWith("file:///") ? recordingId.replace("file:///", "/") : recordingId;
        File targetFile = new File(path);
        // A missing file and a failed delete both report the same File does not exist message.
        if (targetFile.exists() && targetFile.delete()) {
            onSuccessFunction.invokeAsync(new Object[0], SELVINEX_FUNCTION_CALLBACK);
        } else {
            onFailFunction.invokeAsync(new Object[]{"File does not exist"}, SELVINEX_FUNCTION_CALLBACK);
        }
    }

    /**
     * Maps true to 1 and false to 0, and passes null or an Integer through unchanged. For example,
     * a JS true for lowMemoryDevice reaches Everyplay as 1.
     */
    private static Integer toIntFlag(Object value) {
        if (value instanceof Boolean) return ((Boolean) value) ? 1 : 0;
        return (Integer) value;
    }

    /**
     * Swallows IOException so that cleanup in save's finally block cannot replace the outcome
     * already reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onActivityPause() {
        // Pauses only a recording that is running, and resume acts only when Everyplay reports
        // paused, so an idle recorder is never started by activity changes.
        if (Everyplay.isRecording()) {
            Everyplay.pauseRecording();
        }
    }

    @Override
    public void onActivityResume() {
        if (Everyplay.isPaused()) {
            Everyplay.resumeRecording();
        }
    }

    /**
     * Empty listener methods, here and below, ignore those Everyplay notifications, so they reach
     * neither JS nor the log.
     */
    @Override
    public void onEveryplayFaceCamRecordingPermission(int granted) {
    }

    @Override
    public void onEveryplayRecordingStarted() {
        // Fires the JS start event when Everyplay reports that recording has actually begun, not
        // when start was called.
        this.notifyEvent("start", new Object[0]);
    }

    @Override
    public void onEveryplayRecordingStopped() {
        // Fires the JS stop event from Everyplay's own notice, which follows stopRecording.
        this.notifyEvent("stop", new Object[0]);
    }

    @Override
    public void onEveryplayReadyForRecording(int ready) {
        // A ready value above zero counts as success; zero or below sends the fixed not-ready
        // message. Each branch does nothing if setup has not yet stored that callback.
        if (ready > 0) {
            if (onSetupSuccessFunction != null) {
                onSetupSuccessFunction.invokeAsync(new Object[0], SELVINEX_FUNCTION_CALLBACK);
            }
        } else {
            if (onSetupFailFunction != null) {
                onSetupFailFunction.invokeAsync(new Object[]{
                        "VideoRec extension not ready"
                }, SELVINEX_FUNCTION_CALLBACK);
            }
        }
    }

    @Override
    public void onEveryplayShown() {
    }

    @Override
    public void onEveryplayHidden() {
    }

    @Override
    public void onEveryplayFaceCamSessionStarted() {
    }

    @Override
    public void onEveryplayFaceCamSessionStopped() {
    }

    /**
     * Upload progress and completion are not forwarded, so JS has no view of uploads.
     */
    @Override
    public void onEveryplayUploadDidStart(int videoId) {
    }

    @Override
    public void onEveryplayUploadDidProgress(int videoId, double progress) {
    }

    @Override
    public void onEveryplayUploadDidComplete(int videoId) {
    }

    @Override
    public void onEveryplayAccountDidChange() {

    }

    @Override
    public void onEveryplayThumbnailReadyAtTextureId(int textureId, int portraitMode) {

    }
}

/*
 * Native audio-recording extension that injects a JavaScript API and serves its calls. start and
 * stop drive one recorder that writes time-named WAV files into a tmp folder under the external
 * cache directory. save copies the newest temp WAV into an audiorec folder under the external
 * files directory and deletes the temp files; list and remove work on that folder. The recorder
 * field is shared: initialize creates it, start replaces it, and stop and finalize release it and
 * set it to null. Results reach JavaScript as start, stop and error events, or through the success
 * and failure functions passed in.
 */
package com.selvinex.extension.audiorec;

import android.media.MediaRecorder;
import android.util.Log;

import com.selvinex.SelvinexExtension;
import com.selvinex.SelvinexExtensionMethod;
import com.selvinex.SelvinexFunction;
import com.selvinex.SelvinexFunctionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Implements both MediaRecorder listeners so that setupMediaRecorder can register this object and
 * recorder problems come back as error events.
 */
public class SelvinexExtensionAudioRec extends SelvinexExtension implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    /**
     * Logged together with the extension name when initialize runs.
     */
    public static final String VERSION = "1.0.0";

    /**
     * Evaluated once by initialize to define window.Cocoon.AudioRec, whose methods call makeCall
     * with names matching this class's annotated methods, so a renamed Java method needs its
     * string changed here too. The text is joined onto one line, which is why it uses only block
     * comments and single quotes.
     */
    private static String SELVINEX_EXTENSION_JS_CODE =
            "/*This code will end up being injected directly by the native extensions."+
            "There are some basic rules to follow:"+
            "1.- Do not use line comments as the code will end up in a single line."+
            "2.- Do not use double quotes but instead use single quotes.*/"+
            "(function () {"+
            "    window.Cocoon = window.Cocoon || {};"+
            "    /** @namespace Cocoon.AudioRec */"+
            "    window.Cocoon.AudioRec = window.Cocoon.AudioRec || {"+
            "        /**"+
            "         * Event reporting that the recording has been started."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @event start"+
            "         */"+
            "        /**"+
            "         * Event reporting that the recording has been stopped."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @event stop"+
            "         */"+
            "        /**"+
            "         * Event reporting that there was an error while recording."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @event error"+
            "         * @param {String} msg - Error message"+
            "         */"+
            "        /**"+
            "         * Starts an audio recording"+
            "         * @memberof Cocoon.AudioRec"+
            "         */"+
            "        start: function () {"+
            "            window.ext.AudioRec.makeCall('start');"+
            "        },"+
            "        /**"+
            "         * Stops an audio recording"+
            "         * @memberof Cocoon.AudioRec"+
            "         */"+
            "        stop: function () {"+
            "            window.ext.AudioRec.makeCall('stop');"+
            "        },"+
            "        /**"+
            "         * Saves the last audio recording."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @param {Cocoon.AudioRec.onSuccess} onSuccess - Called when the audio recording has been saved successfully."+
            "         * @param {Cocoon.AudioRec.onFail} onFail - Called when the audio recording has failed to be save."+
            "         * @param {String} recordingId - The name of the recording to be saved (without the extension)."+
            "         */"+
            "        save: function (onSuccess, onFail, recordingId) {"+
            "            window.ext.AudioRec.makeCall('save', onSuccess, onFail, recordingId || '');"+
            "        },"+
            "        /**"+
            "         * List all the saved audio recordings."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @param {Cocoon.AudioRec.onListSuccess} onSuccess - Callback that returns all the existing audio recordings."+
            "         * @param {Cocoon.AudioRec.onFail} onFail - Called when there was an error listing the recordings."+
            "         */"+
            "        list: function (onSuccess, onFail) {"+
            "            window.ext.AudioRec.makeCall('list', onSuccess, onFail);"+
            "        },"+
            "        /**"+
            "         * Callback function called when the operation has finished successfully."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @callback onListSuccess"+
            "         * @param {Array.<String>} list - An array with all the available audio recordings paths (can later be used for audio playback or removal). "+
            "         */"+
            "        /**"+
            "         * Remove an audio recording from the device storage."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @param {Cocoon.AudioRec.onSuccess} onSuccess - Called when the audio recording has been removed successfully."+
            "         * @param {Cocoon.AudioRec.onFail} onFail - Called when the audio recording has failed to be removed."+
            "         */"+
            "        remove: function (onSuccess, onFail, recording) {"+
            "            window.ext.AudioRec.makeCall('remove', onSuccess, onFail, recording);"+
            "        },"+
            "        /**"+
            "         * Returns true if there is an ongoing audio recording."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @returns {boolean} True if there is an ongoing audio recording, false otherwise."+
            "         */"+
            "        isRecording: function () {"+
            "            return window.ext.AudioRec.makeCall('isRecording');"+
            "        },"+
            "        /**"+
            "         * Callback function called when the operation has finished successfully."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @callback onSuccess"+
            "         */"+
            "        /**"+
            "         * Callback function called when the opration has finished failed."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @callback onFail"+
            "         * @param {string} error - Error message."+
            "         */"+
            "        /**"+
            "         * Adds an event listener to the extension. Available events are: start, stop, error."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @param {string} eventName - The event name, must be start, stop or error."+
            "         * @param {Function} callback - Callback function to be called when the event is fired."+
            "         * @listens Cocoon.AudioRec.start"+
            "         * @listens Cocoon.AudioRec.stop"+
            "         * @listens Cocoon.AudioRec.error"+
            "         */"+
            "        addEventListener: function(eventName, callback) {"+
            "            return window.ext.AudioRec.addEventListener(eventName, callback);"+
            "        },"+
            "        /**"+
            "         * Removes an event listener from the extension. Available events are: start, stop, error."+
            "         * @memberof Cocoon.AudioRec"+
            "         * @param {string} eventName - The event name, must be start, stop or error."+
            "         * @param {Function} callback - Callback function to be removed."+
            "         */"+
            "        removeEventListener: function(eventName, callback) {"+
            "            return window.ext.AudioRec.removeEventListener(eventName, callback);"+
            "        },"+
            "    };"+
            "})();";

    /**
     * Callback used when results of a function execution need to be returned using a function.
     */
    private static SelvinexFunctionCallback SELVINEX_FUNCTION_CALLBACK = new SelvinexFunctionCallback() {
        // Passed as the completion callback to every invokeAsync call in this class, and it
        // discards the result.
        @Override
        public void callback(Object result) {
        }
    };

    /**
     * The Audio Recorder instance
     */
    private ExtAudioRecorder recorder = null;

     /**
     * Setting up the Audio Recorder
     */
    private void setupMediaRecorder() {
        // Each call builds a new recorder and registers this object for info and error callbacks.
        // It runs from initialize and again at the start of every recording.
        recorder = ExtAudioRecorder.getInstanse(false);
        recorder.setOnInfoListener(this);
        recorder.setOnErrorListener(this);
    }

    /**
     * Release the Audio Recorder
     */
    private void tearDownMediaRecorder() {
        // The null check lets stop, start and finalize each call this in any order; after the
        // first call the field is null and later calls do nothing.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void initialize() {
        //Make sure we let the user know which Extension and Version is loading
        Log.i(getExtensionName(), getExtensionName() + " Version: " + VERSION);
        //Inject the JS Code
        eval(SELVINEX_EXTENSION_JS_CODE);
        // A recorder exists from initialization onward, though start always tears it down and
        // builds a fresh one.
        setupMediaRecorder();
    }

    /**
     * This method is not garanteed to be called according to Android's documentation.
     * Use this method to dispose and clean up any resource you might need to for cleaning.
     */
    @Override
    public void finalize() {
        // Releases whatever recorder initialize or start left allocated, if any.
        tearDownMediaRecorder();
    }

    @Override
    public String getExtensionName() {
        // Also serves as the log tag in initialize.
        return "AudioRec";
    }

    /**
     * Start recording a sound
     */
    @SelvinexExtensionMethod
    public void start( ) {

        File outputDir = getActivity().getExternalCacheDir();
        File tmpDir = new File(outputDir.getAbsolutePath() + File.separator + "tmp");
        // The file is named by the current time in milliseconds, e.g. <cache>/tmp/123456.wav; save
        // later finds it by modification time, not by this name.
        String file_path = tmpDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".wav";
        if(!tmpDir.exists()) {
            // A failed mkdirs only sends an error event and does not return, so the recording
            // attempt below still runs.
            if (!tmpDir.mkdirs()) {
                notifyEvent("error", new Object[] {"Cannot create output directory at: " + tmpDir.getAbsolutePath()});
            }
        }
        try {
            // Drops any previous recorder, even one still recording, so each recording starts on a
            // new instance with listeners attached.
            tearDownMediaRecorder();
            setupMediaRecorder();
            // The output path is set before prepare and start, and an exception from any of the
            // three becomes an error event instead of reaching the JS caller.
            recorder.setOutputFile(file_path);
            recorder.prepare();
            recorder.start();
            notifyEvent("start", new Object[]{ });
        } catch (Exception e) {
            notifyEvent("error", new Object[] {e.getLocalizedMessage()});
        }
    }

    /**
     * Stop recording a sound
     */
    @SelvinexExtensionMethod
    public void stop( ) {
        try {
            // After a completed stop the field is null, so a second stop throws
            // NullPointerException here, which the catch turns into an error event.
            recorder.stop();
            recorder.reset();
            // Releasing here makes isRecording return false until the next start.
            tearDownMediaRecorder();
            notifyEvent("stop", new Object[]{});
        } catch (Exception e) {
            notifyEvent("error", new Object[] {e.getLocalizedMessage()});
        }
    }

    /**
     * Returns if there is an ongoing recording
     *
     * @return true if there is a recording in progress, false otherwise
     */
    @SelvinexExtensionMethod
    public boolean isRecording() {
        // False both when the recorder is null, as after stop, and when it exists in any state
        // other than RECORDING.
        return recorder != null && recorder.getState() == ExtAudioRecorder.State.RECORDING;
    }

    /**
     * Save the last audio recording
     *
     * @param onSuccessFunction - Function called when the last audio recording has been saved successfully
     * @param onFailFunction -  Function called when the last audio recording hasn's been saved
     * @param recordingId - String used as a name for the audio file
     */
    @SelvinexExtensionMethod
    public void save(SelvinexFunction onSuccessFunction, SelvinexFunction onFailFunction, String recordingId) {
        //Get the target directory
        File docs = getActivity().getExternalFilesDir(null);
        // Saved recordings live in an audiorec folder under the app's external files directory,
        // the same folder that list and remove read.
        File outputFile = new File(docs.getAbsolutePath() + File.separator + "audiorec");
        if(!outputFile.exists()) {
            if (!outputFile.mkdirs()) {
                // The failure callback fires and the method stops here.
                onFailFunction.invokeAsync(new Object[]{"Cannot create output directory at: " + outputFile.getAbsolutePath()}, SELVINEX_FUNCTION_CALLBACK);
                return;
            }
        }
        //Get the last file recorded
        ArrayList<File> target = new ArrayList<File>();
        File outputDir = getActivity().getExternalCacheDir();
        // Must build the same tmp path as start, or the temporary recordings would not be found.
        File tmpDir = new File(outputDir.getAbsolutePath() + File.separator + "tmp");
        if (tmpDir.exists()) {
            File[] files = tmpDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Accepts any name ending in wav, even without a dot before it.
                    return filename.endsWith("wav");
                }
            });
            // listFiles returns null on an I/O error, which is handled like an empty folder.
            if (files != null) {
                for (File file : files) {
                    target.add(file);
                }
            }
        }
        // Picks the newest file by lastModified; only a strictly later time replaces the pick, so
        // on ties the earlier file in listing order wins, e.g. times 5, 9, 9 select the first 9.
        if (target.size() > 0) {
            File last = target.get(0);
            long time = last.lastModified();
            for (File file : target) {
                if (file.lastModified() > time) {
                    last = file;
                    time = last.lastModified();
                }
            }
            // The id goes into the path as given: the JS default empty id gives audiorec/.wav, and
            // a null id gives null.wav.
            String fileId = outputFile.getAbsolutePath() + File.separator + recordingId + ".wav";
            //Move the file to the output folder + recordingId
            try {
                File destination = new File(fileId);
                // The canonical-path check rejects ids that leave the folder, e.g. "../x" resolves
                // to <files>/x.wav, outside audiorec, so the failure function fires before
                // anything is copied.
                if (!isInside(outputFile, destination)) {
                    onFailFunction.invokeAsync(new Object[]{"Invalid recording id"}, SELVINEX_FUNCTION_CALLBACK);
                    return;
                }
                // The nested try/finally blocks close the output before the input, and still close
                // the input if the output cannot be opened or the copy throws.
                InputStream in = new FileInputStream(last);
                try {
                    OutputStream out = new FileOutputStream(destination);
                    try {
                        // Transfer bytes from in to out
                        byte[] buf = new byte[1024];
                        int len;
                        // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends
                        // the loop.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                //Remove all temporal audio files
                for (File file : target) {
                    // Runs only after a successful copy and also removes the copied source, so a
                    // second save with no new recording reports that no file was found.
                    file.delete();
                }
                onSuccessFunction.invokeAsync(new Object[]{}, SELVINEX_FUNCTION_CALLBACK);
            } catch (Exception e) {
                // Any failure (path resolution, opening, reading or writing) goes to the failure
                // function, and the temporary files are kept in that case.
                onFailFunction.invokeAsync(new Object[]{e.getLocalizedMessage()}, SELVINEX_FUNCTION_CALLBACK);
            }
        } else {
            // Reached when the tmp folder is missing or holds no matching files.
            onFailFunction.invokeAsync(new Object[]{"No file found to save"}, SELVINEX_FUNCTION_CALLBACK);
        }
    }

    /**
     * Method to list all the existing audio recording files
     *
     * @param onSuccessFunction - called when all the audio files are returned
     * @param onFailFunction - called if something goes wrong
     */
    @SelvinexExtensionMethod
    public void list(SelvinexFunction onSuccessFunction, SelvinexFunction onFailFunction) {
        ArrayList<String> target = new ArrayList<String>();
        File docs = getActivity().getExternalFilesDir(null);
        File audioDir = new File(docs.getAbsolutePath() + File.separator + "audiorec");
        // There is no exists check here: a missing folder makes listFiles return null and the
        // result is an empty list.
        File[] files = audioDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith("wav");
            }
        });
        if (files != null) {
            for (File file : files) {
                target.add("file://" + file.getAbsolutePath());
            }
        }
        // The whole array is passed as a single argument to the success function.
        onSuccessFunction.invokeAsync(new Object[]{target.toArray()}, SELVINEX_FUNCTION_CALLBACK);
    }

    /**
     * Method to remove an existing audio recording file
     *
     * @param onSuccessFunction - called if the file has been removed successfully
     * @param onFailFunction - called if something goes wrong while removing the file
     * @param recordingId - id of the audio recording used to identify it
     */
    @SelvinexExtensionMethod
    public void remove(SelvinexFunction onSuccessFunction, SelvinexFunction onFailFunction, String recordingId) {
        String path = (recordingId.startsWith("file:///")) ? recordingId.replace("file:///", "/") : recordingId;
        File file = new File(path);
        File docs = getActivity().getExternalFilesDir(null);
        File audioDir = new File(docs.getAbsolutePath() + File.separator + "audiorec");
        boolean inside;
        try {
            // An IOException while resolving canonical paths counts as outside the folder, which
            // leads to the failure function.
            inside = isInside(audioDir, file);
        } catch (IOException e) {
            inside = false;
        }
        // Deletion is tried only for an existing file inside the folder; being outside, missing or
        // undeletable all give the same failure message.
        if (inside && file.exists() && file.delete()) {
            onSuccessFunction.invokeAsync(new Object[]{}, SELVINEX_FUNCTION_CALLBACK);
        } else {
            onFailFunction.invokeAsync(new Object[]{"File does not exist"}, SELVINEX_FUNCTION_CALLBACK);
        }
    }

    /**
     * The appended separator keeps a sibling such as audiorec2 from matching audiorec and excludes
     * the folder itself, while canonical paths resolve ".." and symbolic links before the prefix
     * test.
     */
    private static boolean isInside(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Every branch sends an error event, and only the message differs.
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                notifyEvent("error", new Object[]{"Unspecified media recorder error"});
                break;
            case MediaRecorder.MEDIA_ERROR_SERVER_DIED:
                notifyEvent("error", new Object[]{"Media server died"});
                break;
            default:
                notifyEvent("error", new Object[]{"Unknown error"});
                break;
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Every info code, including a reached duration or file-size limit, is sent to JavaScript
        // as an error event.
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                notifyEvent("error", new Object[]{"Unspecified media recorder error."});
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                notifyEvent("error", new Object[]{"A maximum duration had been setup and has now been reached."});
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                notifyEvent("error", new Object[]{"A maximum filesize had been setup and has now been reached."});
                break;
            default:
                notifyEvent("error", new Object[]{"Unknown error"});
                break;
        }
    }

}

// Stand-in for the Everyplay recording SDK (not served by any registry; no screen recorder runs
// here): only the members that the video recording extension calls. Recording is not supported on
// this host, so it never starts and its settings are not kept.
package com.everyplay.Everyplay;

import android.app.Activity;

public class Everyplay {

    public static void configureEveryplay(String clientId, String clientSecret, String redirectUri) {
    }

    public static void initEveryplay(IEveryplayListener listener, Activity activity) {
    }

    public static void setTargetFPS(int fps) {
    }

    public static void setMotionFactor(int factor) {
    }

    public static void setMaxRecordingMinutesLength(int minutes) {
    }

    public static void setLowMemoryDevice(int lowMemoryDevice) {
    }

    public static void setDisableSingleCoreDevices(int disable) {
    }

    public static boolean isRecordingSupported() {
        return false;
    }

    public static boolean isSingleCoreDevice() {
        return false;
    }

    public static boolean isRecording() {
        return false;
    }

    public static boolean isPaused() {
        return false;
    }

    public static void startRecording() {
    }

    public static void stopRecording() {
    }

    public static void pauseRecording() {
    }

    public static void resumeRecording() {
    }
}

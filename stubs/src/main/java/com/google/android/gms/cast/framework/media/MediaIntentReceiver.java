// Stand-in for the Cast framework's MediaIntentReceiver (Play services' Cast framework can't be had
// here): the names of the Cast notification's actions that the app's options pick.
package com.google.android.gms.cast.framework.media;

public class MediaIntentReceiver {
    public static final String ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
    public static final String ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING";
}

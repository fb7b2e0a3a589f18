// Stand-in for the Unity engine's player host (not served by any registry; no engine runs here):
// only the members that the plug-ins call.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    /** The activity that hosts the engine; the host sets it when it starts. */
    public static Activity currentActivity;

    /** Sends a message to a method of a scene object; with no engine running, no object receives it. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
    }
}

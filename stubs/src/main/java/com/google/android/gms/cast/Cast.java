// Stand-in for the Cast framework's Cast (Play services' Cast framework can't be had here): the
// callback of a session's message channel.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice device, String namespace, String message);
    }
}

// Stand-in for the Cast framework's CastSession (Play services' Cast framework can't be had here):
// the app's connection to the stand-in Cast device: its media client (once connected), the
// device's volume and mute, and message channels (messages sent reach the device; the stand-in
// device sends none back).
package com.google.android.gms.cast.framework;

import androidx.mediarouter.media.MediaRouter;
import castdevice.StandInCastDevice;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.HashMap;
import java.util.Map;

public class CastSession {
    final MediaRouter.RouteInfo route;
    private final StandInCastDevice device;
    private final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new HashMap<>();
    private RemoteMediaClient remoteMediaClient;

    CastSession(StandInCastDevice device, MediaRouter.RouteInfo route) {
        this.device = device;
        this.route = route;
    }

    void connect() {
        remoteMediaClient = new RemoteMediaClient(device);
    }

    void disconnect() {
        device.connect(null);
        remoteMediaClient = null;
    }

    public boolean isConnected() {
        return remoteMediaClient != null;
    }

    /** The media client, while connected; null before and after. */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public CastDevice getCastDevice() {
        return device.getCastDevice();
    }

    public double getVolume() {
        return device.getVolume();
    }

    public void setVolume(double volume) {
        device.setVolume(volume);
    }

    public boolean isMute() {
        return device.isMute();
    }

    public void setMute(boolean mute) {
        device.setMute(mute);
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        messageCallbacks.put(namespace, callback);
    }

    public void removeMessageReceivedCallbacks(String namespace) {
        messageCallbacks.remove(namespace);
    }

    public void sendMessage(String namespace, String message) {
        device.receiveMessage(namespace, message);
    }
}

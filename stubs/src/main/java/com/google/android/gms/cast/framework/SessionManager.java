// Stand-in for the Cast framework's SessionManager (Play services' Cast framework can't be had
// here): a Cast session starts when the viewer picks a Cast device's route in a Cast button's
// chooser (MediaRouter selects it) and connects to that device; it ends when the route is
// unselected (the controller dialog's stop or disconnect) or when the app ends it. Each step is
// told to the session listeners, and the CastContext's state follows.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;
import androidx.mediarouter.media.MediaRouter;
import castdevice.StandInCastDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final CastContext castContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession session;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    public CastSession getCurrentCastSession() {
        return session;
    }

    @SuppressWarnings("unchecked")
    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    /** Ends the session: stopCasting also stops what the device plays, else it is left playing. */
    public void endCurrentSession(boolean stopCasting) {
        if (session != null) {
            castContext.router.unselect(stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }

    void start(MediaRouter.RouteInfo route) {
        StandInCastDevice device = (StandInCastDevice) route.getProvider().getProviderInstance();
        CastSession starting = new CastSession(device, route);
        session = starting;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) listener.onSessionStarting(starting);
        castContext.updateCastState();
        // The device answers the connection on the network, after this call
        main.post(() -> {
            if (session != starting) return;
            starting.connect();
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionStarted(starting, UUID.randomUUID().toString());
            }
            castContext.updateCastState();
        });
    }

    void end(MediaRouter.RouteInfo route, int reason) {
        CastSession ending = session;
        if (ending == null || ending.route != route) return;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) listener.onSessionEnding(ending);
        ending.disconnect();
        session = null;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) listener.onSessionEnded(ending, 0);
        castContext.updateCastState();
    }
}

// Stand-in for the Cast framework's CastContext (Play services' Cast framework and a Cast device
// can't be had here): the app's one Cast context. It reads the app's options from the
// OptionsProvider its manifest names, offers the stand-in Cast device (castdevice.StandInCastDevice)
// to androidx MediaRouter for the control category of the options' receiver application (the
// selector that the Cast buttons get), and tells its listeners the Cast state (no device found,
// found, connecting, connected) as routes come and go and its SessionManager's session starts and
// ends, and the app's visibility as its activities start and stop.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import castdevice.StandInCastDevice;
import java.util.ArrayList;
import java.util.List;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    /** The control category of the routes that can run a receiver application: this prefix and its id. */
    private static final String CATEGORY_PREFIX = "com.google.android.gms.cast.CATEGORY_CAST/";

    private static CastContext instance;

    final Context context;
    final CastOptions options;
    final MediaRouteSelector selector;
    final MediaRouter router;
    private final StandInCastDevice device;
    private final SessionManager sessionManager;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private final List<AppVisibilityListener> appVisibilityListeners = new ArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;
    private int startedActivities;

    private final MediaRouter.Callback routes = new MediaRouter.Callback() {
        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            updateCastState();
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (route.matchesSelector(selector)) sessionManager.start(route);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            sessionManager.end(route, reason);
        }
    };

    private final Application.ActivityLifecycleCallbacks visibility = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                for (AppVisibilityListener listener : new ArrayList<>(appVisibilityListeners)) listener.onAppEnteredForeground();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                for (AppVisibilityListener listener : new ArrayList<>(appVisibilityListeners)) listener.onAppEnteredBackground();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private CastContext(Context context) {
        this.context = context;
        options = readOptions(context);
        String category = CATEGORY_PREFIX + options.getReceiverApplicationId();
        selector = new MediaRouteSelector.Builder().addControlCategory(category).build();
        router = MediaRouter.getInstance(context);
        device = new StandInCastDevice(context, category);
        router.addProvider(device);
        router.addCallback(selector, routes, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
        sessionManager = new SessionManager(this);
        ((Application) context).registerActivityLifecycleCallbacks(visibility);
        updateCastState();
    }

    /** The app's Cast context (one for the application: a new application gets its own). */
    public static CastContext getSharedInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new CastContext(application);
        return instance;
    }

    private static CastOptions readOptions(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String provider = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
            if (provider == null) throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_KEY);
            return ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance()).getCastOptions(context);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot read the Cast options", e);
        }
    }

    public CastOptions getCastOptions() {
        return options;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return castState;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    public void addAppVisibilityListener(AppVisibilityListener listener) {
        appVisibilityListeners.add(listener);
    }

    /** Works out the state from the session and the routes found, and tells the listeners a change. */
    void updateCastState() {
        CastSession session = sessionManager == null ? null : sessionManager.getCurrentCastSession();
        int state = session != null ? (session.isConnected() ? CastState.CONNECTED : CastState.CONNECTING)
                : router.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)
                ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
        if (state == castState) return;
        castState = state;
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) listener.onCastStateChanged(state);
    }
}

// Stand-in for the Cast framework's AppVisibilityListener (Play services' Cast framework can't be
// had here): told when the app's first activity starts and its last one stops.
package com.google.android.gms.cast.framework;

public interface AppVisibilityListener {
    void onAppEnteredForeground();

    void onAppEnteredBackground();
}

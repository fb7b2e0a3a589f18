// Stand-in for the Cast framework's CastStateListener (Play services' Cast framework can't be had
// here): told each change of the CastState.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int state);
}

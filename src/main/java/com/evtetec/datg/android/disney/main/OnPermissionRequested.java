package com.evtetec.datg.android.disney.main;

/**
 * Used for a fragment that requires explicit permissions, which can turn off the ability
 * to request permissions.
 */
public interface OnPermissionRequested {

    /**
     * To be called from a fragment that requires permissions to be handled.
     */
    void turnOffPermissionRequest();
}

/*
 * Lets a handler decide whether the access enabler should be initialized.
 */
package com.evtetec.datg.android.starlord.authentication;

public interface StoragePermission {
    interface Handler {
        boolean shouldInitializeAccessEnabler();
    }
}

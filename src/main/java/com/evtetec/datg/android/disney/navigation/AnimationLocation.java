/*
 * Two-value enum choosing between a LOCAL and a SERVER source.
 */
package com.evtetec.datg.android.disney.navigation;

public enum AnimationLocation {
    LOCAL,
    SERVER
}

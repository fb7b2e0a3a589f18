/*
 * Declares a method-less interface whose only member is a nested enum with constants TOUCH and
 * CLICK.
 */
package com.ixdenor.analytics.mobile.abc;

public interface NativeDisplayTracker {

    enum MoatUserInteractionType {
        TOUCH,
        CLICK;
    }
}

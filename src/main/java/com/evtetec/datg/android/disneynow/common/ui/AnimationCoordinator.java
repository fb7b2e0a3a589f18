/*
 * Lets a caller start an animation and later reset it to its start.
 */
package com.evtetec.datg.android.disneynow.common.ui;

public interface AnimationCoordinator {
    void startAnimation();

    void resetAnimation();
}

/*
 * Reuses MobileSplashScreenActivity unchanged under a separate activity class.
 */
package com.evtetec.datg.android.disneynow.startup;

public final class LandscapeSplashScreenActivity extends MobileSplashScreenActivity {
    public LandscapeSplashScreenActivity() {
        super();
    }
}

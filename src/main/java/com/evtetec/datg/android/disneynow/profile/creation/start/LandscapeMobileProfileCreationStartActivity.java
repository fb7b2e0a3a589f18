/*
 * Subclass of MobileProfileCreationStartActivity that adds no behaviour; its constructor only
 * calls the parent's.
 */
package com.evtetec.datg.android.disneynow.profile.creation.start;

public final class LandscapeMobileProfileCreationStartActivity
        extends MobileProfileCreationStartActivity {

    public LandscapeMobileProfileCreationStartActivity() {
        super();
    }
}

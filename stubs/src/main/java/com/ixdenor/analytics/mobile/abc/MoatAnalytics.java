// Stand-in for the Moat ad-verification SDK under its renamed package (not served by any registry): the SDK's entry point, which
// measures nothing.
package com.ixdenor.analytics.mobile.abc;

import android.app.Application;

public class MoatAnalytics {
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void start(MoatOptions options, Application application) {
    }
}

// Stand-in for the Moat ad-verification SDK under its renamed package (not served by any registry): makes trackers from plug-ins.
package com.ixdenor.analytics.mobile.abc;

public class MoatFactory {
    public static MoatFactory create() {
        return new MoatFactory();
    }

    public <T> T createCustomTracker(MoatPlugin<T> plugin) {
        return plugin.create();
    }
}

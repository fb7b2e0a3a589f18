// Stand-in for the Nielsen measurement SDK's event listener (not served by any registry).
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}

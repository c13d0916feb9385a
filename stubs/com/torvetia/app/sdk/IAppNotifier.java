// Stand-in for the measurement SDK's core (no served package): the listener AppSdk reports its events to.
package com.torvetia.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}

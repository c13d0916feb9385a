// Stand-in for the measurement SDK's core (no served package): the logging hook AppRequestManager uses.
package com.torvetia.app.sdk;

interface AppApi {
    void log(Throwable error, char level, String format, Object[] args);
}

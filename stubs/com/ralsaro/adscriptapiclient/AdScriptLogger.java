// Stand-in for the AdScript measurement SDK: prints the collector's log lines to logcat.
package com.ralsaro.adscriptapiclient;

import android.util.Log;

public class AdScriptLogger implements AdScriptLogPrinter {
    @Override
    public void printLogMessage(String message) {
        Log.d("AdScript", message);
    }
}

// Stand-in for the AdScript measurement SDK: where the collector's log lines go.
package com.ralsaro.adscriptapiclient;

public interface AdScriptLogPrinter {
    void printLogMessage(String message);
}

// Stand-in for the AdScript measurement SDK: thrown by AdScriptCollector.push for invalid data.
package com.ralsaro.adscriptapiclient;

public class AdScriptException extends Exception {
    public AdScriptException(String message) {
        super(message);
    }
}

// Stand-in for the AdScript measurement SDK: checks the fields a pushed event needs (assetId, length).
package com.ralsaro.adscriptapiclient;

public class AdScriptDataObjectValidator {
    public void validate(AdScriptDataObject data) throws AdScriptException {
        if (data == null) {
            throw new AdScriptException("data object is null");
        }
        if (data.getString(AdScriptDataObject.FIELD_assetId).isEmpty()) {
            throw new AdScriptException("assetId is not set");
        }
        if (data.getString(AdScriptDataObject.FIELD_length).isEmpty()) {
            throw new AdScriptException("length is not set");
        }
    }
}

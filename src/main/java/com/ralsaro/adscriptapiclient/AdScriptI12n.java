/*
 * Holds numbered string values in a JSONObject; the collector reports them to the debugger
 * whenever its i12n field is replaced.
 */
package com.ralsaro.adscriptapiclient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class AdScriptI12n {

    protected JSONObject data;
    public AdScriptI12n() {
        this.data = new JSONObject();
    }

    public AdScriptI12n(String data) throws JSONException {
        this.data = (JSONObject)(new JSONTokener(data)).nextValue();
    }
    public AdScriptI12n(JSONObject data){
        this.data = data;
    }

    /**
     * Example: set(3, "x") stores key "i3", so reading it back needs get("i3"), not get("3").
     */
    public void set(int i12nIndex, String value) throws JSONException {
        this.data.put("i" + i12nIndex, value);
    }
    /**
     * Returns the empty string when the key is missing or unreadable.
     */
    public String get(String i12nName){
        try {
            if (this.data.has(i12nName)) {
                return this.data.getString(i12nName);
            }
        } catch (JSONException e) {}
        return "";
    }

    public JSONObject getData(){
        return this.data;
    }

    public String toString() {
        return this.data.toString();
    }

}

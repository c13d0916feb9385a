/*
 * Holds integer player properties, such as width, volume or muted, in a JSONObject. The collector
 * includes it in each push message to the debugger and reports it when its field is replaced.
 */
package com.ralsaro.adscriptapiclient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class AdScriptPlayerState {

    public static final String FIELD_width = "width";
    public static final String FIELD_height = "height";
    public static final String FIELD_volume = "volume";
    public static final String FIELD_muted = "muted";
    public static final String FIELD_fullscreen = "fullscreen";
    public static final String FIELD_normalSpeed = "normalSpeed";
    public static final String FIELD_visibility = "visibility";
    public static final String FIELD_triggeredByUser = "triggeredByUser";

    protected JSONObject data;
    public AdScriptPlayerState() {
        this.data = new JSONObject();
    }

    public AdScriptPlayerState(String data) throws JSONException {
        // Text that is not a JSON object makes the cast throw ClassCastException.
        this.data = (JSONObject)(new JSONTokener(data)).nextValue();
    }
    public AdScriptPlayerState(JSONObject data){
        this.data = data;
    }

    public void set(String field, int value) throws JSONException {
        // Unlike AdScriptDataObject.set, the int is stored as a JSON number, so getData shows 1
        // rather than "1".
        this.data.put(field, value);
    }
    public int getInt(String field){
        try {
            if (this.data.has(field)) {
                return this.data.getInt(field);
            }
        } catch (JSONException e) {}
        // Returned when the field is absent or not convertible, and cannot be told apart from a
        // stored -1.
        return -1;
    }
    public JSONObject getData(){
        return this.data;
    }

    public String toString() {
        return this.data.toString();
    }
}

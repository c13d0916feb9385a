/*
 * Wraps a JSONObject as a key-value payload for pushed events and for content metadata, with
 * constants for field names and values. Setters store ints, longs and Booleans as strings, with
 * "1" or "0" for Booleans. Getters return "" or -1 instead of throwing when a field is absent or
 * unreadable.
 */
package com.ralsaro.adscriptapiclient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class AdScriptDataObject {

    // CONSTANTS /////////////////////////////////////////////////////////////////////////////////
    public static final String OBJ_TYPE_content = "content";
    public static final String OBJ_TYPE_preroll = "preroll";
    public static final String OBJ_TYPE_midroll = "midroll";
    public static final String OBJ_TYPE_postroll = "postroll";
    public static final String OBJ_TYPE_static = "static";

    /**
     * Numeric codes 1 through 5; passed to set(String, int), they are stored as the strings "1"
     * through "5".
     */
    public static final int ATTRIBUTE_RegularProgram = 1;
    public static final int ATTRIBUTE_Commercial = 2;
    public static final int ATTRIBUTE_SelfPromo = 3;
    public static final int ATTRIBUTE_Jingle = 4;
    public static final int ATTRIBUTE_Other = 5;

    public static final String FIELD_type = "type";
    public static final String FIELD_livestream = "livestream";
    public static final String FIELD_assetId = "assetId";
    public static final String FIELD_length = "length";
    public static final String FIELD_title = "title";
    public static final String FIELD_program = "program";
    public static final String FIELD_attribute = "attribute";
    public static final String FIELD_ref = "ref";
    public static final String FIELD_sec1 = "sec1";
    public static final String FIELD_sec2 = "sec2";
    public static final String FIELD_sec3 = "sec3";
    public static final String FIELD_sec4 = "sec4";
    public static final String FIELD_crossId = "crossId";
    public static final String FIELD_channelId = "channelId";
    public static final String FIELD_asmea = "asmea";


    /**
     * Live object returned by getData and shared with whoever passed it to the JSONObject
     * constructor; no copy is taken.
     */
    protected JSONObject data;

    public AdScriptDataObject(){
        this.data = new JSONObject();
    }
    public AdScriptDataObject(String data) throws JSONException {
        // Malformed text throws JSONException. Valid JSON that is not an object makes the cast
        // throw ClassCastException.
        this.data = (JSONObject)(new JSONTokener(data)).nextValue();
    }
    public AdScriptDataObject(JSONObject data){
        this.data = data;
    }

    public void set(String field, int value) throws JSONException {
        // Example: set("length", 120) stores the string "120", not the number 120.
        this.data.put(field, String.valueOf(value));
    }
    public void set(String field, long value) throws JSONException {
        this.data.put(field, String.valueOf(value));
    }
    public void set(String field, String value) throws JSONException {
        this.data.put(field, value);
    }
    public void set(String field, Boolean value) throws JSONException {
        // A null Boolean throws NullPointerException when unboxed.
        this.data.put(field, value.booleanValue() ? "1" : "0");
    }
    public String getString(String field){
        try {
            // A missing field, or a JSONException while reading it, both yield the empty string.
            if (this.data.has(field)) {
                return this.data.getString(field);
            }
        } catch (JSONException e) {}
        return "";
    }
    public int getInt(String field){
        try {
            if (this.data.has(field)) {
                // Values stored as numeric strings by the setters read back as ints. A missing or
                // non-numeric field gives -1, which looks the same as a stored -1.
                return this.data.getInt(field);
            }
        } catch (JSONException e) {}
        return -1;
    }
    public JSONObject getData(){
        return this.data;
    }

    public String toString() {
        return this.data.toString();
    }
}

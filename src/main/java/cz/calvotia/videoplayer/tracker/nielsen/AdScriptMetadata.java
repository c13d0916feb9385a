/*
 * Contract for sources of AdScript payloads: a Double length getter and setter, plus a builder
 * that produces the AdScriptDataObject.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

import com.ralsaro.adscriptapiclient.AdScriptDataObject;

public interface AdScriptMetadata {

    Double getLength();

    void setLength(Double length);

    AdScriptDataObject toJSONObjectWithLength();

}

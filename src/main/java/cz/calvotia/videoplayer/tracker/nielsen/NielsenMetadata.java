/*
 * Contract for Nielsen metadata: a length set after creation, and a JSON rendering that includes
 * it.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

import org.json.JSONObject;

public interface NielsenMetadata {

    Double getLength();

    void setLength(Double length);

    JSONObject toJSONObjectWithLength();

}

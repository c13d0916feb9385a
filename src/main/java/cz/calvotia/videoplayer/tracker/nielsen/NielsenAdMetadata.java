/*
 * Holds the metadata of a Nielsen ad break and renders it as a JSON object. The asset id is
 * composed once, at construction. The length is supplied later through setLength and read when the
 * JSON is built, which writes 0.0 if it is still unset.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NielsenAdMetadata implements NielsenMetadata {

    private NielsenAdType type;
    private String assetid;
    private String nolC5;
    private NielsenAdType nolC6; // = type
    private String title;
    private Double length;

    public NielsenAdMetadata(NielsenAdType type, String prefix, String videoId, String c5, String title) {
        this.type = type;
        this.nolC6 = type;

        // For example, prefix "ab" with videoId "123" gives the asset id "ab-123".
        this.assetid = String.format("%s-%s", prefix, videoId);
        this.nolC5 = c5;
        this.title = title;
    }

    @Override
    public Double getLength() {
        return length;
    }

    @Override
    public void setLength(Double length) {
        this.length = length;
    }

    @Override
    public JSONObject toJSONObjectWithLength() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null type fails here with a NullPointerException, which the JSONException catch
            // does not handle.
            jsonObject.put("type", type.toString());
            jsonObject.put("assetid", assetid);
            // c5 gets the prefix "p5,", so "x" becomes "p5,x". c6 is built from type, not from
            // nolC6, so a preroll gives "p6,preroll".
            jsonObject.put("nol_c5", String.format("p5,%s", nolC5));
            jsonObject.put("nol_c6", String.format("p6,%s", type.toString()));
            jsonObject.put("title", title);
            jsonObject.put("length", length != null ? length : 0.0);
        } catch (JSONException e) {
            Timber.e(e, "toJSONObject ");
        }

        return jsonObject;
    }


    @Override
    public String toString() {
        return "NielsenAdMetadata{" +
                "type=" + type +
                ", assetid='" + assetid + '\'' +
                ", c5='" + nolC5 + '\'' +
                ", c6='" + nolC6 + '\'' +
                ", title='" + title + '\'' +
                ", lenght='" + length + '\'' +
                '}';
    }
}

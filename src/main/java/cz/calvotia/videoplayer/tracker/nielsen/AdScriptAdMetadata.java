/*
 * Holds the details of a preroll or postroll ad and turns them into an AdScript data object. The
 * length is not a constructor argument: it is filled in later through setLength, and
 * toJSONObjectWithLength reads it at call time. So the payload carries a real length only if
 * setLength ran first.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

import com.ralsaro.adscriptapiclient.AdScriptDataObject;

import org.json.JSONException;

import timber.log.Timber;

public class AdScriptAdMetadata implements AdScriptMetadata {

    private String assetid;
    private Double length;
    private String title;
    private NielsenAdType type; // preroll or postroll
    private String asmea;

    public enum Type {
        preroll, postroll
    }

    public AdScriptAdMetadata(NielsenAdType type, String assetid, String title, String asmea) {
        this.type = type;
        this.assetid = assetid;
        this.title = title;
        this.asmea = asmea;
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
    public AdScriptDataObject toJSONObjectWithLength() {
        AdScriptDataObject adScriptDataObject = new AdScriptDataObject();
        try {
            if (type == NielsenAdType.preroll) {
                adScriptDataObject.set("type", "preroll");
            } else if (type == NielsenAdType.postroll) {
                adScriptDataObject.set("type", "postroll");
            }

            adScriptDataObject.set("assetId", assetid);
            adScriptDataObject.set("asmea", (asmea != null ? asmea : ""));
            adScriptDataObject.set("title", title);
            adScriptDataObject.set("length", String.valueOf(length));
            adScriptDataObject.set("attribute", 2);

        } catch (JSONException e) {
            Timber.e(e, "toJSONObject ");
        }
        return adScriptDataObject;
    }
}

/*
 * Holds the details of non-ad content as strings and copies them unchanged into an AdScript data
 * object whose type is fixed to "content". Every payload field comes from the constructor,
 * including the string length. The Double length passed through setLength and getLength is stored
 * separately and is never written into the payload. A failure while filling the object is logged,
 * and the partly filled object is returned.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

import com.ralsaro.adscriptapiclient.AdScriptDataObject;

import timber.log.Timber;

public class AdScriptContentMetadata implements AdScriptMetadata {

    private String live;
    private String assetid;
    private String program;
    private String title;
    private String crossId1;
    private String channelId;
    private String length;
    private String attribute;

    /**
     * The length exchanged through the AdScriptMetadata getter and setter. It is independent of
     * the string field length that toJSONObjectWithLength sends.
     */
    private Double intLength;

    public AdScriptContentMetadata(String live, String assetid, String program, String title, String crossId1, String channelId, String length, String attribute) {
        this.live = live;
        this.assetid = assetid;
        this.program = program;
        this.title = title;
        this.crossId1 = crossId1;
        this.channelId = channelId;
        this.length = length;
        this.attribute = attribute;
    }

    @Override
    public AdScriptDataObject toJSONObjectWithLength() {
        AdScriptDataObject jsonObject = new AdScriptDataObject();
        try {
            jsonObject.set("assetId", assetid);
            jsonObject.set("type", "content");
            jsonObject.set("program", program);
            jsonObject.set("title", title);
            jsonObject.set("crossId", crossId1);
            jsonObject.set("length", length);
            jsonObject.set("livestream", live);
            jsonObject.set("channelId", channelId);
            jsonObject.set("attribute", attribute);
        } catch (Exception e) {
            Timber.e(e, "toJSONObject ");
        }

        return jsonObject;
    }

    @Override
    public Double getLength() {
        return intLength;
    }

    @Override
    public void setLength(Double intLength) {
        this.intLength = intLength;
    }

    private String channelIdForChannel(String channel) {
        channel = channel.replace("Č", "C");
        switch (channel) {
            case "CT1":
                return "1";
            case "CT2":
                return "2";
            case "CT3":
                return "7";
            case "CT4":
                return "8";
            case "CT5":
                return "15";
            case "CT6":
                return "19";
            case "CT24":
                return "7";
        }

        return "9999";
    }

    private String channelTitleForChannel(String channel) {
        String normalized = channel.replace("Č", "C");
        switch (normalized) {
            case "CT1":
                return "ČT1";
            case "CT2":
                return "ČT2";
            case "CT3":
                return "ČT24";
            case "CT4":
                return "ČT sport";
            case "CT5":
                return "ČT :D";
            case "CT6":
                return "ČT art";
            case "CT24":
                return "ČT24";
        }
        return channel;
    }
}

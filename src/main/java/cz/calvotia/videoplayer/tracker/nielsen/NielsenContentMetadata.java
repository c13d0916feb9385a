/*
 * Holds Nielsen content metadata and renders it as the JSON object sent for content playback. One
 * constructor takes every value already formatted. The other derives the asset id, the airdate
 * string and the y/n episode flag from raw values, giving live streams their own asset id form and
 * an airdate of the current day's midnight in Prague. The length is set later and read when the
 * JSON is built, except that live content always reports a full day.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NielsenContentMetadata implements NielsenMetadata {

    /**
     * One formatter is shared by all instances; formatAirdate sets its time zone to Prague on
     * every call before formatting.
     */
    private static final DateFormat airdateDateformat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

    private boolean live;
    private String assetid = "";
    private String program = "";
    private String title = "";
    private String airdate;
    private String isfullepisode;
    private String crossId1 = "";
    private String c1 = "";
    private String c2 = "";
    private String segB = "";
    /**
     * segC is assigned nowhere else, so the payload always carries it as an empty string.
     */
    private String segC = "";
    private Double length;

    /**
     * Takes airdate and isfullepisode already formatted and uses assetid exactly as given, with no
     * prefix or live marker added.
     */
    public NielsenContentMetadata(boolean live, String assetid, String program, String title, String airdate, String isfullepisode, String crossId1, String c1, String c2, String segB) {
        this.live = live;
        this.assetid = assetid;
        this.program = program;
        this.title = title;
        this.airdate = airdate;
        this.isfullepisode = isfullepisode;
        this.crossId1 = crossId1;
        this.c1 = c1;
        this.c2 = c2;
        this.segB = segB;
    }

    public NielsenContentMetadata(boolean live, String prefix, String videoId, String program, String title, Date airdate, boolean isfullepisode, String crossId1, String c1, String c2, String segB) {
        this.live = live;

        // With prefix "p" and videoId "42", a live stream gets "p-live-42" and anything else gets
        // "p-42".
        this.assetid = live ? String.format("%s-live-%s", prefix, videoId) : String.format("%s-%s", prefix, videoId);
        this.program = program;
        this.title = title;
        // formatAirdate reads this.live, so live has to be assigned above before this call.
        this.airdate = formatAirdate(airdate);
        this.isfullepisode = isfullepisode ? "y" : "n";
        this.crossId1 = crossId1;
        this.c1 = c1;
        this.c2 = c2;
        this.segB = segB;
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
            jsonObject.put("type", "content");
            jsonObject.put("assetid", assetid);
            jsonObject.put("mediaURL", "");
            jsonObject.put("program", program);
            jsonObject.put("title", title);
            jsonObject.put("airdate", airdate);
            jsonObject.put("isfullepisode", isfullepisode);
            jsonObject.put("crossId1", crossId1);
            jsonObject.put("nol_c1", c1);
            jsonObject.put("nol_c2", c2);
            jsonObject.put("adloadtype", "2");
            jsonObject.put("hasAds", "1");
            // Live content always reports 24 * 60 * 60 = 86400 seconds. Other content reports the
            // set length, or 0.0 when it was never set.
            jsonObject.put("length", (live ? (24d * 60d * 60d) : (length != null ? length : 0.0)));
            jsonObject.put("segB", segB);
            jsonObject.put("segC", segC);

        } catch (JSONException e) {
            Timber.e(e, "toJSONObject ");
        }

        return jsonObject;
    }

    /**
     * For live content the given date is ignored and replaced by midnight of the current day. A
     * null date for non-live content yields an empty string and a warning.
     */
    private String formatAirdate(Date airdate) {
        TimeZone cetTimeZone = TimeZone.getTimeZone("Europe/Prague");

        airdateDateformat.setTimeZone(cetTimeZone);

        if (live) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // The time zone is set after the time, so the instant is kept and the fields are
            // recomputed in Prague time. The zeroing below then lands on Prague midnight, which
            // formats with the time part 00:00:00.
            cal.setTimeZone(cetTimeZone);

            Timber.i("formatAirdate: check zone %s", airdateDateformat.format(cal.getTime()));

            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            airdate = cal.getTime();
        }

        if (airdate != null) {
            return airdateDateformat.format(airdate);
        } else {
            Timber.w("formatAirdate: empty airdate");
            return "";
        }
    }

    @Override
    public String toString() {
        return "NielsenContentMetadata{" +
                "live=" + live +
                ", assetid='" + assetid + '\'' +
                ", program='" + program + '\'' +
                ", title='" + title + '\'' +
                ", airdate=" + airdate +
                ", isfullepisode=" + isfullepisode +
                ", crossId1='" + crossId1 + '\'' +
                ", c1='" + c1 + '\'' +
                ", c2='" + c2 + '\'' +
                ", segB='" + segB + '\'' +
                ", segC='" + segC + '\'' +
                ", length=" + length +
                '}';
    }

    public String getAssetid() {
        return assetid;
    }
}

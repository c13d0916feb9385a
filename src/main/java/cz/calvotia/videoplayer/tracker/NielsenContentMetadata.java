/*
 * Holds the tracking metadata for one piece of video content and turns it into a flat JSON object.
 * The constructor fixes the asset id, titles, airdate and chapter; the length can be set later
 * through setLength and is read when toJSONObjectWithLength runs. For live content, each
 * serialization replaces the airdate with the start of the current day in the Europe/Prague zone,
 * and the JSON "program" key takes the title instead of the program title.
 */
package cz.calvotia.videoplayer.tracker;

import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadata;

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
     * One formatter is shared by every instance, and formatAirdate sets its zone to Europe/Prague
     * before each use.
     */
    private static final DateFormat airdateDateformat = new SimpleDateFormat("yyyyMMdd HH:mm:ss"); // 20190101 21:00:00


    private boolean live = false;
    private String assetid = "";
    private String program= "";
    private String title ="";
    /**
     * May be null; for live content formatAirdate overwrites it on every serialization.
     */
    private Date airdate;
    private boolean isfullepisode;
    private String crossId1 = "";
    private String c1="";
    private String c2="";
    private String segB ="";
    private String segC="";
    /**
     * Stays null until setLength is called and is then sent as 0.0.
     */
    private Long length;

    //    ----------------------------------------
    //    constructor
    //    ----------------------------------------


    public NielsenContentMetadata(boolean live, String assetPrefix, String assetSuffix, String programTitle, String title, Date airdate, boolean isfullepisode, String seriaTitle, String section, String chapter) {
        this.live = live;

        // With prefix "abc" and suffix "123" this gives "abc-live-123" for live content and
        // "abc-123" otherwise.
        this.assetid = live? String.format("%s-live-%s", assetPrefix, assetSuffix) : String.format( "%s-%s", assetPrefix, assetSuffix);
        this.program = programTitle ;
        this.title = title;
        this.airdate = airdate;
        this.isfullepisode = isfullepisode;
        // The series title is stored as crossId1 and sent under that key.
        this.crossId1 = seriaTitle;
        this.c1 = section;
        this.segB = chapter;
    }

//    ----------------------------------------
//    override
//    ----------------------------------------


    @Override
    public Long getLength() {
        return length;
    }

    @Override
    public void setLength(Long length) {
        this.length = length;
    }

    @Override
    public JSONObject toJSONObjectWithLength() {
        // A new object is built on each call, so a later setLength shows up in the next call's
        // output.
        JSONObject jsonObject = new JSONObject( );
        try {

            jsonObject.put("type",  "content");
            jsonObject.put("assetid", this.assetid);
            jsonObject.put("mediaURL", "");

            if (live) {
                // Live content sends the title as the program name, and sends the title again
                // under "title".
                jsonObject.put("program", this.title);
            } else{

                jsonObject.put("program", this.program);
            }



            jsonObject.put("title", this.title);
            // For live content this call also rewrites the airdate field as a side effect.
            jsonObject.put("airdate", formatAirdate());

            // The flag is sent as the string "y" or "n", not as a JSON boolean.
            jsonObject.put("isfullepisode", isfullepisode ? "y" : "n");
            jsonObject.put("crossId1", this.crossId1);
            jsonObject.put("nol_c1", String.format("p1,%s",this.c1));
            // c2 keeps its empty default, so this key comes out as "p2,".
            jsonObject.put("nol_c2", String.format("p2,%s",this.c2));
            jsonObject.put("adloadtype", "2");
            jsonObject.put("hasAds", "1");
            // A null length becomes 0.0; a length of 1800 is sent as the float 1800.0.
            jsonObject.put("length", length == null ? 0.0 : (float) length.longValue());
            jsonObject.put("segB", this.segB);
            jsonObject.put("segC", this.segC);


        } catch (JSONException e) {
            // The error is only logged, and the object is returned with the keys put before the
            // failure.
            Timber.e(e,"toJSONObject ");
        }

        return  jsonObject;
    }

//    ----------------------------------------
//    private logic
//    ----------------------------------------


    private String formatAirdate() {

        // The zone is set again on each call because the formatter is static and shared.
        TimeZone zone = TimeZone.getTimeZone("Europe/Prague");
        airdateDateformat.setTimeZone(zone);

        if (live) {

            // After setTimeZone, setting the fields to zero gives midnight in Prague, not in the
            // device zone. A call at 21:30 Prague time yields "yyyyMMdd 00:00:00" for that same
            // Prague day.
            Calendar calendar = Calendar.getInstance();
            Date now = new Date();
            calendar.setTime(now);
            calendar.setTimeZone(zone);
            Timber.i("formatAirdate: check zone %s" , airdateDateformat.format(calendar.getTime()));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The stored airdate is replaced, so toString run after a live serialization shows
            // this midnight value.
            airdate = calendar.getTime();
        }


        if (airdate != null) {

            return airdateDateformat.format(airdate);

        } else {
            // Only non-live content can reach this branch, because the live branch always sets the
            // airdate.
            Timber.w("formatAirdate: empty airdate" );
        }

        // A missing airdate is sent as an empty string rather than leaving the key out.
        return "";
    }


//    ----------------------------------------
//    public accessors
//    ----------------------------------------


    public String getAssetid() {
        return assetid;
    };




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
}

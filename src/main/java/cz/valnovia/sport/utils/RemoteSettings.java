/*
 * Reads feature switches, texts and URLs from Firebase Remote Config and turns some of them into
 * bus events posted on the main thread. The single shared instance sets a 60-second minimum fetch
 * interval when it is created. After that, makeFetch fetches and activates new values. On success
 * it checks the outage window, the red flag and the force-update version, and posts the matching
 * events. The other getters read the active values on demand and replace empty remote strings with
 * built-in defaults or null. Two of them match the device's manufacturer and model against remote
 * lists to choose the player type and the DRM level.
 */
package cz.valnovia.sport.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import cz.valnovia.sport.data.model.ForceUpdate;
import cz.valnovia.sport.data.model.QuestionaryModel;
import cz.valnovia.sport.utils.events.ForceUpdateEvent;
import cz.valnovia.sport.utils.events.GreenFlagEvent;
import cz.valnovia.sport.utils.events.OutageEvent;
import cz.valnovia.sport.utils.events.RedFlagEvent;
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.annotation.Nullable;

public class RemoteSettings {

    private final FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static RemoteSettings instance;

    /**
     * Created on the first call and reused afterwards, so the fetch-interval setting in the
     * constructor is applied once.
     */
    public static RemoteSettings getInstance(){
        if (instance == null) {
            instance = new RemoteSettings();
        }
        return instance;
    }

    /**
     * Checks for a force update right away against the values already active (defaults or the last
     * activated fetch), so an update can be announced before makeFetch finishes. Posting through
     * the main looper delivers the event on the UI thread.
     */
    private RemoteSettings() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // 250604 is the installed version code
        ForceUpdate fu = getForceUpdate();
        if(fu != null && fu.getUpdateVersionCode() > 250604){
            new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().postEvent(new ForceUpdateEvent(fu)));
        }
    }

    /**
     * fetchAndActivate makes the fetched values active before the listener runs, so the getters
     * called inside read them. A failed fetch posts nothing. A successful one always posts exactly
     * one of RedFlagEvent and GreenFlagEvent, while OutageEvent and ForceUpdateEvent depend on
     * their checks.
     */
    public void makeFetch(){

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d("RC","Fetched");

                        if(showOutage()) {
                            new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().postEvent(new OutageEvent(getOutageText())));

                        }
                        if(hasRedFlag()) {
                            new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().postEvent(new RedFlagEvent("hacked")));
                        }else{
                            new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().postEvent(new GreenFlagEvent()));
                        }

                        // Same check as in the constructor. An unset forceUpdateVersion reads as
                        // 0, which never exceeds the installed code.
                        ForceUpdate fu = getForceUpdate();
                        if(fu != null && fu.getUpdateVersionCode() > 250604){
                            new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().postEvent(new ForceUpdateEvent(fu)));
                        }


                    }
                });
    }

    public Boolean hasRedFlag(){
        return mFirebaseRemoteConfig.getBoolean("RedFlag");
    }

    public Boolean hasRedFlagTotalBlock(){
        return mFirebaseRemoteConfig.getBoolean("RedFlagTotalBlock");
    }

    /**
     * A model is returned only when QuestionaryEnabled is true and all five strings are present.
     * The helpers below turn empty strings, which is also what Remote Config returns for an unset
     * key, into null, so one missing key makes this return null.
     */
    public QuestionaryModel getQuestionary(){
        String id = questionaryID();
        String title = questionaryTitle();
        String text = questionaryText();
        String buttonText = questionaryButtonText();
        String url = questionaryUrl();
        if(questionaryEnabled() && id != null && title != null && text != null && buttonText != null && url != null){
            return new QuestionaryModel(id, url, title, text, buttonText);
        } else {
            return null;
        }
    }

    private Boolean questionaryEnabled(){
        return mFirebaseRemoteConfig.getBoolean("QuestionaryEnabled");
    }

    private String questionaryText(){
        String value = mFirebaseRemoteConfig.getString("QuestionaryText");
        return value.isEmpty() ? null : value;
    }

    private String questionaryTitle(){
        String value = mFirebaseRemoteConfig.getString("QuestionaryHeader");
        return value.isEmpty() ? null : value;
    }

    private String questionaryID(){
        String value = mFirebaseRemoteConfig.getString("QuestionaryID");
        return value.isEmpty() ? null : value;
    }

    private String questionaryUrl(){
        String value = mFirebaseRemoteConfig.getString("QuestionaryUrl");
        return value.isEmpty() ? null : value;
    }

    private String questionaryButtonText(){
        String value = mFirebaseRemoteConfig.getString("QuestionaryButton");
        return value.isEmpty() ? null : value;
    }

    /**
     * OutagePeriod holds a start and an end joined by " * ", each in the pattern
     * yyyy-MM-dd'T'HH:mm'Z' read as UTC, and any parts after the second are ignored. The result is
     * true only when now lies strictly between the two, so at the exact start or end instant it is
     * false. Fewer than two parts or a parse failure gives false.
     */
    public Boolean showOutage(){
        String period = mFirebaseRemoteConfig.getString("OutagePeriod");
        if(period == null || period.isEmpty()) return false;
        String[] periods = period.split(" \\* ");
        if(periods.length < 2) return false;
        Boolean result = false;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try{
            Date start = dateFormat.parse(periods[0]);
            Date end = dateFormat.parse(periods[1]);
            Date now = new Date();
            if(start.before(now) && end.after(now)){
                result = true;
            }
        }
        catch (ParseException e){
            e.printStackTrace();
        }

        return result;
    }

    public String getOutageText(){
        String str = mFirebaseRemoteConfig.getString("OutageText");
        if(str != null && !str.isEmpty()){
            return str;
        } else return "Probíhá odstávka serveru";
    }

    public String getRedFlagText(){
        String str = mFirebaseRemoteConfig.getString("RedFlagText");
        if(str != null && !str.isEmpty()){
            return str;
        } else return "Aplikace není momentálně dostupná.";
    }

    /**
     * Unlike the other text getters, this one falls back to an empty string.
     */
    public String getRedFlagTitle(){
        String str = mFirebaseRemoteConfig.getString("RedFlagTitle");
        if(str != null && !str.isEmpty()){
            return str;
        } else return "";
    }

    public String getHttp500ErrorURL(){
        String str = mFirebaseRemoteConfig.getString("UrlLiveCTsportDASHDRM");
        if(str != null && !str.isEmpty()){
            return str;
        } else {
            return "https://ivys-cdn.o2tv.cz/cdn/uri/get/?contentType=live&expiry=1623369599&id=402&playerType=dash&quality=web&region=1&skipIpAddressCheck=true&userId=ivys-629&token=YOUR_TOKEN";
        }
    }

    public Boolean showHttp500Error(){
        return mFirebaseRemoteConfig.getBoolean("error500test");
    }

    public String getHttp500ErrorTitle(){
        String str = mFirebaseRemoteConfig.getString("error500title");
        if(str != null && !str.isEmpty()){
            return str;
        } else return "Omlouváme se, něco se pokazilo. Na opravě pracujeme.";
    }

    public String getHttp500ErrorButton(){
        String str = mFirebaseRemoteConfig.getString("error500button");
        if(str != null && !str.isEmpty()){
            return str;
        } else return "Spustit vysílání ČT sport";
    }

    /**
     * The DASH key holds a device list in the format fitsDevice reads. A listed device gets
     * "dash"; any other device, or an empty key, gets "sport-android-app".
     */
    public String getPlayerType(){
        String str = mFirebaseRemoteConfig.getString("DASH");
        if(str != null && !str.isEmpty() && fitsDevice(str)){
            return "dash";
        } else return "sport-android-app";
    }

    /**
     * Same device-list test on the L1 key: listed devices report L1 and every other device reports
     * L3.
     */
    public String getDRMLevel(){
        String str = mFirebaseRemoteConfig.getString("L1");
        if(str != null && !str.isEmpty() && fitsDevice(str)){
            return "L1";
        } else return "L3";
    }

    public boolean getCookieMigrationFromOtDisabled() {
        return mFirebaseRemoteConfig.getBoolean("CookieMigrationFromOtDisabled");
    }

    // entries are "MANUFACTURER:models" separated by '$'; "*" matches every model
    private boolean fitsDevice(String str){
        // Both sides are upper-cased, so the comparison ignores case. The first entry whose
        // manufacturer matches decides the result: "*" or a model list containing the device model
        // as a substring gives true, and anything else gives false without checking later entries.
        // Entries without ":" are skipped. For example, with "MAKERA:X1,X2$MAKERB:*", a MAKERA X2
        // gives true, a MAKERA X3 gives false, and any MAKERB model gives true.
        String[] tokens = str.split("\\$");
        String man = Build.MANUFACTURER.toUpperCase();

        String model = Build.MODEL.toUpperCase();

        for(String t : tokens){
            String[] parts = t.split(":");
            if(parts.length < 2) continue;
            String codedMan = parts[0].toUpperCase();
            String codedModels = parts[1].toUpperCase();
            if(man.equals(codedMan)){
                if(codedModels.equals("*")) return true;
                if(codedModels.contains(model)) return true;
                else return false;
            }
        }
        return false;

    }

    /**
     * A remote value is returned as it is. Only the fallback appends "/content/v1/", to the
     * environment's content server or to a fixed host when that is null.
     */
    public String getRootApiUrl(){
        String str = mFirebaseRemoteConfig.getString("RootApiUrl");
        if(!str.isEmpty()){
            return str;
        } else return (Environment.Companion.getContentServer() != null ? Environment.Companion.getContentServer() : "https://api.sport-app.example") + "/content/v1/";
    }

    /**
     * Always builds a new ForceUpdate from the current values, with version 0 and empty strings
     * when the keys are unset. Callers compare the version to decide whether to act.
     */
    @Nullable
    public ForceUpdate getForceUpdate(){
        String title = forceUpdateTitle();
        String message = forceUpdateMessage();
        int version = forceUpdateVersion();
        return new ForceUpdate(version, title, message, "Stáhnout nejnovější");
    }

    /**
     * The remote long is narrowed to int, so values outside the int range wrap.
     */
    private int forceUpdateVersion(){
        return (int)mFirebaseRemoteConfig.getLong("forceUpdateVersion");
    }
    private String forceUpdateTitle(){
        return mFirebaseRemoteConfig.getString("forceUpdateTitle");
    }

    private String forceUpdateMessage(){
        return mFirebaseRemoteConfig.getString("forceUpdateMessage");
    }
}

/*
 * Keeps app settings and small caches in one private SharedPreferences file and reads them back
 * with defaults. init creates a single instance, and getInstance then returns it. The preferences
 * handle is a static field set by the constructor, so every accessor depends on init having run.
 * Keys are either fixed strings held in the fields or formatted from a template plus an id.
 * Structured values such as the menu, cookie choices, TV programs and section feeds are stored as
 * Gson JSON strings. Every write goes through apply, which updates memory at once and writes to
 * disk in the background.
 */
package cz.valnovia.sport.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.common.reflect.TypeToken;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import cz.valnovia.sport.data.model.MenuConfiguration;
import cz.valnovia.sport.data.model.SectionResponse;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.utils.GsonFactory;
import cz.valnovia.sport.utils.cookies.CookieType;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoUnit;

public class SettingsState implements VideoPlayerSettingsProvider {
    private static SettingsState instance;
    public final String menu = "menu";
    private final String cookies = "cookies";
    private final String cookieIdentifier = "cookie_id";
    private final String cookieConsentSubmitted = "cookie_submitted";
    private final String firstUse = "first_use";
    private final String podcastsSize = "podcasts_size";
    private final String podcasts = "podcasts";
    private final String programs = "programs";
    private final String firebaseNotifs = "firebase_notifs";
    private final String mobileData = "mobile_data";
    private final String fontSize = "font_size";
    private final String wifiQuality = "wifi_quality2";
    private final String dataQuality = "data_quality2";
    private final String quality = "currentQuality";
    private final String lastFeedUpdateTime = "last_feed_update_%s";
    private final String feedCache = "feed_cache_%s";
    private final String position = "position_%s";
    private final String length = "length_%s";
    private final String systemAppearance = "system_appearance";
    private final String rateDisplay = "rate_display";
    private final String questionaryHide_ID = "hide_questionary_";
    private final String allowFirebase = "allow_firebase";
    private final String allowCrashlytics = "allow_crashlytics";
    private static SharedPreferences sp;


    /**
     * Only the first call creates the instance. Later calls, even with another Context, keep the
     * existing one.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SettingsState(context);
        }
    }

    private SettingsState(Context context) {
        sp = context.getSharedPreferences("cz.valnovia.sport.pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns null until init has been called.
     */
    public static synchronized SettingsState getInstance() {
        return instance;
    }

    public void notFirst() {
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(firstUse, false);
        e.apply();
    }

    public boolean isFirst() {
        return sp.getBoolean(firstUse, true);
    }

    public void setCookieConsentSubmitted(boolean value) {
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(cookieConsentSubmitted, value);
        e.apply();
    }

    public boolean wasCookieConsentSubmitted() {
        // With no stored value this returns true, so consent counts as submitted until false is
        // written.
        return sp.getBoolean(cookieConsentSubmitted, true);
    }

    public void deleteProgram(int notificationCode) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(String.valueOf(notificationCode));
        editor.apply();
    }


    /**
     * The id string itself is the key, so these ints share the file's key space with every other
     * setting.
     */
    public void saveRequestCode(String id, int requestCode) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(id, requestCode);
        editor.apply();
    }

    /**
     * Each program's JSON is stored under its notification code as decimal text, which is the same
     * key getProgram and deleteProgram use.
     */
    public void saveProgram(TvProgramItem program) {
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(program);
        editor.putString(String.valueOf(program.getNotificationCode()), json);
        editor.apply();
    }

    public TvProgramItem getProgram(int code) {
        Gson gson = new Gson();
        String p = sp.getString(String.valueOf(code), null);
        // Gson returns null for a null string, so a code with nothing stored gives null.
        return gson.fromJson(p, TvProgramItem.class);
    }

    /**
     * The programs key holds codes as comma-terminated text. For "3,7," the tokenizer yields 3 and
     * 7 and skips the empty tail. A non-numeric token throws NumberFormatException.
     */
    public Set<Integer> getProgramsNotificationIds() {
        String list = sp.getString(programs, "");
        StringTokenizer tk = new StringTokenizer(list, ",");
        Set<Integer> ids = new HashSet<>();
        while (tk.hasMoreTokens()) {
            ids.add(Integer.parseInt(tk.nextToken()));
        }
        Log.d("list", ids + "");
        Log.d("list", list + "");
        return ids;
    }

    /**
     * Rewrites the whole list as the current ids plus add, in HashSet iteration order. With stored
     * ids {3, 7} and add 7, the text becomes "3,7,7,", which the next read collapses back to {3,
     * 7}.
     */
    public void updateProgramNotificationIds(int add) {
        SharedPreferences.Editor editor = sp.edit();
        Set<Integer> ids = getProgramsNotificationIds();
        StringBuilder sb = new StringBuilder();
        for (Integer i : ids) {
            sb.append(i).append(",");
        }
        sb.append(add).append(",");
        Log.d("list2", sb.toString());
        editor.putString(programs, sb.toString());
        editor.apply();
    }


    /**
     * Opens the same preferences file by name from the given context, independently of the
     * singleton.
     */
    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cz.valnovia.sport.pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no menu has been saved.
     */
    public MenuConfiguration getMenu() {
        String menuJson = sp.getString(menu, null);
        if (menuJson != null) {
            Gson gson = GsonFactory.getBasic();
            return gson.fromJson(menuJson, MenuConfiguration.class);
        } else return null;
    }

    public void saveMenu(MenuConfiguration menu) {
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = GsonFactory.getBasic();
        String json = gson.toJson(menu);
        editor.putString(this.menu, json);
        editor.apply();
    }

    public void saveSelectedCookies(Set<CookieType> cookies) {
        Gson gson = GsonFactory.getBasic();
        String cookiesJson = gson.toJson(cookies);
        sp.edit().putString(this.cookies, cookiesJson).apply();
    }

    public Set<CookieType> getSelectedCookies() {
        String cookiesJson = sp.getString(cookies, null);
        if (cookiesJson != null) {
            // The anonymous TypeToken subclass captures the generic Set<CookieType> type so that
            // Gson knows the element type to build.
            Type objectSetType = new TypeToken<Set<CookieType>>() {
            }.getType();
            return GsonFactory.getBasic().fromJson(cookiesJson, objectSetType);
        } else {
            // When nothing has been saved, this yields an empty, mutable set rather than null.
            return new HashSet<>();
        }
    }

    /**
     * Creates a random UUID on the first call and persists it, so later calls return the same
     * value.
     */
    public String getCookiesUuid() {
        String uuid = sp.getString(cookieIdentifier, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(cookieIdentifier, uuid).apply();
        }
        return uuid;
    }

    public int getPodcastSize() {
        return sp.getInt(podcastsSize, 0);
    }

    public void deletePodcasts() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(podcasts, "");
        editor.apply();
    }

    public boolean notificationsEnabled() {
        return sp.getBoolean(firebaseNotifs, true);
    }

    /**
     * Both the topic change and the stored flag use the value read before the write, since the
     * editor is not applied until afterwards. With the default true, the first call unsubscribes
     * from ctsport and stores false; the next call subscribes and stores true.
     */
    public void changeNotifications() {
        if (notificationsEnabled()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ctsport");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("ctsport");
        }
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(firebaseNotifs, !notificationsEnabled());
        e.apply();
    }

    public int appearanceType() {
        // 0 when never set.
        return sp.getInt(systemAppearance, 0);
    }

    public void changeSystemAppearance(int type) {
        SharedPreferences.Editor e = sp.edit();
        e.putInt(systemAppearance, type);
        e.apply();
    }

    public boolean shouldHideQuestionary(String questID) {
        // The key is the prefix plus the id, for example hide_questionary_42. It reads false until
        // setHideQuestionary has run for that id.
        return sp.getBoolean(questionaryHide_ID + questID, false);
    }

    public void setHideQuestionary(String questID) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(questionaryHide_ID + questID, true);
        editor.apply();
    }

    /**
     * Both the Firebase and Crashlytics permissions default to true when never set.
     */
    public boolean allowFirebase() {
        return sp.getBoolean(allowFirebase, true);
    }

    public void setAllowFirebase(boolean allow) {
        sp.edit().putBoolean(allowFirebase, allow).apply();
    }

    public boolean allowCrashlytics() {
        return sp.getBoolean(allowCrashlytics, true);
    }

    public void setAllowCrashlytics(boolean allow) {
        sp.edit().putBoolean(allowCrashlytics, allow).apply();
    }

    public boolean mobileDataIsEnabled() {
        return sp.getBoolean(mobileData, true);
    }

    /**
     * Toggles the stored flag, starting from the default true.
     */
    public void changeMobileData() {
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(mobileData, !mobileDataIsEnabled());
        e.apply();
    }

    public LocalDateTime getRateDialogLastDisplay() {
        // An unset value reads as 0 seconds, the epoch, so displayRateDialog returns true until a
        // display time is saved.
        Instant i = Instant.ofEpochSecond(sp.getLong(rateDisplay, 0));
        return LocalDateTime.ofInstant(i, ZoneId.systemDefault());
    }

    public void setRateDialogLastDisplay(LocalDateTime now) {
        SharedPreferences.Editor editor = sp.edit();
        // Stored as whole epoch seconds in the system zone, the same zone getRateDialogLastDisplay
        // uses to convert back.
        long time = now.atZone(ZoneOffset.systemDefault()).toEpochSecond();
        editor.putLong(rateDisplay, time);
        editor.apply();
    }

    public boolean displayRateDialog() {
        LocalDateTime lastShown = getRateDialogLastDisplay();
        // Counts complete days. If the dialog was shown on day 1 at 10:00, then day 31 at 09:59
        // gives 29 and the dialog stays hidden; from 10:00 it gives 30.
        long daysDiff = ChronoUnit.DAYS.between(lastShown, LocalDateTime.now());
        return daysDiff >= 30;
    }


    public Float getFontSize() {
        // Defaults to 100 when unset.
        return sp.getFloat(fontSize, 100f);
    }

    /**
     * The Float is unboxed for putFloat, so a null size throws NullPointerException.
     */
    public void setFontSize(Float size) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(fontSize, size);
        editor.apply();
    }


    public QualityType getWifiQuality() {
        // Quality levels are kept as QualityType.getValue strings and cast back on read. Without a
        // saved value, the default max1080p casts to HIGHEST.
        String wifiQuality = sp.getString(this.wifiQuality, QualityType.HIGHEST.getValue());
        return QualityType.cast(wifiQuality);
    }

    public void changeWifiQuality(QualityType type) {
        SharedPreferences.Editor e = sp.edit();
        e.putString(wifiQuality, type.getValue());
        e.apply();
    }

    @Override
    public QualityType getMobileQuality() {
        // Defaults to MEDIUM through its max576p string.
        String dataQuality = sp.getString(this.dataQuality, QualityType.MEDIUM.getValue());
        return QualityType.cast(dataQuality);
    }

    public void changeDataQuality(QualityType type) {
        SharedPreferences.Editor e = sp.edit();
        e.putString(dataQuality, type.getValue());
        e.apply();
    }


    public void setLastFeedUpdateTime(String sectionID) {
        SharedPreferences.Editor e = sp.edit();
        // Stored as epoch milliseconds under last_feed_update_ plus the section id, for example
        // last_feed_update_A1 for id A1. The rate-dialog time, by contrast, is stored in seconds.
        e.putLong(String.format(lastFeedUpdateTime, sectionID), new Date().getTime());
        e.apply();
    }

    @Nullable
    public LocalDateTime getLastFeedUpdateTime(String sectionID) {
        long lastUpdateMillis = sp.getLong(String.format(lastFeedUpdateTime, sectionID), 0);
        // 0 is the default for a missing key and is read as never updated.
        if (lastUpdateMillis == 0) {
            return null;
        } else {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(lastUpdateMillis), ZoneId.systemDefault());
        }
    }

    @Nullable
    public SectionResponse getCachedFeed(String sectionID) {
        // Read here by the section id but written under feed.getId() in saveCachedFeed, so the two
        // must match for a cache hit. Both sides use the same date-format Gson.
        String cachedFeed = sp.getString(String.format(feedCache, sectionID), null);
        if (cachedFeed != null) {
            return GsonFactory.getForJsonDateFormat().fromJson(cachedFeed, SectionResponse.class);
        } else {
            return null;
        }
    }

    public void saveCachedFeed(SectionResponse feed) {
        SharedPreferences.Editor e = sp.edit();
        String feedJson = GsonFactory.getForJsonDateFormat().toJson(feed);
        e.putString(String.format(feedCache, feed.getId()), feedJson);
        e.apply();
    }

    @Override
    public int getTimeForMovie(String movieId) {
        // The key is position_ plus the movie id, and the value is 0 when nothing is saved.
        return sp.getInt(String.format(position, movieId), 0);
    }

    @Override
    public void saveTimeForMovie(String identifier, int position) {
        SharedPreferences.Editor e = sp.edit();
        e.putInt(String.format(this.position, identifier), position);
        e.apply();
    }

    @Override
    public void removeMovieTimeInfo(String identifier) {
        SharedPreferences.Editor e = sp.edit();
        // Removes only the position entry. The length entry is cleared separately by
        // removeTotalLength.
        e.remove(String.format(position, identifier));
        e.apply();
    }

    @Override
    public void saveTotalLengthForMovie(String identifier, int length) {
        SharedPreferences.Editor e = sp.edit();
        e.putInt(String.format(this.length, identifier), length);
        e.apply();
    }

    @Override
    public int getTotalLengthForMovie(String movieId) {
        return sp.getInt(String.format(length, movieId), 0);
    }

    @Override
    public void removeTotalLength(String identifier) {
        SharedPreferences.Editor e = sp.edit();
        e.remove(String.format(length, identifier));
        e.apply();
    }

    @Override
    public void saveQuality(String quality) {
        SharedPreferences.Editor editor = sp.edit();
        // The raw quality string is stored under currentQuality, separate from the Wi-Fi and
        // mobile QualityType keys. getCurrentQuality returns null until it is set.
        editor.putString(this.quality, quality);
        editor.apply();
    }

    @Override
    public String getCurrentQuality() {
        return sp.getString(quality, null);
    }

}

/*
 * Static helpers for null-aware string checks, for trimming trailing whitespace and for applying a
 * font scale to an activity's resources.
 */
package cz.valnovia.sport.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * String helpers and the app's text-size setting.
 */
public class TextUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Drops the whitespace at the end, such as the paragraph breaks Html.fromHtml leaves. */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) return "";
        int end = source.length();
        // Walks back from the end. For "Hi" followed by two newlines the length is 4, end stops at
        // 2 and "Hi" is returned. Input that is all whitespace yields an empty sequence.
        while (end > 0 && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }
        return source.subSequence(0, end);
    }

    /** Applies fontScale (1.0 = the system size) to the activity's resources. */
    public static void adjustFontScale(Configuration configuration, float fontScale, Activity activity) {
        // Returns before touching the configuration when activity is null; otherwise the
        // Configuration passed in is changed in place.
        if (activity == null) return;
        configuration.fontScale = fontScale;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // scaledDensity drives sp sizes: density 2.0 with fontScale 1.3 gives 2.6, so 10sp text
        // renders at 26 px.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        activity.getResources().updateConfiguration(configuration, metrics);
    }
}

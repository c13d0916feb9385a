/*
 * Formats millisecond durations as display text. Both methods share one static builder and
 * formatter, and each call clears the builder first, so the returned string holds only that call's
 * output.
 */
package cz.calvotia.videoplayer.util;

import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {
    private static StringBuilder mFormatBuilder = new StringBuilder();
    private static Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());


    /**
     * Shows hours only when there are some: 3725000 ms is 3725 s, which splits into 1 h, 2 min and
     * 5 s and gives "1:02:05", while 65000 ms gives "01:05".
     */
    public static String stringForTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The formatter appends to this builder, so without the reset the previous call's text
        // would be returned as well.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Shows only the largest units: 3725000 ms gives "1h 2m", 65000 ms gives "1m" with the seconds
     * dropped, and 5000 ms gives "5s".
     */
    public static String stringForTimePodcast(long timeMs){
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);

        if (hours > 0){
            return mFormatter.format("%dh %dm", hours, minutes).toString();
        }

        else if (minutes > 0){
            return mFormatter.format("%dm", minutes).toString();
        }

        else {
            return mFormatter.format("%ds", seconds).toString();
        }

    }
}

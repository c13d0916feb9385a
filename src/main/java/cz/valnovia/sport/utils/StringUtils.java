/*
 * Builds Czech display strings. It makes lead-time phrases from a count of minutes for
 * notifications, programme reminders and dialogs, and a day-relative start label from epoch
 * milliseconds. It also maps the "{}" placeholder to null. All methods are static.
 */
package cz.valnovia.sport.utils;

import java.text.SimpleDateFormat;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class StringUtils {

    public static final String CZ_PATTERN = "dd.MM.yyyy";

    private static String pattern = "{}";

    /**
     * str must not be null, because equals is called on it. Only the exact text "{}" becomes null.
     */
    public static String replaceWithNull(String str){
        return str.equals(pattern) ? null : str;
    }

    /**
     * counter is in minutes and falls into one of four buckets: 0, 1–4, 5–59, and 60 or more. From
     * 60 up, whole hours use the hour form and other values print hours plus the leftover minutes.
     * For example, 60 gives " za hodinu", 120 gives " za 2 hodiny" and 90 gives " za 1 hod. a 30
     * minut". Negative values land in the 1–4 branch.
     */
    public static String getNotificationText(int counter){
        String ending;
        if(counter == 0){
            ending = " nyní";
        }else if(counter < 5){
            ending = String.format(" za %d minuty",counter);
        }else if(counter < 60){
            ending = String.format(" za %d minut",counter);
        } else {
            int minutes;
            minutes = counter % 60;
            if(minutes == 0){
                int hours = counter / 60;
                if(hours == 1) {
                    ending = " za hodinu";
                } else {
                    ending = String.format(" za %d hodiny",hours);
                }
            } else {
                ending = String.format(" za %d hod. a %d minut", (counter / 60), minutes);
            }

        }
        return ending;
    }

    /**
     * Same buckets as getNotificationText with different wording; for example, 75 gives " 1 hod. a
     * 15 minut předem".
     */
    public static String getProgrammeText(int counter){
        String ending;
        if(counter == 0){
            ending = " se začátkem";
        }else if(counter < 5){
            ending = String.format(" %d minuty předem",counter);
        }else if(counter < 60){
            ending = String.format(" %d minut předem",counter);
        } else {
            int minutes;
            minutes = counter % 60;
            if(minutes == 0){
                int hours = counter / 60;
                if(hours == 1) {
                    ending = " hodinu předem";
                } else {
                    ending = String.format(" %d hodiny předem",hours);
                }
            } else {
                ending = String.format(" %d hod. a %d minut předem", (counter / 60), minutes);
            }

        }
        return ending;
    }

    /**
     * The date text and the day comparison both use the device's default time zone. Only today,
     * tomorrow and the day after get a word; every other day, past days included, gets the
     * dd.MM.yyyy date. LocalTime's text drops the seconds when they are zero, so a start at
     * 18:30:00 tomorrow reads "Zítra od 18:30".
     */
    public static String dateString(long epochMillis) {
        final String dateString = new SimpleDateFormat(CZ_PATTERN).format(epochMillis);
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), zone);

        LocalDate timeDate = time.toLocalDate();
        LocalDate today = LocalDate.now();

        if (timeDate.equals(today)) {
            return "Dnes od " + time.toLocalTime();
        } else if (timeDate.equals(today.plusDays(1))) {
            return "Zítra od " + time.toLocalTime();
        } else if (timeDate.equals(today.plusDays(2))) {
            return "Pozítří od " + time.toLocalTime();
        }

        return dateString + " od " + time.toLocalTime();
    }

    /**
     * Same buckets again, but only the 0 case begins with a space; for example, 5 gives "na 5
     * minut".
     */
    public static String getDialogText(int counter){
        String ending;
        if(counter == 0){
            ending = " nyní";
        }else if(counter < 5){
            ending = String.format("na %d minuty",counter);
        }else if(counter < 60){
            ending = String.format("na %d minut",counter);
        } else {
            int minutes;
            minutes = counter % 60;
            if(minutes == 0){
                int hours = counter / 60;
                if(hours == 1) {
                    ending = "na hodinu";
                } else {
                    ending = String.format("na %d hodiny",hours);
                }
            } else {
                ending = String.format("na %d hod. a %d minut", (counter / 60), minutes);
            }

        }
        return ending;
    }
}

/*
 * Formats dates and durations as display strings, and tests whether a date falls on today.
 * Everything is judged in the device's default time zone. stringForPastDate turns a past date into
 * a relative label that grows coarser with age. The two stringForTime overloads format a clock
 * time and a millisecond duration. The isToday overloads compare day, month and year.
 */
package cz.valnovia.sport.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Time - date utils
 */
public class DateUtils {

    /**
     * Get number of minutes (int) between two dates
     * @param dtFrom date from
     * @param dtTo date to
     * @return difference in minutes
     */
    public static int getMinutesDifference(LocalDateTime dtFrom, LocalDateTime dtTo) {
        // until counts whole minutes, truncating any remainder; the result is negative when dtTo
        // is before dtFrom, and the long is narrowed to int.
        return (int) dtFrom.until(dtTo, ChronoUnit.MINUTES);
    }

    public static String stringForPastDate(Date date){

        LocalDateTime dateLocal = LocalDateTime.now();
        LocalDateTime pastDate = LocalDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneId.systemDefault());
        long diffMinutes = pastDate.until(dateLocal, ChronoUnit.MINUTES);

        // Zero or fewer minutes, which includes future dates, gives "Nyní". Under 60 gives
        // minutes, so 45 gives "Před 45 min". Under 720 gives whole hours, so 150 gives "Před 2
        // hod". Older dates are compared by calendar day.
        if (diffMinutes <= 0)
            return "Nyní";
        else if (diffMinutes < 60)
            return String.format("Před %d %s", diffMinutes, "min");
        else if (diffMinutes < 720)
            return String.format("Před %d %s", (int)diffMinutes / 60, "hod");
        else if (dateLocal.toLocalDate().equals(pastDate.toLocalDate())) {
            return "Dnes";
        }
        else if (pastDate.plus(1L, ChronoUnit.DAYS).toLocalDate().equals(dateLocal.toLocalDate())) {
            return "Včera";
        }
        else {
            // Day, month and year without leading zeros.
            return pastDate.format(DateTimeFormatter.ofPattern("d. M. yyyy"));
        }
    }

    public static String stringForTime(Date date) {
        LocalDateTime ldt = LocalDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneId.systemDefault());
        return ldt.format( DateTimeFormatter.ofPattern("HH:mm") );

    }

    public static String stringForTime(int timeMs) {

        // Milliseconds below a second are dropped. 3725000 gives "1:02:05" and 65000 gives
        // "01:05"; hours grow past 24 without wrapping.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        Formatter mFormatter = new Formatter(new StringBuilder(), Locale.getDefault());

        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    public static boolean isToday(Date date) {

        // Both calendars use the default zone, so "today" is the device's local day.
        Calendar now = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(date);
        return now.get(Calendar.DATE) == todayCal.get(Calendar.DATE) &&
                now.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH) &&
                now.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR);
    }

    public static boolean isToday(LocalDate date) {

        int year = date.getYear();
        int month = date.getMonthValue();
        int day = date.getDayOfMonth();

        // today comes from the system clock in the default zone.
        LocalDate today = LocalDate.now();

        return  year == today.getYear() &&
                month == today.getMonthValue() &&
                day == today.getDayOfMonth();
    }
}

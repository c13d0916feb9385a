/*
 * Holds one TV programme entry with its timing and playability flags. time is an epoch value in
 * seconds and duration is in minutes. The time checks therefore compare time with the current time
 * in seconds, and multiply duration by 60 to turn it into seconds. The varianta methods test
 * combinations of the playability fields.
 */
package cz.valnovia.sport.data.model;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class TvProgramItem implements Serializable {

    public String idec;
    public String timeStart;
    public long time;
    public String suptitle;
    public String title;
    public String description;
    public int duration;
    public String imageURL;

    public boolean hasPlayabilityLimitation;
    @Nullable
    public LocalDateTime playableFrom;
    @Nullable
    public LocalDateTime playableTo;
    public boolean isPlayableNow;
    public boolean liveOnly;

    private boolean dayAdded;

    private int timeBefore;

    public String getIdec() {
        return idec;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public LocalDateTime getTimeStartLocalDate() {
        // time is in seconds, so it is multiplied by 1000 before the Instant is built, then read
        // in the device's default zone.
        Instant instant = Instant.ofEpochMilli(time * 1000);
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
    }

    public long getTime() {
        return time;
    }

    public String getSuptitle() {
        return suptitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getImageURL() {
        return imageURL;
    }

    // shifts the start time by one day, at most once
    public void setProperties(boolean shiftToNextDay) {
        // dayAdded makes the shift happen once: calling this twice with true moves time forward by
        // 86400 seconds only once.
        if (shiftToNextDay && !dayAdded) {
            this.time += 86400;
            dayAdded = true;
        }
    }

    public boolean isRightNow() {
        long current = System.currentTimeMillis() / 1000;
        // Both bounds are strict. With time 1000 and duration 30, this is true only for current
        // times from 1001 to 2799.
        return time < current && time + duration * 60L > current;
    }

    public boolean isPast() {
        long current = System.currentTimeMillis() / 1000;
        return time + duration * 60L < current;
    }

    public int getNotificationCode() {
        // The code is derived from idec, so the same programme always maps to the same code; this
        // throws if idec is null.
        return idec.hashCode();
    }

    public int getTimeBefore() {
        return timeBefore;
    }

    public void setTimeBefore(int timeBefore) {
        this.timeBefore = timeBefore;
    }

    public boolean isFuture() {
        // Compares in milliseconds and is true only when the start lies strictly after now.
        return time * 1000 > System.currentTimeMillis();
    }


    /*
        MATRIX VALIDATIONS
     */

    public boolean varianta1_NOREADY_NOVOD_LIVE(){
        // Requires limited playback, no known playable-from time and a live-only item.
        return hasPlayabilityLimitation && playableFrom == null && liveOnly == true;
    }

    public boolean varianta2_NOREADY_VOD_LIVE(){
        return hasPlayabilityLimitation && playableFrom != null && liveOnly == true;
    }

    public boolean varianta3_READY_VOD_LIVE(){
        return isPlayableNow == true;
    }

    public boolean varianta4_READY_VOD_NOLIVE_NOPREMIERE(){
        return isPlayableNow == true;
    }

    public boolean varianta5_READY_VOD_NOLIVE_PREMIERE(){
        return isPlayableNow == true;
    }

    public boolean varianta6_NOREADY_VOD_NOLIVE_NOPREMIERE(){
        return hasPlayabilityLimitation && playableFrom != null;
    }

    public boolean varianta7_NOREADY_VOD_NOLIVE_PREMIERE(){
        return hasPlayabilityLimitation && playableFrom != null;
    }

    public boolean varianta8_NOREADY_NOVOD_NOLIVE_CANTPLAY(){
        // Requires limited playback, no playable window at either end and an item that is not
        // live-only.
        return hasPlayabilityLimitation && playableFrom == null && playableTo == null && liveOnly == false;
    }

    public boolean expired(){
        // A null playableTo never counts as expired.
        return (playableTo != null && playableTo.isBefore(LocalDateTime.now()));
    }


}

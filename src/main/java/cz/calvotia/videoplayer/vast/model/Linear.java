/*
 * Maps a VAST Linear creative and turns its time strings into seconds. parseTime reads
 * colon-separated fields as base-60 numbers. getSkipOffsetInSeconds either reuses parseTime or
 * scales the duration for a percentage offset. The nested VideoClicks and ClickThrough lead to the
 * click URL.
 */
package cz.calvotia.videoplayer.vast.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.util.List;

/**
 * A linear (video) creative: duration and skip offset as VAST time ("HH:MM:SS[.mmm]", the skip
 * offset also as "n%" of the duration), media files and click-through.
 */
@Root(name = "Linear", strict = false)
public class Linear {
    @Attribute(name = "skipoffset", required = false)
    private String skipOffset;

    @Element(name = "Duration", required = false)
    private String duration;

    @ElementList(name = "MediaFiles", entry = "MediaFile", required = false)
    private List<MediaFile> mediaFiles;

    @Element(name = "VideoClicks", required = false)
    private VideoClicks videoClicks;

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public double getDurationInSeconds() {
        // A missing duration counts as 0 seconds. A malformed one throws NumberFormatException
        // from parseTime.
        return duration != null ? parseTime(duration) : 0;
    }

    /** Null when the ad can't be skipped. */
    public Integer getSkipOffsetInSeconds() {
        if (skipOffset == null || skipOffset.trim().isEmpty()) return null;
        String offset = skipOffset.trim();
        // With a duration of "00:00:30" and an offset of "25%", the result is 30 * 25 / 100 = 7.5,
        // rounded to 8. If there is no duration, any percentage gives 0.
        if (offset.endsWith("%")) {
            return (int) Math.round(getDurationInSeconds() * Double.parseDouble(offset.substring(0, offset.length() - 1)) / 100);
        }
        // An absolute offset is rounded to whole seconds, so "00:00:05.600" gives 5.6, which
        // becomes 6.
        return (int) Math.round(parseTime(offset));
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    /**
     * Builds the value field by field: "01:02:03.5" goes 1, then 1*60+2 = 62, then 62*60+3.5 =
     * 3723.5. A value with no colon is read as plain seconds, and a non-numeric field throws
     * NumberFormatException.
     */
    private static double parseTime(String time) {
        double seconds = 0;
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return seconds;
    }

    @Root(name = "VideoClicks", strict = false)
    public static class VideoClicks {
        @Element(name = "ClickThrough", required = false)
        private ClickThrough clickThrough;

        public ClickThrough getClickThrough() {
            return clickThrough;
        }
    }

    @Root(name = "ClickThrough", strict = false)
    public static class ClickThrough {
        @Text(required = false)
        private String url;

        public String getUrl() {
            // Trims the element text, and gives null when the element has no text.
            return url != null ? url.trim() : null;
        }
    }
}

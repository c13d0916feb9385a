/*
 * Immutable, serializable description of one broadcast slot: encoder, title, start and end times,
 * and image. The constructor derives the length in seconds and the channel type, so the encoder,
 * start and end must be non-null when it runs.
 */
package cz.valnovia.sport.data.model;

import java.io.Serializable;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public class LiveProgram implements Serializable {
    private final String title;
    private final LocalDateTime endsAt;
    private final LocalDateTime startsAt;
    private final int footage;
    private final String imageUrl;
    private final String newEncoder;
    private final ChannelType type;

    public LiveProgram(String newEncoder, String title, LocalDateTime startsAt, LocalDateTime endsAt, String imageUrl) {
        this.newEncoder = newEncoder;
        this.title = title;
        this.startsAt = startsAt;
        this.endsAt = endsAt;
        this.imageUrl = imageUrl;

        // Whole seconds between start and end, so 20:00 to 21:45 gives 6300; an end before the
        // start gives a negative length.
        long secondsDuration = Duration.between(startsAt, endsAt).getSeconds();
        this.footage = (int) secondsDuration;

        // Only the exact encoder "CH_4" maps to SPORT; any other, an empty string included, maps
        // to SPORT_PLUS.
        type = newEncoder.equals("CH_4") ? ChannelType.SPORT : ChannelType.SPORT_PLUS;
    }

    public ChannelType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // Program length in seconds.
    public Integer getFootage() {
        return footage;
    }

    public String getTimeSpan() {
        // Both times use the device locale's short time style, giving for example "20:00 - 21:45".
        return String.format("%s - %s", DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(startsAt), DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(endsAt));
    }

    public String getNewEncoder() {
        return newEncoder;
    }

    public LocalDateTime getStartsAt() {
        return startsAt;
    }
}

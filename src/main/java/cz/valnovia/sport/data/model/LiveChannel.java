/*
 * Pairs a channel's current and next program and takes the channel type and encoder from current,
 * or from next when current is null. Instances are immutable and serializable, and they sort by
 * encoder.
 */
package cz.valnovia.sport.data.model;

import java.io.Serializable;

import org.threeten.bp.LocalDateTime;

public class LiveChannel implements Comparable<LiveChannel>, Serializable {
    private final LiveProgram current;
    private final LiveProgram next;
    private final String newEncoder;
    private final ChannelType type;

    public LiveChannel(LiveProgram current, LiveProgram next) {
        this.current = current;
        this.next = next;
        if (current != null) {
            type = current.getType();
            newEncoder = current.getNewEncoder();
        } else if (next != null) {
            type = next.getType();
            newEncoder = next.getNewEncoder();
        } else {
            type = null;
            newEncoder = null;
        }
    }

    public LiveProgram getNextProgram() {
        return next;
    }

    public LiveProgram getCurrentProgram() {
        return current;
    }

    public String getNewEncoder() {
        return newEncoder;
    }

    @Override
    public int compareTo(LiveChannel o) {
        // A null encoder on the other channel gives 1, and otherwise a null on this one gives -1.
        // In every other case the other's encoder is compared to this one, so sorting runs in
        // descending order: "CH_5" comes before "CH_4".
        return o.newEncoder == null ? 1 : this.newEncoder == null ? -1 : o.newEncoder.compareTo(this.newEncoder);

    }

    public ChannelType getType() {
        return type;
    }

    /**
     * Builds a channel whose current program has an empty encoder and a placeholder title and
     * starts and ends now, so its type is SPORT_PLUS.
     */
    static LiveChannel getFakeWithId(String channelId) {
        LiveProgram fakeCurrent = new LiveProgram("", "Fake title", LocalDateTime.now(), LocalDateTime.now(), null);
        return new LiveChannel(fakeCurrent, null);
    }
}

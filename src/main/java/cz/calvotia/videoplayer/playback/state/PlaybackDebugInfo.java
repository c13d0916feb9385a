/*
 * Collects playback facts for an on-screen debug text. Setters record offset, duration, state,
 * current index and item count, while the log methods keep a rolling list of the newest event
 * lines. updateView renders all of it into a TextView, showing times both as raw milliseconds and
 * as clock text.
 */
package cz.calvotia.videoplayer.playback.state;

import android.widget.TextView;

import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.event.MediaPlayerError;
import cz.calvotia.videoplayer.player.event.MediaPlayerInfo;
import cz.calvotia.videoplayer.player.event.PlaybackError;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.player.event.PlaybackEventType;

import java.util.Formatter;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class PlaybackDebugInfo {

    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * The oldest entries sit at the head, so polling drops them first.
     */
    private Queue<String> log = new LinkedList<>();
    private int maxLogItems = 10;

    private PlaybackItemInterface currentPlaybackItem;
    private PlaybackJob currentJob;
    private PlaybackState currentPlaybackState;
    private PlaybackIndex currentItem;
    private int itemCount;
    private int currentOffset;
    private int duration;

    public PlaybackDebugInfo() {
        formatBuilder = new StringBuilder();
        // stringForTime reuses this one builder and formatter on every call.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    public void updateView(TextView debugText) {
        StringBuilder sb = new StringBuilder();
        sb.append("O:").append(currentOffset).append("|").append(stringForTime(currentOffset)).append(" ");
        sb.append("D:").append(duration).append("|").append(stringForTime(duration)).append("\n");
        sb.append("S:").append(currentPlaybackState != null ? currentPlaybackState.getState() : "N/A").append(" ");
        // setCurrentItem must be called before updateView, since the index is read here without a
        // null check; the shown position is 1-based.
        sb.append(currentItem.getItemIndex() + 1).append("/").append(itemCount).append("\n");

        for (String logEntry : log) {
            sb.append(logEntry).append("\n");
        }

        debugText.setText(sb);
    }

    public void logPlayerEvent(PlaybackEvent event) {
        // INFO events are cast to MediaPlayerInfo and PLAYBACK_FAILED events to PlaybackError, so
        // events of those types must be those classes; any other event logs its type name.
        if (event.getType().equals(PlaybackEventType.INFO)) {
            logPlayerInfo((MediaPlayerInfo)event);
        } else if (event.getType().equals(PlaybackEventType.PLAYBACK_FAILED)) {
            logPlayerError((PlaybackError) event);
        } else {
            logMessage(event.getLastOffset(), ":EVT", event.getType().toString());
        }
    }

    public void logPlayerInfo(MediaPlayerInfo playerInfo) {
        logMessage(playerInfo.getLastOffset(), ":INF", playerInfo.getInternalMessage());
    }

    public void logPlayerError(PlaybackError playerError) {
        if (playerError instanceof MediaPlayerError) {
            logMessage(playerError.getLastOffset(), ":ERR", ((MediaPlayerError) playerError).getInternalMessage());
        } else {
            logMessage(playerError.getLastOffset(), ":ERR", "PlaybackError");
        }
    }

    public void logMessage(int offset, String eventType, String message) {
        String value = String.format("[%s%s]%s", stringForTime(offset), eventType, message);

        log.add(value);
        // A loop rather than a single poll, so lowering maxLogItems trims all the excess: 10
        // stored entries and a new limit of 3 leave the newest 3 after the next add.
        while (log.size() > maxLogItems) {
            log.poll();
        }
    }

    public void setCurrentPlaybackItem(PlaybackItemInterface playbackItem) {
        this.currentPlaybackItem = playbackItem;
    }

    public void setCurrentJob(PlaybackJob currentJob) {
        this.currentJob = currentJob;
    }

    public void setCurrentPlaybackState(PlaybackState currentPlaybackState) {
        this.currentPlaybackState = currentPlaybackState;
    }

    public void setMaxLogItems(final int maxLogItems) {
        this.maxLogItems = maxLogItems;
    }

    private String stringForTime(int timeMs) {
        // Integer division drops the milliseconds: 3725000 ms gives 3725 s, which is 1 h, 2 min
        // and 5 s, shown as "1:02:05". 65000 ms gives "01:05" because the hours are left out when
        // they are zero.
        int totalSeconds =  timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        // The formatter appends to the shared builder, so it is cleared first; otherwise earlier
        // results would prefix this one.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCurrentItem(PlaybackIndex currentItem) {
        this.currentItem = currentItem;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}

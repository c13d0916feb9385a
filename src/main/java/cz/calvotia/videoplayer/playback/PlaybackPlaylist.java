/*
 * Holds an ordered list of playback items and answers index questions about it. It counts the
 * items a user can navigate, gives an item's position among navigable items or among prepared
 * valid ones, and picks the next or previous index to play. prepareItem runs an item's own
 * preparation and records the item under its list position whether that preparation succeeds or
 * fails; realIndex depends on this record. The navigable count is cached on first use, so it
 * assumes the items and their navigability do not change afterwards.
 */
package cz.calvotia.videoplayer.playback;

import cz.calvotia.videoplayer.playback.item.AbstractStreamPlaybackItem;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackIndex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class PlaybackPlaylist {

    /**
     * Stored exactly as passed to the constructor, without a copy, so changes the caller makes to
     * the list show here too.
     */
    private List<PlaybackItemInterface> items = new ArrayList<>();

    /**
     * Keyed by list position. An entry is added on both prepare success and prepare error, so
     * "prepared" means "preparation finished".
     */
    private Map<Integer, PlaybackItemInterface> preparedItems = new HashMap<>();

    /**
     * -1 means not yet counted. navigableSize() replaces it on its first call.
     */
    private int navigableSize = -1;

    private String thumbnailImageUrl;

    private String title;

    private boolean audioonly;

    private boolean playlistTitleOverridesItemTitle;

    public PlaybackPlaylist(List<PlaybackItemInterface> items, String thumbnailImageUrl, boolean audioonly) {
        this.items = items;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.audioonly = audioonly;
    }

    public int size() {
        return items.size();
    }

    /**
     * Counts the navigable items once and caches the result. For example, five items with
     * navigable ones at positions 0, 2 and 3 give 3.
     */
    public int navigableSize() {
        if (navigableSize == -1) {
            navigableSize = 0;
            for (PlaybackItemInterface pii : items) {
                if (pii.isNavigableByUser()) {
                    navigableSize++;
                }
            }
        }
        return navigableSize;
    }

    /**
     * Returns the position of a list index among navigable items only. With flags [true, false,
     * true], index 2 gives 1, while index 1 gives -1 because a non-navigable item never matches.
     * Out-of-range indexes also give -1.
     */
    public int navigableIndex(int originalIndex) {
        int itemIndex = 0;
        int navigableIndex = -1;
        for (PlaybackItemInterface pii : items) {

            if (pii.isNavigableByUser()) {
                navigableIndex++;
                if (originalIndex == itemIndex) {
                    return navigableIndex;
                }
            }
            itemIndex++;

        }
        return -1;
    }

    /**
     * Counts prepared, non-invalid items up to originalIndex and stops at the first unprepared
     * item. Example: items 0 to 2 are all prepared and item 1 is invalid, so index 2 gives 0, 0,
     * then 1, and returns 1. If item 1 were unprepared, the result would be 0. An invalid target
     * returns the count of the valid items before it.
     */
    public int realIndex(int originalIndex) {
        int realIndex = -1;
        int currentIndex = 0;
        Timber.d("get real index for %s, playlist size: %s", originalIndex, size());
        for (PlaybackItemInterface pii : items) {
            Timber.d("%s", items);
            if (!preparedItems.containsKey(currentIndex)) {
                Timber.d("%s not preared, return %s", currentIndex, realIndex);
                return realIndex;
            } else if (!pii.isInvalid()) {
                realIndex++;
                Timber.d("%s !isInvalid, incremented %s", currentIndex, realIndex);
            } else {
                Timber.d("%s isInvalid, not incremented %s", currentIndex, realIndex);
            }
            if (currentIndex == originalIndex) {
                Timber.d("found %s, return %s", currentIndex, realIndex);
                return realIndex;
            }
            currentIndex++;
        }
        Timber.d("not found %s, return %s", originalIndex, realIndex);
        return realIndex;

    }

    /**
     * indexOf gives -1 for an item not in the list, and navigableIndex then returns -1.
     */
    public int navigableIndex(AbstractStreamPlaybackItem item) {
        int itemIndex = items.indexOf(item);

        return navigableIndex(itemIndex);
    }

    public boolean hasItem(PlaybackIndex index) {
        // Bounds check on both ends of the list.
        return items.size() > index.getItemIndex() && index.getItemIndex() >= 0;
    }

    public PlaybackItemInterface getItem(PlaybackIndex index) {
        if (hasItem(index)) {
            return items.get(index.getItemIndex());
        }
        return null;
    }

    public PlaybackItemInterface getItem(int index) {
        // Only the upper bound is checked, so index must not be negative.
        if (items.size() > index) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Walks forward from currentIndex, skipping any item that should play only once and whose
     * index reports completed. Returns null when the end is reached. Example: from 0, if item 1 is
     * play-once and completed but item 2 is not, the result is the index for item 2.
     */
    public PlaybackIndex getNextIndexToPlay(PlaybackIndex currentIndex) {
        while (hasNext(currentIndex)) {
            PlaybackIndex nextIndex = currentIndex.next();
            PlaybackItemInterface item = getItem(nextIndex);
            if (item.shouldPlayOnlyOnce() && nextIndex.isCompleted()) {
                Timber.i("Skipping item: " +
                        "completed  %s, (shouldPlayOnlyOnce %s", nextIndex.isCompleted(), item.shouldPlayOnlyOnce());
                currentIndex = nextIndex;
            } else {
                return nextIndex;
            }

        }
        return null;
    }

    public PlaybackIndex getPrevIndexToPlay(PlaybackIndex currentIndex) {
        // Gives null at the first item. Otherwise it takes one step back, without checking whether
        // that item was completed or is play-once.
        return currentIndex.getItemIndex() == 0 ? null : currentIndex.prev();
    }

    public boolean isItemPrepared(int index) {
        // Negative indexes are rejected before the map lookup.
        return index >= 0 && preparedItems.containsKey(index);
    }

    /**
     * If the index is out of range, nothing runs and the listener is never called, so callers
     * waiting on it get no callback.
     */
    public void prepareItem(PlaybackIndex index, PlaybackItemInterface.PrepareListener listener) {
        if (hasItem(index)) {
            items.get(index.getItemIndex()).prepare(new PlaybackItemInterface.PrepareListener() {
                @Override
                public void onPlaybackItemPrepareComplete(PlaybackItemInterface item) {
                    // The item is recorded under its position before the outer listener is told,
                    // so realIndex and isItemPrepared already count it inside that callback.
                    preparedItems.put(index.getItemIndex(), item);
                    listener.onPlaybackItemPrepareComplete(item);
                }

                @Override
                public void onPlaybackItemPrepareError(PlaybackItemInterface playbackItem, PlaybackItemError playbackItemError) {
                    preparedItems.put(index.getItemIndex(), playbackItem);
                    listener.onPlaybackItemPrepareError(playbackItem, playbackItemError);
                }
            });
        }
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public boolean hasNext(PlaybackIndex index) {
        // True when the next position exists. The second test rejects a starting index below -1.
        return items.size() > index.getItemIndex() + 1 && index.getItemIndex() + 1 >= 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * True only when the item's navigable position is above 0. Absent or non-navigable items give
     * -1 and so false.
     */
    public boolean doItemHavePrev(AbstractStreamPlaybackItem item) {
        int itemIndex = items.indexOf(item);
        int navigableIndex = navigableIndex(itemIndex);

        return navigableIndex > 0;
    }

    /**
     * Same test as doItemHavePrev: there must be a navigable item before this one.
     */
    public boolean canItemRewBack(AbstractStreamPlaybackItem item) {
        int itemIndex = items.indexOf(item);
        int navigableIndex = navigableIndex(itemIndex);

        return navigableIndex > 0;
    }

    /**
     * With three navigable items, the item at navigable position 2 gives false. A non-navigable or
     * absent item gives -1, so the result is true whenever at least one navigable item exists.
     */
    public boolean doItemHaveNext(AbstractStreamPlaybackItem item) {
        int itemIndex = items.indexOf(item);
        int navigableIndex = navigableIndex(itemIndex);

        return navigableIndex < navigableSize() - 1;
    }

    public boolean isPlaylistTitleOverridesItemTitle() {
        return playlistTitleOverridesItemTitle;
    }

    public void setPlaylistTitleOverridesItemTitle(boolean playlistTitleOverridesItemTitle) {
        this.playlistTitleOverridesItemTitle = playlistTitleOverridesItemTitle;
    }

    public boolean isAudioonly() {
        return audioonly;
    }

    @Override
    public String toString() {
        return "PlaybackPlaylist{" +
                "items=" + items +
                ", title='" + title + '\'' +
                ", audioonly=" + audioonly +
                ", navigableSize=" + navigableSize +
                '}';
    }

    /**
     * The flag decides which title is preferred, and the other title is used only when the
     * preferred one is null.
     */
    public String provideTitleForOverlay(AbstractStreamPlaybackItem item) {
        if (playlistTitleOverridesItemTitle) {
            return getTitle() == null ? item.getTitle() : getTitle();
        } else {
            return item.getTitle() == null ? getTitle() : item.getTitle();
        }
    }


}

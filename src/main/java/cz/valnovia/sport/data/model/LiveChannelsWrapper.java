/*
 * Wraps the full channel list and hands out copies of it: the whole list, the channel with a given
 * encoder, or the airing channels on other encoders. Each lookup works on a fresh list from
 * getProcessedItems, so callers may change the returned lists without touching allChannels.
 */
package cz.valnovia.sport.data.model;

import java.util.ArrayList;
import java.util.List;

import java9.util.Optional;
import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

public class LiveChannelsWrapper {
    List<LiveChannel> allChannels;

    public LiveChannelsWrapper(List<LiveChannel> allChannels) {
        this.allChannels = allChannels;
    }

    public ArrayList<LiveChannel> getProcessedItems() {
        ArrayList<LiveChannel> processedChannels = new ArrayList<>(allChannels);
        if("prod".equals("dev")) {
            processedChannels.add(LiveChannel.getFakeWithId("111"));
            processedChannels.add(LiveChannel.getFakeWithId("2"));
            processedChannels.add(LiveChannel.getFakeWithId("333"));
        }
        return processedChannels;
    }

    /**
     * Returns the first channel whose encoder equals the argument, or null when none matches; each
     * channel's encoder must be non-null, as equals is called on it.
     */
    public LiveChannel getChannel(String newEncoder) {
        Optional<LiveChannel> current = StreamSupport.stream(getProcessedItems())
                .filter(channel -> channel.getNewEncoder().equals(newEncoder))
                .findFirst();

        return current.orElse(null);
    }

    public ArrayList<LiveChannel> getItemsExcept(String newEncoder) {
        ArrayList<LiveChannel> processedChannels = getProcessedItems();
        // Channels without a current program are dropped before the encoder check; collecting into
        // a new ArrayList guarantees the declared return type.
        return new ArrayList<>(StreamSupport.stream(processedChannels)
                .filter(channel -> channel.getCurrentProgram() != null && !channel.getNewEncoder().equals(newEncoder))
                .collect(Collectors.toList()));
    }
}

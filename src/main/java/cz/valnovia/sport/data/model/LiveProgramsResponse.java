package cz.valnovia.sport.data.model;

import java.util.ArrayList;
import java.util.HashMap;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

/**
 * Two lookups use different keys: getSportChannel reads the map key, while getChannel matches each
 * channel's own encoder, so a channel can be found by one and not the other.
 */
public class LiveProgramsResponse extends HashMap<String, LiveChannel> {

    // pro pouziti metod list
    public ArrayList<LiveChannel> getProcessedItems() {
        // A fresh list on each call, so callers may change it without touching the map; its order
        // follows HashMap iteration and is not fixed.
        return new ArrayList<>(super.values());
    }

    public LiveChannel getSportChannel() {
        return this.get("4");
    }

    public LiveChannel getChannel(String channelID){
        ArrayList<LiveChannel> items = this.getProcessedItems();
        // Null when no channel has the id; if several match, the one returned depends on map
        // iteration order.
        LiveChannel channel = StreamSupport.stream(items)
                .filter(item -> item.getNewEncoder().equals(channelID))
                .findFirst().orElse(null);

        return channel;
    }

    public ArrayList<LiveChannel> getItemsExcept(String channelID) {
        ArrayList<LiveChannel> items = this.getProcessedItems();
        return new ArrayList<>(StreamSupport.stream(items)
                .filter(item -> item.getCurrentProgram() != null && !item.getNewEncoder().equals(channelID))
                .collect(Collectors.toList()));
    }

}

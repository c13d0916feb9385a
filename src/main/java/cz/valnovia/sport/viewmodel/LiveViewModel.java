/*
 * Keeps the live screen's state as LiveData: the selected channel, its current program, and a
 * sorted list of the other channels. download fetches the channel list off the main thread and
 * then either refreshes the current selection silently or rebuilds it, falling back to the
 * CT_SPORT_CHANNEL_ID channel when nothing matches. swapSelectedTo moves a channel from the list
 * into the selection, and getChannel looks a channel up by encoder across both. The selected
 * channel is kept out of items, so each list update excludes its encoder.
 */
package cz.valnovia.sport.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cz.valnovia.sport.data.model.LiveChannel;
import cz.valnovia.sport.data.model.LiveChannelsWrapper;
import cz.valnovia.sport.data.model.LiveProgram;
import cz.valnovia.sport.data.network.ApiError;
import cz.valnovia.sport.data.network.ApiErrorType;
import cz.valnovia.sport.graphql.ApolloClientVecko;
import cz.valnovia.sport.utils.OperationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import java9.util.stream.StreamSupport;

public class LiveViewModel extends ViewModel {

    private final static String CT_SPORT_CHANNEL_ID = "CH_4";

    /**
     * Set when download starts and cleared on the main thread in its finally block, so it reads
     * true for the whole request.
     */
    public boolean downloading = false;

    public MutableLiveData<LiveChannel> currentChannel = new MutableLiveData<>();
    public MutableLiveData<LiveProgram> currentProgram = new MutableLiveData<>();
    public MutableLiveData<ArrayList<LiveChannel>> items = new MutableLiveData<>();

    /**
     * Worked example: items [A, B, C] with X selected and B chosen; B's index 1 is taken first,
     * then X is appended to give [A, B, C, X], so index 1 still points at B. B becomes selected,
     * leaving [A, C, X] to sort. The chosen channel must be in items.
     */
    public void swapSelectedTo(LiveChannel channel) {
        if (items.getValue() != null) {
            int channelPos = items.getValue().indexOf(channel);
            LiveChannel previous = currentChannel.getValue();
            if (previous != null) {
                items.getValue().add(previous);
            }
            currentChannel.setValue(items.getValue().remove(channelPos));
            currentProgram.setValue(currentChannel.getValue().getCurrentProgram());
            // sort reorders the same list in place, and setValue still notifies observers even
            // though the list instance is unchanged.
            items.setValue(sort(items.getValue()));
        }
    }

    /**
     * The request runs on a background thread and the result is handled on the main thread once it
     * ends. A new single-thread executor is made per call and shut down in finally.
     */
    public void download(boolean silentUpdate, OperationListener<LiveChannelsWrapper, ApiError> operationListener) {
        downloading = true;
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Future<LiveChannelsWrapper> future = service.submit(() -> {
            return new ApolloClientVecko().getLiveChannelsBlocking();
        });

        // The executor has one thread, so this task starts once the request has ended.
        service.submit(() -> {
            mainHandler.post(() -> {
                try {
                    LiveChannelsWrapper wrapper = future.get();
                    if (wrapper != null) {
                        handleApiResult(wrapper, silentUpdate);
                        // LiveData setValue runs here on the main thread.
                        // The listener is called only after the values are published.
                        operationListener.getResult(wrapper, null);
                    } else {
                        operationListener.getResult(null, new ApiError(ApiErrorType.RUNTIME));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    operationListener.getResult(null, new ApiError(ApiErrorType.NETWORK));
                } finally {
                    service.shutdown();
                    downloading = false;
                }
            });
        });
    }

    /**
     * The selection is read before either update path runs, so both work from what was selected
     * before this download.
     */
    private void handleApiResult(LiveChannelsWrapper liveChannelsWrapper, boolean silentUpdate) {
        LiveChannel currentChannel = this.currentChannel.getValue();
        if (silentUpdate) {
            updateSilent(liveChannelsWrapper, currentChannel);
        } else {
            updateNonSilent(liveChannelsWrapper, currentChannel);
        }
    }

    /**
     * Keeps the selected channel object as is and only refreshes its program and the rest of the
     * list; if nothing is selected or the selected encoder is missing from the response, nothing
     * changes.
     */
    private void updateSilent(LiveChannelsWrapper liveChannelsWrapper, LiveChannel currentChannel) {
        if (currentChannel != null) {
            LiveChannel updatedCurrentChannel = liveChannelsWrapper.getChannel(currentChannel.getNewEncoder());
            if (updatedCurrentChannel != null) {
                if (currentChannel.getCurrentProgram() != updatedCurrentChannel.getCurrentProgram()) {
                    currentProgram.setValue(updatedCurrentChannel.getCurrentProgram());
                }
                items.setValue(sort(liveChannelsWrapper.getItemsExcept(currentChannel.getNewEncoder())));
            }
        }
    }

    /**
     * Replaces the selected channel with its fresh copy found by encoder. Without a selection or a
     * match it selects the CT_SPORT_CHANNEL_ID channel, which may be absent, leaving the selection
     * null while items still exclude that ID.
     */
    private void updateNonSilent(LiveChannelsWrapper liveChannelsWrapper, LiveChannel currentChannel) {
        LiveChannel updatedCurrentChannel = null;
        if (currentChannel != null) {
            updatedCurrentChannel = liveChannelsWrapper.getChannel(currentChannel.getNewEncoder());
        }
        if (updatedCurrentChannel != null) {
            this.currentChannel.setValue(updatedCurrentChannel);
            this.currentProgram.setValue(updatedCurrentChannel.getCurrentProgram());
            items.setValue(sort(liveChannelsWrapper.getItemsExcept(updatedCurrentChannel.getNewEncoder())));
        } else {
            LiveChannel ctSportLiveChannel = liveChannelsWrapper.getChannel(CT_SPORT_CHANNEL_ID);
            this.currentChannel.setValue(ctSportLiveChannel);
            if (ctSportLiveChannel != null) {
                this.currentProgram.setValue(ctSportLiveChannel.getCurrentProgram());
            }
            this.items.setValue(sort(liveChannelsWrapper.getItemsExcept(CT_SPORT_CHANNEL_ID)));
        }
    }

    /**
     * Sorts by LiveChannel's natural order and returns the same list it was given.
     */
    private ArrayList<LiveChannel> sort(ArrayList<LiveChannel> items) {
        Collections.sort(items);
        return items;
    }

    /**
     * Checks the selection first, then the first list item with an equal encoder; returns null
     * when neither matches or the list was never set.
     */
    public LiveChannel getChannel(String encoder) {
        if (currentChannel.getValue() != null && currentChannel.getValue().getNewEncoder().equals(encoder)) {
            return currentChannel.getValue();
        } else {
            if (items.getValue() != null) {
                return StreamSupport.stream(items.getValue())
                        .filter(item -> item.getNewEncoder().equals(encoder))
                        .findFirst()
                        .orElse(null);
            } else {
                return null;
            }
        }
    }
}

/*
 * Plays a stream from a CTPlaylistItem that carries both a main URL and a timeshift URL, with
 * Nielsen and AdScript tracking metadata supplied at construction. prepare does no network work
 * and only marks the item resolved. createJobInstance builds a PlaybackJob and lets the
 * isMainStream flag choose between the two URLs. For non-live items, the starting position comes
 * from positionProvider, keyed by getId, which reads the asset id from the Nielsen metadata.
 */
package cz.calvotia.ct.videoplayer.playback;

import android.app.Activity;
import android.os.Handler;

import cz.calvotia.ct.videoplayer.api.model.CTPlaylistItem;
import cz.calvotia.videoplayer.playback.item.AbstractStreamPlaybackItem;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.tracker.nielsen.AdScriptMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenContentMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadata;
import cz.calvotia.videoplayer.tracker.nielsen.NielsenTrackableItem;
import cz.calvotia.videoplayer.util.PositionCachable;

public class CtMultiQualityUrlStreamPlaybackItem extends AbstractStreamPlaybackItem implements NielsenTrackableItem {

    /**
     * Holds both candidate URLs; when it is null, pickSourceUrl returns null and the job is built
     * with a null URL.
     */
    private CTPlaylistItem streamUrl;
    /**
     * Set by the first prepare call and reported by isPrepared.
     */
    private boolean resolved = false;
    private final AdScriptMetadata adScriptMetadata;
    private final PositionCachable positionProvider;
    private final NielsenMetadata nielsenMetadata;
    private boolean isAudioOnly;

    public CtMultiQualityUrlStreamPlaybackItem(String title, boolean isLiveStream, boolean isAudioOnly, CTPlaylistItem streamUrl, Handler mainHandler, NielsenMetadata nielsenMetadata, AdScriptMetadata adScriptMetadata,  PositionCachable positionProvider, String aspect) {
        super(title, isLiveStream, mainHandler, aspect);
        this.isAudioOnly = isAudioOnly;
        this.streamUrl = streamUrl;
        this.nielsenMetadata = nielsenMetadata;
        this.adScriptMetadata = adScriptMetadata;
        this.positionProvider = positionProvider;
    }

    @Override
    public void prepare(final PlaybackItemInterface.PrepareListener listener) {
        // On a repeated prepare, completion is posted to the handler, so the listener runs later
        // on the handler's thread; the first call notifies synchronously, before prepare returns.
        if(resolved) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlaybackItemPrepareComplete(CtMultiQualityUrlStreamPlaybackItem.this);
                }
            });
        }else {
            resolved = true;
            listener.onPlaybackItemPrepareComplete(this);
        }
    }

    @Override
    public boolean onVideoClick(Activity activity, PlaybackState state) {
        return super.onVideoClick(activity, state);
    }

    @Override
    public void setMainMetadata(NielsenContentMetadata nielsenContentMetadata) {
        /* no-op, we get main metadata in constructor */
    }

    @Override
    public String getId() {
        // getMainMetadata casts the constructor metadata, so a metadata object of another type
        // throws ClassCastException, and null metadata throws NullPointerException here.
        return getMainMetadata().getAssetid();
    }

    @Override
    public PlaybackJob createJobInstance(boolean isMainStream) {

        // Live streams always start at zero. Any exception from the lookup, including one thrown
        // by getId, is printed and leaves the position at zero.
        int startingPosition = 0;
        if(!liveStream) {
            try {
                startingPosition = positionProvider.getTimeForMovie(this.getId());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The flag that chooses the timeshift URL is also passed to PlaybackJob in negated form,
        // so true selects the main URL and passes false.
        return new PlaybackJob(pickSourceUrl(isMainStream), startingPosition, isAudioOnly, liveStream, !isMainStream, aspect, title);
    }

    private String pickSourceUrl(boolean isMain) {
        if(streamUrl != null) {
            if (isMain) {
                return streamUrl.getMainStreamUrl();
            } else {
                return streamUrl.getTimeshiftUrl();
            }
        }else{
            return null;
        }
    }

    @Override
    public String toString() {
        return new StringBuffer("CtMultiQualityUrlStreamPlaybackItem{")
                .append("streamUrl=").append(streamUrl)
                .append('}').toString();
    }

    @Override
    public AdScriptMetadata getAdScriptMetadata() {
        return adScriptMetadata;
    }

    @Override
    public NielsenMetadata getMetadata() {
        return nielsenMetadata;
    }

    @Override
    public NielsenContentMetadata getMainMetadata() {
        // Unchecked cast; it succeeds only when the constructor received a NielsenContentMetadata
        // or null.
        return (NielsenContentMetadata) nielsenMetadata;
    }

    @Override
    public boolean hasMetadata() {
        return nielsenMetadata != null;
    }

    @Override
    public boolean isPrepared() {
        return resolved;
    }

    /**
     * Overwrites the inherited title, which getTitle-style readers and new jobs from
     * createJobInstance then use.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}

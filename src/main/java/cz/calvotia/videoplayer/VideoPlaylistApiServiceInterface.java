/*
 * Sets the contract for loading playlists for a `VideoPlaylistRequest`. It provides quality string
 * constants and two callback interfaces. The two load methods report either a `PlaybackPlaylist`
 * or an error through `PlaylistLoadListener`, and both callbacks hand back the request they
 * answer.
 */
package cz.calvotia.videoplayer;

import cz.calvotia.videoplayer.api.VideoPlaylistRequest;
import cz.calvotia.videoplayer.api.model.GenericPlaylist;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;

public interface VideoPlaylistApiServiceInterface {
    String QUALITY = "quality";
    String QUALITY_288P = "288p";
    String QUALITY_404P = "404p";
    String QUALITY_576P = "576p";
    String QUALITY_720P = "720p";
    String QUALITY_1080P = "1080p";
    String QUALITY_AUDIO_ONLY = "audio";
    String QUALITY_ADAPTIVE_LOW = "max288p";
    String QUALITY_ADAPTIVE_MEDIUM = "max576p";
    String QUALITY_ADAPTIVE_HIGH = "max720p";
    String QUALITY_ADAPTIVE_HIGHEST = "max1080p";

    interface PlaylistLoadListener {
        void onSuccess(PlaybackPlaylist basicPlaylist, VideoPlaylistRequest request);
        void onError(VideoPlaylistRequest request);
    }

    /**
     * This delivers a `GenericPlaylist` rather than a `PlaybackPlaylist`; neither load method
     * declared here takes it.
     */
    interface LoadAndParsePlaylistListener{
        void onSuccess(GenericPlaylist playlist, VideoPlaylistRequest request);
        void onError(VideoPlaylistRequest request);
    }

    void loadBasicPlaylistsForRequest(String appVersionCode, VideoPlaylistRequest request, PlaylistLoadListener listener);
    /**
     * Same as the overload above, with an extra `hlsCompatiblePlaylist` flag passed by the caller.
     */
    void loadBasicPlaylistsForRequest(String appVersionCode, boolean hlsCompatiblePlaylist, VideoPlaylistRequest request, PlaylistLoadListener listener);
}

/*
 * Describes one playlist request as a mutable object with public fields, filled through the nested
 * Builder since the constructor is protected. The Builder writes into a single instance, and
 * `build` returns that same object. So calling `build` twice gives the same request, and later
 * `with` calls change a request that was already built. Several setters write the same fields, so
 * the last call wins. `toString` prints a subset of the fields for logging.
 */
package cz.calvotia.videoplayer.api;

import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadataFallbacksAndOverrides;

public class VideoPlaylistRequest {
    public String videoId;
    public String videoType;
    public String playlistType;
    public String customTitle;
    public String playerType;
    public String quality;
    public Integer indexId;
    public Integer endOffset;
    public Integer startOffset;
    public boolean audioOnly;
    /**
     * Starts as a non-null object with two null arguments; it becomes null only if the builder is
     * given null.
     */
    public NielsenMetadataFallbacksAndOverrides nielsenMetadataFallbacks = new NielsenMetadataFallbacksAndOverrides(null, null);
    public String vastParams;
    public String emergencyJson;

    protected VideoPlaylistRequest() {
    }

    @Override
    public String toString() {
        // `videoType`, `playlistType`, `customTitle`, `audioOnly` and `emergencyJson` are not
        // included in this text.
        final StringBuffer sb = new StringBuffer("PlaylistRequest{");
        sb.append("videoId='").append(videoId).append('\'');
        sb.append(", playerType='").append(playerType).append('\'');
        sb.append(", quality='").append(quality).append('\'');
        sb.append(", indexId=").append(indexId);
        sb.append(", startOffset=").append(startOffset);
        sb.append(", endOffset=").append(endOffset);
        sb.append(", vastPrams=").append(vastParams);
        sb.append(", nielsenMetadataFallbacks=").append(nielsenMetadataFallbacks);
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {

        /**
         * Created once per Builder and returned as is by `build`, not copied.
         */
        private VideoPlaylistRequest instance;

        public Builder(){
            instance = new VideoPlaylistRequest();
        }

        /**
         * Sets `playerType`, `quality` and `vastParams` together; `withPlayerType`, `withQuality`
         * and `withVastParams` overwrite the same fields if called later.
         */
        public Builder withSetup(String playerType, String quality, String vastParams){
            instance.playerType = playerType;
            instance.quality = quality;
            instance.vastParams = vastParams;
            return this;
        }

        public Builder withCustomTitle(String customTitle){
            instance.customTitle = customTitle;
            return this;
        }

        public Builder withVideoId(String id){
            instance.videoId = id;
            return this;
        }

        public Builder withVideoType(String type) {
            instance.videoType = type;
            return this;
        }

        public Builder withPlayerType(String player){
            instance.playerType = player;
            return this;
        }

        /**
         * No builder method sets this back to false.
         */
        public Builder withAudioOnly() {
            instance.audioOnly = true;
            return this;
        }

        public Builder withIndex(Integer indexId){
            instance.indexId = indexId;
            return this;
        }

        /**
         * Both offsets are stored only when `endOffset` is positive. For example, `withSegment(30,
         * 0)` leaves both null, while `withSegment(30, 90)` stores 30 and 90. `startOffset` is not
         * checked against `endOffset`.
         */
        public Builder withSegment(int startOffset, int endOffset){
            if (endOffset > 0) {
                instance.startOffset = startOffset;
                instance.endOffset = endOffset;
            }

            return this;
        }

        public VideoPlaylistRequest build(){
            return instance;
        }

        public Builder withQuality(String quality){
            instance.quality = quality;
            return this;
        }

        public Builder withNielsenMetadataFallbacks(NielsenMetadataFallbacksAndOverrides nielsenMetadataFallbacks){
            instance.nielsenMetadataFallbacks = nielsenMetadataFallbacks;
            return this;
        }

        public Builder withVastParams(String vastParams){
            instance.vastParams = vastParams;
            return this;
        }
    }
}

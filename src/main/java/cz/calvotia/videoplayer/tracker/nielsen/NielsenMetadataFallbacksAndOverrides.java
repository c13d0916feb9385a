/*
 * Carries a video title and an airdate to fall back on, plus optional overrides for the
 * full-episode flag and the program name. Values are fixed at construction and only read
 * afterwards. The deprecated getters return the same fields as their Fallback-named replacements.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

import java.util.Date;

public class NielsenMetadataFallbacksAndOverrides {

    private String videoTitleFallback;
    private Date airdateFallback;
    /**
     * Boxed so it can hold null, which is what the two-argument constructor leaves here.
     */
    private Boolean overrideIsFullEpisode;
    private String overrideProgram;

    /**
     * Leaves both overrides null, so only the two fallback values are set.
     */
    public NielsenMetadataFallbacksAndOverrides(String videoTitle, Date airdate) {
        this(videoTitle, airdate, null, null);
    }

    public NielsenMetadataFallbacksAndOverrides(String videoTitleFallback, Date airdateFallback, Boolean overrideIsFullEpisode, String overrideProgram) {
        this.videoTitleFallback = videoTitleFallback;
        this.airdateFallback = airdateFallback;
        this.overrideIsFullEpisode = overrideIsFullEpisode;
        this.overrideProgram = overrideProgram;
    }

    @Deprecated
    public String getVideoTitle() {
        return getVideoTitleFallback();
    }

    public String getVideoTitleFallback() {
        return videoTitleFallback;
    }

    @Deprecated
    public Date getAirdate() {
        return getAirdateFallback();
    }

    public Date getAirdateFallback() {
        return airdateFallback;
    }

    public Boolean getOverrideIsFullEpisode() {
        return overrideIsFullEpisode;
    }

    public String getOverrideProgram() {
        return overrideProgram;
    }

    @Override
    public String toString() {
        return "NielsenMetadataFallbacksAndOverrides{" +
                "videoTitleFallback='" + videoTitleFallback + '\'' +
                ", airdateFallback=" + airdateFallback +
                ", overrideIsFullEpisode=" + overrideIsFullEpisode +
                ", overrideProgram='" + overrideProgram + '\'' +
                '}';
    }
}

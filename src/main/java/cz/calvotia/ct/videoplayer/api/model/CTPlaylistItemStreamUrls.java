/*
 * Groups the alternative stream addresses of one playlist item: a main and a timeshift address,
 * plus audio-description and audio-only variants, each with its own timeshift form. Only main and
 * timeshift can be set here; the other four can only be read. CTPlaylistItem reads main and
 * timeshift through this object for its null-safe shortcuts.
 */
package cz.calvotia.ct.videoplayer.api.model;

public class CTPlaylistItemStreamUrls {

    private String main;
    private String timeshift;
    private String audioDescription;
    private String audioDescriptionTimeshift;
    private String audioOnlyTimeshift;
    private String audioOnly;

    /**
     * Starts with all six addresses null, so any getter may return null.
     */
    public CTPlaylistItemStreamUrls(){ }

    public void setMain(String main) {
        this.main = main;
    }

    public void setTimeshift(String timeshift) {
        this.timeshift = timeshift;
    }

    public String getMain() {
        return main;
    }

    public String getTimeshift() {
        return timeshift;
    }

    public String getAudioDescription() {
        return audioDescription;
    }

    public String getAudioDescriptionTimeshift() {
        return audioDescriptionTimeshift;
    }

    public String getAudioOnlyTimeshift() {
        return audioOnlyTimeshift;
    }

    public String getAudioOnly() {
        return audioOnly;
    }

    @Override
    public String toString() {
        return "CTPlaylistItemStreamUrls{" +
                "main='" + main + '\'' +
                ", timeshift='" + timeshift + '\'' +
                ", audioDescription='" + audioDescription + '\'' +
                ", audioDescriptionTimeshift='" + audioDescriptionTimeshift + '\'' +
                ", audioOnlyTimeshift='" + audioOnlyTimeshift + '\'' +
                ", audioOnly='" + audioOnly + '\'' +
                '}';
    }
}

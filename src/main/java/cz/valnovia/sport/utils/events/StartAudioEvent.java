/*
 * Bundles a content id with two title strings for subscribers; all three are final, stored as
 * passed and returned unchanged by their getters.
 */
package cz.valnovia.sport.utils.events;

public class StartAudioEvent extends AppEvent {
    private final String contentId;
    private final String title;
    private final String overlayTitle;

    public StartAudioEvent(String contentId, String title, String overlayTitle) {
        this.contentId = contentId;
        this.title = title;
        this.overlayTitle = overlayTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getOverlayTitle() {
        return overlayTitle;
    }
}

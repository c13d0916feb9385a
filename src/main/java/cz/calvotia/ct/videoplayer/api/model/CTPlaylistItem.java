/*
 * Models one entry of a playlist: its kind, identifiers, texts, timing, preview images, stream
 * addresses, subtitles, index marks and a string map of gemius values. Only the asset id, title,
 * duration, preview image and stream addresses have setters. The other fields can only be read.
 * getMainStreamUrl and getTimeshiftUrl read through the nested stream address object and return
 * null when it is absent, so callers need not check for it first.
 */
package cz.calvotia.ct.videoplayer.api.model;

import cz.calvotia.videoplayer.api.model.GenericPlaylistItem;

import java.util.List;
import java.util.Map;

public class CTPlaylistItem implements GenericPlaylistItem {

    /**
     * Public keys for the map returned by getGemius; this class never reads them itself.
     */
    public static final String GEMIUS_TYPE = "TYP";
    public static final String GEMIUS_NAME = "NAZEV";

    private CTPlaylistItemType type;

    private String aspect;
    private String assetId;
    private String id;

    private String title;
    private String description;

    /**
     * skipDelay is kept as text and duration as a nullable Double, so callers must handle null for
     * both.
     */
    private String skipDelay;
    private Double duration;

    /**
     * Boxed offsets that may be null; nothing here checks their range or compares them with
     * duration.
     */
    private Integer startOffset;
    private Integer endOffset;

    private String previewImageUrl;
    private String previewTrackBaseUrl;

    private CTPlaylistItemStreamUrls streamUrls;
    private List<CTPlaylistSubtitle> subtitles;
    private List<CTPlaylistItemIndex> indexes;
    /**
     * String-to-string values exposed through getGemius; no lookup by key happens inside this
     * class.
     */
    private Map<String, String> gemius;

    /**
     * No-argument constructor; every field starts null until a setter or another assignment fills
     * it.
     */
    public CTPlaylistItem(){}

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setStreamUrls(CTPlaylistItemStreamUrls streamUrls) {
        this.streamUrls = streamUrls;
    }

    public String getAspect() {
        return aspect;
    }

    public CTPlaylistItemType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSkipDelay() {
        return skipDelay;
    }

    public Double getDuration() {
        return duration;
    }

    public Integer getStartOffset() {
        return startOffset;
    }

    public Integer getEndOffset() {
        return endOffset;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getPreviewTrackBaseUrl() {
        return previewTrackBaseUrl;
    }

    public CTPlaylistItemStreamUrls getStreamUrls() {
        return streamUrls;
    }

    public List<CTPlaylistSubtitle> getSubtitles() {
        return subtitles;
    }

    public List<CTPlaylistItemIndex> getIndexes() {
        return indexes;
    }

    public Map<String, String> getGemius() {
        return gemius;
    }

    @Override
    public String toString() {
        return "CTPlaylistItem{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", assetId='" + assetId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", skipDelay='" + skipDelay + '\'' +
                ", duration=" + duration +
                ", startOffset=" + startOffset +
                ", endOffset=" + endOffset +
                ", previewImageUrl='" + previewImageUrl + '\'' +
                ", previewTrackBaseUrl='" + previewTrackBaseUrl + '\'' +
                ", streamUrls=" + streamUrls +
                ", subtitles=" + subtitles +
                ", indexes=" + indexes +
                ", gemius=" + gemius +
                '}';
    }

    /**
     * Returns null when no stream addresses were set; otherwise returns the main address, which
     * may itself be null.
     */
    public String getMainStreamUrl(){
        return streamUrls != null ? streamUrls.getMain() : null;
    }

    /**
     * Uses the same null-safe read as getMainStreamUrl, but for the timeshift address.
     */
    public String getTimeshiftUrl(){
        return streamUrls != null ? streamUrls.getTimeshift() : null;
    }
}

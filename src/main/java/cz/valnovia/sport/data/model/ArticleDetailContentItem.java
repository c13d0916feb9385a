/*
 * One entry of an article's content list as Gson reads it, each field mapped to its own JSON key.
 * ArticleDetail picks the entry's kind by which field is non-null, not by the type string:
 * getOrderedContent keeps only the first set field in the order text, other, info box, YouTube,
 * Twitter, Facebook, while getVideoItems reads the video gallery separately. The setters let code
 * build entries without JSON.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleDetailContentItem {
    /**
     * Stored and returned as received; the ArticleDetail lookups do not branch on it.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("text")
    private ArticleDetailContentText contentText;
    /**
     * Read by getVideoItems but not by getOrderedContent, so an entry may yield both a video and
     * another part.
     */
    @Expose
    @SerializedName("videoGallery")
    private ArticleDetailContentVideo contentVideo;
    @Expose
    @SerializedName("other")
    private ArticleDetailContentOther contentOther;
    @Expose
    @SerializedName("infoBox")
    private ArticleDetailContentInfoBox contentInfoBox;
    /**
     * Social embeds: getOrderedContent calls fetchData on these before adding them.
     */
    @Expose
    @SerializedName("facebook")
    private ArticleDetailContentFacebook contentFacebook;
    @Expose
    @SerializedName("youtube")
    private ArticleDetailContentYoutube contentYoutube;
    @Expose
    @SerializedName("twitter")
    private ArticleDetailContentTwitter contentTwitter;

    public void setType(String type) {
        this.type = type;
    }

    public void setContentText(ArticleDetailContentText contentText) {
        this.contentText = contentText;
    }

    public void setContentVideo(ArticleDetailContentVideo contentVideo) {
        this.contentVideo = contentVideo;
    }

    public void setContentOther(ArticleDetailContentOther contentOther) {
        this.contentOther = contentOther;
    }

    public void setContentInfoBox(ArticleDetailContentInfoBox contentInfoBox) {
        this.contentInfoBox = contentInfoBox;
    }

    public void setContentFacebook(ArticleDetailContentFacebook contentFacebook) {
        this.contentFacebook = contentFacebook;
    }

    public void setContentTwitter(ArticleDetailContentTwitter contentTwitter) {
        this.contentTwitter = contentTwitter;
    }

    public void setContentYoutube(ArticleDetailContentYoutube contentYoutube) {
        this.contentYoutube = contentYoutube;
    }

    public String getType() {
        return type;
    }

    public ArticleDetailContentText getContentText() {
        return contentText;
    }

    public ArticleDetailContentVideo getContentVideo() {
        return contentVideo;
    }

    public ArticleDetailContentOther getContentOther() {
        return contentOther;
    }

    public ArticleDetailContentInfoBox getContentInfoBox() {
        return contentInfoBox;
    }

    public ArticleDetailContentFacebook getContentFacebook() {
        return contentFacebook;
    }

    public ArticleDetailContentYoutube getContentYoutube() {
        return contentYoutube;
    }

    public ArticleDetailContentTwitter getContentTwitter() {
        return contentTwitter;
    }
}

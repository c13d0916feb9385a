/*
 * Feed article model filled by Gson from the key on each field, adding text, dates, redirect,
 * video and podcast data to the inherited feed-item fields. Two helpers derive display strings: a
 * relative time label and a section name cut from the article URL.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.valnovia.sport.utils.DateUtils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Article extends SectionFeedItem {

    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("dateCreated")
    private Date createdAt;
    @Expose
    @SerializedName("dateChanged")
    private Date changedAt;
    @Expose
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("hasVideo")
    private boolean hasVideo;

    @Expose
    @SerializedName("podcast")
    private PodcastInfo podcastInfo;

    public boolean getHasVideo() {
        return hasVideo;
    }

    public String getText() {
        return text;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getChangedAt() {
        return changedAt;
    }

    public PodcastInfo getPodcastInfo() {
        return podcastInfo;
    }

    /**
     * Uses changedAt only when it is later than createdAt, so an edit stamped at the creation time
     * shows the creation date; with both dates null the label is empty.
     */
    public String getFormattedTimeInfo() {
        if (changedAt != null && changedAt.after(createdAt))
            return String.format("%s", DateUtils.stringForPastDate(changedAt));
        else if (createdAt != null)
            return String.format("%s", DateUtils.stringForPastDate(createdAt));
        return "";
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Builds an article with a fixed id, title and an empty image definition, and no dates or URL.
     */
    public static Article getMaradonaRich() {
        Article article = new Article();
        article.id = "5fbe878a3d136f1e235f6acf";

        article.title = "Maradona";
        article.image = new ImageDefinition();

        return article;
    }

    /**
     * Returns the path segment after /clanek/ with hyphens turned into spaces, e.g.
     * .../clanek/zimni-sporty/123 gives "zimni sporty"; the loop returns on its first match, and a
     * URL without that segment yields the fixed default label.
     */
    public String getSectionFromUrl() {
        Pattern pattern = Pattern.compile("/clanek/([^/]+)/");
        Matcher m = pattern.matcher(getUrl());
        while (m.find()) {
            return m.group(1).replace("-", " ");
        }
        return "Čt sport";
    }
}

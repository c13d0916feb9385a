/*
 * Full article model read by Gson, with the nested content, gallery and name types it needs.
 * getOrderedContent walks the content items in order, keeps one renderable part per item and
 * starts each social embed's network fetch as it adds it. Section accessors prune the stored
 * section list in place before reading it. Video and main-image lookups fall back from inline
 * content to the perex gallery, and several getters turn any exception from missing data into null
 * or false.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.valnovia.sport.utils.DateUtils;
import cz.valnovia.sport.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

public class ArticleDetail {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("perexGallery")
    private ArticleDetailGallery gallery;
    @Expose
    @SerializedName("content")
    private ArticleDetailContent content;
    @Expose
    @SerializedName("author")
    private List<ArticleDetailNamedContent> authors;
    @Expose
    @SerializedName("source")
    private List<ArticleDetailNamedContent> sources;

    @Expose
    @SerializedName("dateChanged")
    private Date changedAt;

    @Expose
    @SerializedName("dateCreated")
    private Date createdAt;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("perex")
    private String perex;

    @Expose
    @SerializedName("section")
    private List<ArticleSection> sections;

    /**
     * Any exception, such as a missing perex gallery, counts as no video; true only when the
     * gallery's video part has at least one item.
     */
    public boolean displayVideoPlayerOnly() {
        try {
            if (gallery.videoGallery != null && Utils.notEmpty(gallery.videoGallery.getItems()))
                return true;
        } catch (Exception ex) {}
        return false;
    }

    /**
     * Same date choice as the feed article, but with an updated or published prefix, and the whole
     * string, date included, is upper-cased.
     */
    public String getFormattedTimeInfo() {
        if (changedAt != null && changedAt.after(createdAt))
            return String.format("Aktualizováno %s", DateUtils.stringForPastDate(changedAt)).toUpperCase();
        else if (createdAt != null)
            return String.format("Vydáno %s", DateUtils.stringForPastDate(createdAt)).toUpperCase();
        return "";
    }

    /**
     * Each item contributes at most one part, in this priority: text, other, non-empty info box,
     * YouTube, Twitter, Facebook; video galleries are left to getVideoItems. Embeds start their
     * asynchronous fetch here and are added at once, so the list keeps content order while their
     * HTML may still be loading. A null content or item list gives an empty list.
     */
    public List<ArticleDetailContentItemCommon> getOrderedContent() {
        List<ArticleDetailContentItemCommon> items = new ArrayList<>();
        if (content != null && content.contentItems != null)
            for (ArticleDetailContentItem item : content.contentItems) {
                if (item.getContentText() != null)
                    items.add(item.getContentText());
                else if (item.getContentOther() != null)
                    items.add(item.getContentOther());
                else if (item.getContentInfoBox() != null && !item.getContentInfoBox().isEmpty())
                    items.add(item.getContentInfoBox());
                else if (item.getContentYoutube() != null && !item.getContentYoutube().isEmpty()) {
                    ArticleDetailContentYoutube ytItem = item.getContentYoutube();
                    ytItem.fetchData();
                    items.add(ytItem);
                }
                else if (item.getContentTwitter() != null && !item.getContentTwitter().isEmpty()) {
                    ArticleDetailContentTwitter tItem = item.getContentTwitter();
                    tItem.fetchData();
                    items.add(tItem);
                }
                else if (item.getContentFacebook() != null && !item.getContentFacebook().isEmpty()) {
                    ArticleDetailContentFacebook fbItem = item.getContentFacebook();
                    fbItem.fetchData();
                    items.add(fbItem);
                }
            }
        return items;
    }

    /**
     * Podcast articles show only their non-empty info boxes, in content order; every other item is
     * skipped.
     */
    public List<ArticleDetailContentItemCommon> getOrderedPodcastContent() {
        List<ArticleDetailContentItemCommon> items = new ArrayList<>();
        if (content != null && content.contentItems != null)
            for (ArticleDetailContentItem item : content.contentItems) {
                if (item.getContentInfoBox() != null && !item.getContentInfoBox().isEmpty())
                    items.add(item.getContentInfoBox());
            }
        return items;
    }

    /**
     * Pruning runs first, so this is the first entry that survives it; otherwise null.
     */
    public ArticleSection getMainSection() {
        validateSections();
        if (Utils.notEmpty(sections))
            return sections.get(0);
        return null;
    }

    /**
     * Mutates sections: when two or more level-2 entries exist, every level-2 entry not marked
     * main is removed. For [A level 2 main, B level 2, C level 3] the list becomes [A, C], so the
     * main section is A and the subsection C. With fewer than two level-2 entries nothing changes,
     * and a second run removes nothing more.
     */
    private void validateSections() {
        if (sections == null)
            return;
        List<ArticleSection> mainSections = StreamSupport.stream(sections).filter(section -> section.getLevel() == 2).collect(Collectors.toList());
        if (mainSections.size() >= 2) {
            List<ArticleSection> nonMainSections = StreamSupport.stream(mainSections).filter(section -> !section.isMain()).collect(Collectors.toList());
            for (int i = 0; i < sections.size(); i++) {
                ArticleSection section = sections.get(i);
                if (nonMainSections.contains(section)) {
                    sections.remove(i);
                    // Removal shifts the next entry into index i; stepping back keeps it from
                    // being skipped.
                    i--;
                }
            }
        }
    }

    /**
     * Second entry after pruning, C in the example above; null when fewer than two remain.
     */
    public ArticleSection getSubSection() {
        validateSections();
        if (Utils.notEmpty(sections) && sections.size() > 1)
            return sections.get(1);
        return null;
    }

    /**
     * Prefers the first level-3 section, else the first level-2 one; it does not prune first, and
     * with neither level present get() throws NoSuchElementException.
     */
    public ArticleSection getLevel3or2Section() {
        return StreamSupport.stream(sections).filter(section -> section.getLevel() == 3).findFirst().orElseGet(() -> {
            return StreamSupport.stream(sections).filter(section -> section.getLevel() == 2).findFirst().get();
        });
    }

    /**
     * Inline content wins: when it has any items, only their video galleries are collected, even
     * if none exist, and the perex video gallery is read only when content or its item list is
     * null or empty.
     */
    public List<ArticleVideo> getVideoItems() {
        List<ArticleVideo> videoItems = new ArrayList<>();
        if (content != null && Utils.notEmpty(content.contentItems)) {
            for (ArticleDetailContentItem item : content.contentItems)
                if (item.getContentVideo() != null && Utils.notEmpty(item.getContentVideo().getItems()))
                    videoItems.addAll(item.getContentVideo().getItems());
        } else if (gallery != null && gallery.videoGallery != null && Utils.notEmpty(gallery.videoGallery.getItems()))
            videoItems.addAll(gallery.videoGallery.getItems());
        return videoItems;
    }

    public boolean hasVideo() {
        return Utils.notEmpty(getVideoItems());
    }

    /**
     * A present photo gallery supplies its first item; otherwise the first video's image is
     * wrapped in a new gallery item. Null galleries, empty lists or a missing image all end in
     * null.
     */
    public ArticleDetailGalleryItem getMainImage() {
        try {
            if (gallery.photoGallery != null)
                return gallery.photoGallery.items.get(0);
            ImageDefinition img = gallery.videoGallery.getItems().get(0).getImage();
            if (img != null) {
                ArticleDetailGalleryItem article = new ArticleDetailGalleryItem();
                article.setImageDefinition(img);
                return article;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * First author's name; a null or empty list throws inside and yields null.
     */
    public String getAuthor() {
        try {
            return authors.get(0).name;
        } catch (Exception e) {
            return null;
        }
    }

    public String getSource() {
        try {
            return sources.get(0).name;
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPerex() {
        return perex;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getChangedAt() {
        return changedAt;
    }

    public String getUrl() {
        return url;
    }

    public String getSectionFromUrl() {
        if (getUrl() != null) {
            Pattern pattern = Pattern.compile("/clanek/([^/]+)/");
            Matcher m = pattern.matcher(getUrl());
            while (m.find())
                return m.group(1).replace("-", " ");
        }
        return "Čt sport";
    }

    /**
     * Returns the stored related list itself, so caller changes affect this object.
     */
    public List<ArticleDetail> getRelatedItems() {
        return content.contentRelated;
    }

    public List<ArticleSection> getSections() {
        return sections;
    }

    /**
     * Local flag, set once by setTracked and never cleared here; it has no Gson annotations.
     */
    boolean isTracked = false;

    public boolean isTracked() {
        return isTracked;
    }

    public void setTracked() {
        isTracked = true;
    }

    /**
     * Raw content block: the ordered items read by getOrderedContent and getVideoItems, plus
     * related articles.
     */
    public static class ArticleDetailContent {
        @Expose
        @SerializedName("items")
        private List<ArticleDetailContentItem> contentItems;

        @Expose
        @SerializedName("related")
        private List<ArticleDetail> contentRelated;
    }

    public static class ArticleDetailGallery2 {
        @Expose
        @SerializedName("items")
        private List<ArticleDetailGalleryItem> items;
    }

    /**
     * One gallery image with caption, author and source lists; getMainImage also builds instances
     * by hand around a video image.
     */
    public static class ArticleDetailGalleryItem {
        @Expose
        @SerializedName("image")
        private ImageDefinition imageDefinition;

        public void setImageDefinition(ImageDefinition imageDefinition) {
            this.imageDefinition = imageDefinition;
        }

        public ImageDefinition getImageDefinition() {
            return imageDefinition;
        }

        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("authors")
        private List<ArticleDetailNamedContent> authors;
        @Expose
        @SerializedName("sources")
        private List<ArticleDetailNamedContent> sources;

        public String getTitle() {
            return title;
        }

        /**
         * Checks with Utils.notEmpty instead of catching, returning null for an absent list.
         */
        public String getAuthor() {
            if (Utils.notEmpty(authors))
                return authors.get(0).name;
            return null;
        }

        public String getSource() {
            if (Utils.notEmpty(sources))
                return sources.get(0).name;
            return null;
        }
    }

    public static class ArticleDetailNamedContent {
        @Expose
        @SerializedName("name")
        private String name;
    }

    /**
     * Perex gallery with separate photo and video parts, either of which may be absent.
     */
    public static class ArticleDetailGallery {
        @Expose
        @SerializedName("photogallery")
        private ArticleDetailGallery2 photoGallery;
        @Expose
        @SerializedName("videogallery")
        private ArticleDetailContentVideo videoGallery;
    }
}

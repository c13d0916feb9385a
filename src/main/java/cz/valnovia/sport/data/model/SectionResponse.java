/*
 * Turns a section feed's JSON, read by Gson through the exposed fields, into one ordered list of
 * feed items. Each raw entry may carry an article, a video list and a ctkWidget. getOrderedItems
 * appends articles in order and places video lists and widgets between them, either at once or
 * after waiting in a queue. Call hasItems before getItems, because getItems reads content without
 * a null check. The podcast flag switches to a sparser layout that places panels only around every
 * third article.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SectionResponse {

    @Expose
    @SerializedName("content")
    private SectionItemsResponse content;

    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    /**
     * True only when both the content wrapper and its items list were present in the JSON; an
     * empty items list still counts as having items.
     */
    public boolean hasItems(){
        return  (this.content!=null && this.content.items != null);
    }

    /**
     * Delegates to the nested ordering and throws NullPointerException when content is null, so
     * guard the call with hasItems.
     */
    public List<SectionFeedItem> getItems(boolean podcast){
        return this.content.getOrderedItems(podcast, id);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Inner holder for the items array of the content object.
     */
    class SectionItemsResponse {
        @Expose
        @SerializedName("items")
        List<SectionFeedItemResponse> items;

        /**
         * Builds the list in one pass over items. videoAdded and widgetAdded record whether a
         * panel of that kind was already placed after the latest article, and both are cleared
         * when the next article arrives. A panel that cannot go in when it is met waits in its
         * queue, and each queue releases at most one entry at the top of a later iteration. A null
         * items list gives an empty result.
         */
        public List<SectionFeedItem> getOrderedItems(boolean podcast, String sectionId) {
            List<SectionFeedItem> result = new ArrayList<>();

            if (items != null) {
                List<VideoList> videoListQueue = new ArrayList<>();
                List<HtmlWidget> widgetsQueue = new ArrayList<>();
                // Counts the articles appended so far; the slot rules below are keyed on this
                // count rather than on result.size().
                int panelOffset = 0;
                // position of the last video list or widget inserted between articles
                int insertIndex = 0;
                boolean videoAdded = false;
                boolean widgetAdded = false;
                for (SectionFeedItemResponse item : items) {
                    if (podcast) {
                        // Podcast release needs more than four entries already in result and a
                        // panelOffset of 1, 4, 7 and so on, where (panelOffset - 1) % 3 is 0. At
                        // panelOffset 0, Java's remainder is -1, so nothing is released before the
                        // first article.
                        if (result.size() > 4 && !videoListQueue.isEmpty() && (panelOffset - 1) % 3 == 0 && !videoAdded) {
                            VideoList video = videoListQueue.remove(0);
                            result.add(video);
                            videoAdded = true;
                        }
                    } else {
                        // Outside podcast mode, once result holds anything, the oldest queued
                        // video list goes out after the latest entry, at most once per article.
                        if (result.size() >= 1 && !videoListQueue.isEmpty() && !videoAdded) {
                            VideoList video = videoListQueue.remove(0);
                            result.add(video);
                            videoAdded = true;
                        }
                    }

                    if (podcast) {
                        // Applies the same release rule as above to the widget queue and its own
                        // flag.
                        if (result.size() > 4 && !widgetsQueue.isEmpty() && (panelOffset - 1) % 3 == 0 && !widgetAdded) {
                            HtmlWidget widget = widgetsQueue.remove(0);
                            result.add(widget);
                            widgetAdded = true;
                        }
                    } else {
                        if (result.size() >= 1 && !widgetsQueue.isEmpty() && !widgetAdded) {
                            HtmlWidget widget = widgetsQueue.remove(0);
                            result.add(widget);
                            widgetAdded = true;
                        }
                    }

                    if (item.videoList != null) {
                        VideoList video = item.videoList;
                        if (podcast) {
                            //uz je pridane video stazene ve feedu
                            if (widgetAdded) {
                                // A widget, or a case-0 video list, already follows the latest
                                // article, so this video list waits for a later slot.
                                videoListQueue.add(video);
                            } else {
                                if (panelOffset < 1){
                                    videoListQueue.add(video);
                                } else {
                                    // Chooses a slot from the article count. At panelOffset 4 the
                                    // result is case 0, so the list is appended after the fourth
                                    // article. At 2 it is case 1, so the list is inserted at index
                                    // 1. At 3 it is case 2, which also gives index 1 (3 - 2).
                                    // Because insertIndex then equals that target, a second list
                                    // aimed at the same index is queued instead.
                                    switch ((panelOffset - 1) % 3) {
                                        case 0:
                                            result.add(video);
                                            // Setting widgetAdded here sends any later video list
                                            // or widget to its queue until the next article.
                                            widgetAdded = true;
                                            break;
                                        case 1:
                                            if (insertIndex == panelOffset - 1) {
                                                videoListQueue.add(video);
                                            } else {
                                                insertIndex = panelOffset - 1;
                                                result.add(insertIndex, video);
                                            }
                                            break;
                                        case 2:
                                            if (insertIndex == panelOffset - 2) {
                                                videoListQueue.add(video);
                                            } else {
                                                insertIndex = panelOffset - 2;
                                                result.add(insertIndex, video);
                                            }
                                            break;
                                    }
                                }
                            }
                        } else {
                            if (widgetAdded) {
                                videoListQueue.add(video);
                            } else {
                                if (panelOffset < 1){
                                    videoListQueue.add(video);
                                } else {
                                    // Outside podcast mode, after at least one article and with no
                                    // widget placed since it, the video list goes straight to the
                                    // end of the list.
                                    result.add(video);
                                }
                            }
                        }
                    }
                    if (item.ctkWidget != null) {
                        HtmlWidget widget = item.ctkWidget;
                        if (podcast) {
                            //uz je pridane video stazene ve feedu
                            if (widgetAdded) {
                                widgetsQueue.add(widget);
                            } else {
                                if (panelOffset < 1){
                                    widgetsQueue.add(widget);
                                } else {
                                    // Widgets use the same slot arithmetic as video lists and
                                    // share insertIndex. When a widget and a video list aim at the
                                    // same index, only the first is inserted there and the later
                                    // one is queued.
                                    switch ((panelOffset - 1) % 3) {
                                        case 0:
                                            result.add(widget);
                                            widgetAdded = true;
                                            break;
                                        case 1:
                                            if (insertIndex == panelOffset - 1) {
                                                widgetsQueue.add(widget);
                                            } else {
                                                insertIndex = panelOffset - 1;
                                                result.add(insertIndex, widget);
                                            }
                                            break;
                                        case 2:
                                            if (insertIndex == panelOffset - 2) {
                                                widgetsQueue.add(widget);
                                            } else {
                                                insertIndex = panelOffset - 2;
                                                result.add(insertIndex, widget);
                                            }
                                            break;
                                    }
                                }
                            }
                        } else {
                            if (widgetAdded) {
                                widgetsQueue.add(widget);
                            } else {
                                if (panelOffset < 1){
                                    widgetsQueue.add(widget);
                                } else {
                                    // After at least one article, and with no widget placed since
                                    // it, the widget is appended directly.
                                    result.add(widget);
                                }
                            }
                        }
                    }
                    // Only an article advances panelOffset and clears both flags, which lets
                    // queued panels be released again.
                    if (item.article != null) {
                        result.add(item.article);
                        videoAdded = false;
                        widgetAdded = false;
                        panelOffset++;
                    }
                }
            }

            return result;
        }
    }

    /**
     * One raw feed entry; any of its payload fields may be null, and getOrderedItems handles those
     * present in the order video list, widget, article.
     */
    class SectionFeedItemResponse {

        @Expose
        @SerializedName("videoList")
        private VideoList videoList;

        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("article")
        private Article article;

        @Expose
        @SerializedName("ctkWidget")
        private HtmlWidget ctkWidget;

    }
}

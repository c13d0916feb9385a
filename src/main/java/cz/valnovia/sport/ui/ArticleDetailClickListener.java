/*
 * Callbacks from an article detail view: besides the inherited onClick, it reports taps on related
 * articles, links, videos and other content items, and a read event.
 */
package cz.valnovia.sport.ui;

import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.model.ArticleDetailContentOther;
import cz.valnovia.sport.data.model.ArticleVideo;

public interface ArticleDetailClickListener extends ItemClickListener<ArticleDetail> {
    void onClickRelated(ArticleDetail articleDetail);
    void onLinkClick(String url);
    void onClickVideo(ArticleVideo video);
    void onClickOther(ArticleDetailContentOther link);
    void onArticleRead(ArticleDetail articleDetail);
}

/*
 * Podcast feed model over the inherited promotable feed, aimed at the section path set in the
 * constructor. Feed items become Podcast wrappers, and only those with MP3 sources are kept.
 * Download, stop and delete go to the PodcastProvider singleton, while getFullArticle loads the
 * detail of selectedPodcast and caches it until clearArticleDetail.
 */
package cz.valnovia.sport.viewmodel;

import cz.valnovia.sport.data.model.Article;
import cz.valnovia.sport.data.model.ArticleDetail;
import cz.valnovia.sport.data.model.Podcast;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.data.network.ApiError;
import cz.valnovia.sport.data.network.ApiErrorType;
import cz.valnovia.sport.utils.OperationListener;
import cz.valnovia.sport.utils.PodcastProvider;
import cz.valnovia.sport.utils.TextUtils;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

public class PodcastViewModel extends PromotableViewModel<Podcast> {

    public Podcast selectedPodcast;
    private ArticleDetail articleDetail;

    public PodcastViewModel() {
        section = new Section();
        section.setPath("podcasty");
    }

    public ArticleDetail getArticleDetail() {
        return articleDetail;
    }

    public void clearArticleDetail() {
        articleDetail = null;
    }

    @Override
    protected List<Podcast> processAndFilterItems(List<SectionFeedItem> unprocessedItems) {
        // Every feed item is cast to Article, so the section must deliver only articles. A podcast
        // stays only when its source exists, has a non-empty URL, and the URL ends with "mp3":
        // "ep.mp3" passes, while "ep.m4a" and "ep.MP3" fail because endsWith is case-sensitive.
        return StreamSupport.stream(unprocessedItems)
                .map(item -> new Podcast((Article) item))
                .filter(podcast -> {
                    if (podcast.getArticle().getPodcastInfo().getSource() == null) {
                        return false;
                    }
                    if (TextUtils.isNullOrEmpty(podcast.getArticle().getPodcastInfo().getSource().getUrl())) {
                        return false;
                    }
                    if (!podcast.getArticle().getPodcastInfo().getSource().getUrl().endsWith("mp3")) {
                        return false;
                    }
                    return true;
                })
                .collect(Collectors.toList());
    }

    public void initPodcastDownloadTask(Podcast podcast) {
        PodcastProvider.getInstance().initPodcastDownload(podcast);
    }

    public void stopDownloadTask(Podcast podcast) {
        PodcastProvider.getInstance().stopPodcastDownload(podcast);
    }

    public void deletePodcast(Podcast podcast) {
        PodcastProvider.getInstance().delete(podcast);
    }

    /**
     * selectedPodcast must be set first. A null response becomes a RUNTIME error and leaves any
     * earlier articleDetail in place; a failed call passes on the API error.
     */
    public void getFullArticle(OperationListener<ArticleDetail, ApiError> operationListener) {
        ApiCalls.getInstance().getArticleDetail(selectedPodcast.getArticle().getId(), article -> {
            if (article != null) {
                this.articleDetail = article;
                operationListener.getResult(article, null);
            } else {
                operationListener.getResult(null, new ApiError(ApiErrorType.RUNTIME));
            }
        }, error -> operationListener.getResult(null, error));
    }
}

/*
 * Drives the media listing screen by loading content for one fixed tag and publishing it as a
 * State inside MediaScreenState through updateState. If the tag has a queue, that queue is used;
 * otherwise getContent builds a synthetic one-feed queue from the tag's articles, marked with a
 * sentinel id. fetchData runs on construction and shows a loading state, while forceRefresh
 * reloads without clearing current content and reports failure through flags.
 * onArticleFeedLoadMore pages an already loaded feed component in place and picks its endpoint by
 * that sentinel id.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromTagUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetTagArticlesUseCase
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import java.util.Objects
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaViewModel(
    private val getQueueFromTagUseCase: GetQueueFromTagUseCase,
    private val getTagArticlesUseCase: GetTagArticlesUseCase,
    componentDependencies: ComponentDependencies
) : BaseComponentViewModel<MediaScreenState>(
    MediaScreenState(), componentDependencies
) {

    /**
     * Tag id sent as a string to both the queue lookup and the tag article paging.
     */
    val mediaTagId = 9

    /**
     * Combined hash of the loaded components, written only after a successful fetchData;
     * forceRefresh leaves it unchanged.
     */
    private var currentQueueHash: Int? = null

    /**
     * Sentinel id for the synthetic queue built in getContent; onArticleFeedLoadMore checks it to
     * choose the tag endpoint.
     */
    private val FAKE_TAG_QUEUE_ID = -1
    private val FAKE_TAG_QUEUE_PAGE_SIZE = 24

    private var fetchJob: Job? = null

    init {
        fetchData()
    }

    fun fetchData(){
        // Cancels the previous tracked job so an older load cannot publish after this one has
        // switched to Loading.
        fetchJob?.cancel()

        updateState { it.copy(queueDetailContent = State.Loading) }

        fetchJob = viewModelScope.launch {
            try {
                val queueContent = getContent()
                updateState {
                    it.copy(queueDetailContent = State.Loaded(queueContent))
                }
                currentQueueHash = getHashFromQueueContent(queueContent)
            } catch (e: Exception) {
                // Rethrown so cancellation by a later fetchData call ends the coroutine quietly
                // instead of showing an error state.
                if (e is CancellationException) throw e
                updateState { it.copy(queueDetailContent = State.Error(handleException(e))) }
            }
        }
    }

    fun forceRefresh() {
        updateState { it.copy(isContentRefreshing = true) }

        fetchJob?.cancel()

        // This job is not stored in fetchJob, so a later fetchData call does not cancel it.
        viewModelScope.launch {
            try {
                val queueContent = getContent()
                updateState {
                    it.copy(
                        queueDetailContent = State.Loaded(queueContent),
                        isContentRefreshing = false,
                        refreshFailed = false
                    )
                }
            } catch (_: Exception) {
                // On failure the content already shown is kept, and only the refreshing and
                // failure flags change.
                updateState { it.copy(isContentRefreshing = false, refreshFailed = true) }
            }
        }
    }

    fun onArticleFeedLoadMore(articlesFeedComponent: ArticlesFeedComponent) {
        // Load-more only proceeds when the screen state holds queue content.
        val queueDetailContent = screenState.queueDetailContent.data

        queueDetailContent?.let { queueContent ->
            viewModelScope.launch {
                // Reset after the try/catch, so the flag clears on success and on any caught
                // failure.
                articlesFeedComponent.isLoadingMore.value = true

                try {
                    if (queueContent.id == FAKE_TAG_QUEUE_ID) {
                        val articlesResponse = getTagArticlesUseCase(
                            tagId = mediaTagId.toString(),
                            page = articlesFeedComponent.currentPage + 1,
                            pageSize = articlesFeedComponent.pageSize
                        )

                        val totalLoadedArticles = articlesFeedComponent.articles.size + articlesResponse.articles.size
                        articlesFeedComponent.apply {
                            currentPage += 1
                            // The end is reached when the loaded count matches the server total,
                            // e.g. 24 held plus 20 fetched against a totalCount of 44.
                            reachedLazyEnd.value = totalLoadedArticles == articlesResponse.totalCount
                            articles.addAll(articlesResponse.articles)
                        }
                    } else {
                        val articlesResponse =
                            componentDependencies.getQueuedArticlesUseCase(
                                queueId = queueContent.id,
                                page = articlesFeedComponent.currentPage + 1,
                                pageSize = articlesFeedComponent.pageSize,
                                firstPageSize = queueContent.firstPageSize
                            )

                        // Counts first-page articles the component does not hold, e.g. a queue
                        // firstPageSize of 10 against a component firstPageSize of 6 gives 4, so 6
                        // held plus 20 fetched plus 4 reaches a total of 30.
                        val firstPageReduction = queueContent.firstPageSize - articlesFeedComponent.firstPageSize
                        val totalLoadedArticles = articlesFeedComponent.articles.size + articlesResponse.articles.size
                        articlesFeedComponent.apply {
                            currentPage += 1
                            reachedLazyEnd.value =
                                totalLoadedArticles + firstPageReduction == queueContent.totalArticleCount
                            articles.addAll(articlesResponse.articles)
                        }
                        // Only this branch clears articleFeedRefreshFailed; the tag branch leaves
                        // the flag as it was.
                        updateState { it.copy(articleFeedRefreshFailed = false) }
                    }
                } catch (_: Exception) {
                    updateState { it.copy(articleFeedRefreshFailed = true) }
                }

                articlesFeedComponent.isLoadingMore.value = false
            }
        }
    }

    /**
     * Returns the tag's queue when one exists; otherwise it fetches the first page of tag articles
     * and wraps it as a queue with the sentinel id.
     */
    private suspend fun getContent(): QueueContent {
        val queue = getQueueFromTagUseCase(
            tagId = mediaTagId.toString()
        )

        return if (queue != null) {
            queue
        } else {
            // No queue for the tag: build a single article feed from the tag's articles
            val articlesResponse = getTagArticlesUseCase(
                tagId = mediaTagId.toString(),
                page = 1,
                pageSize = FAKE_TAG_QUEUE_PAGE_SIZE
            )

            // The single feed starts on page 1 with page size 24, and reachedLazyEnd starts true
            // if that first page already holds every article.
            return QueueContent(
                FAKE_TAG_QUEUE_ID,
                0,
                listOf(
                    ArticlesFeedComponent(
                        hasBottomPadding = true,
                        articles = articlesResponse.articles.toMutableList(),
                        isFirstPage = true,
                        isLastPage = true,
                        pageSize = FAKE_TAG_QUEUE_PAGE_SIZE,
                        currentPage = 1,
                        reachedLazyEnd = mutableStateOf(
                            articlesResponse.articles.size == articlesResponse.totalCount
                        )
                    )
                ),
                "",
                articlesResponse.totalCount,
                null,
                null
            )
        }
    }

    /**
     * Hashes the components' hashes in list order, so reordering components changes the result; a
     * null queue gives null.
     */
    private fun getHashFromQueueContent(queueContent: QueueContent?): Int? {
        if (queueContent == null) return null
        return Objects.hash(*queueContent.components.map { it.hash }.toTypedArray())
    }

    /**
     * Fixed analytics metadata for this screen.
     */
    override fun analyticsGetPageMetadata(): PageMetadata = PageMetadata("Media", "Listing")
}

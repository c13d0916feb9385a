/*
 * Loads and serves the homepage screen state. On creation it publishes the favorites menu, waits
 * for the homepage section id and loads that section's queue. Every loaded queue passes through
 * resolveMainOpener, which moves a leading opener component into separate mainOpener and
 * mainOpenerHeight state and keeps the rest as homepageContent. fetchData shows loading and errors
 * in place of the content, forceRefresh keeps current content and only sets refresh flags, and
 * onArticleFeedLoadMore appends pages to a feed component in place. onScreenLeft and
 * onScreenReturned work as a pair so that a return after more than ten minutes reloads.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation

import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.AppError
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType.SIMPLE_OPENER
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType.SUPER_OPENER
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType.UNIVERSAL_OPENER
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType.WIDE_OPENER
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent.SuperOpenerTheme.TRANSPARENT
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetFavoritesMenuUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetHomepageSectionIdUseCase
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomepageViewModel(
    private val getFavoritesMenuUseCase: GetFavoritesMenuUseCase,
    private val getHomepageSectionIdUseCase: GetHomepageSectionIdUseCase,
    private val getQueueFromSectionUseCase: GetQueueFromSectionUseCase,
    componentDependencies: ComponentDependencies,
) : BaseComponentViewModel<HomepageScreenState>(
    initialState = HomepageScreenState(),
    componentDependencies = componentDependencies
) {
    /**
     * Holds only the coroutine started by fetchData, so the next fetchData call can cancel it
     * first; coroutines from forceRefresh and load-more are not tracked here.
     */
    private var fetchJob: Job? = null

    /**
     * Set once in init after the section id arrives; until then fetchData shows an error instead
     * of loading.
     */
    private var homepageId: Int? = null
    /**
     * Combined hash of the loaded queue's components, taken before the opener is removed; written
     * after each successful load.
     */
    private var currentQueueHash: Int? = null

    // Track when user left the screen so we can decide on re-focus whether to refresh
    private var leftScreenAtMs: Long? = null
    /**
     * Ten minutes, that is 600000 ms.
     */
    private val refreshThresholdMs: Long = TimeUnit.MINUTES.toMillis(10)

    init {
        // The menu is put into state before waiting for the section id, so it does not depend on
        // that id arriving.
        viewModelScope.launch {
            updateState { copy(menuFlow = getFavoritesMenuUseCase()) }

            // first() suspends until the flow emits a non-null id, so loading starts with the
            // first usable id only.
            getHomepageSectionIdUseCase().filter { it != null }.first()?.let {
                homepageId = it

                fetchData()
            }
        }
    }

    /**
     * Full reload: cancels any earlier fetchData load, shows Loading, then replaces the content
     * with the loaded queue or an error state.
     */
    fun fetchData() {
        fetchJob?.cancel()

        // Set before launching, so the UI switches to Loading even before the coroutine runs.
        updateState { copy(homepageContent = State.Loading) }

        fetchJob = viewModelScope.launch {
            try {
                if (homepageId == null) {
                    updateState {
                        copy(
                            homepageContent = State.Error(
                                AppError.UnknownErrorWithTryAgain(
                                    "Obsah hlavních zpráv se nepodařilo načíst",
                                )
                            ),
                        )
                    }
                } else {
                    val queueContent = getQueueFromSectionUseCase(homepageId.toString())

                    // An empty component list makes first() throw inside resolveMainOpener, and
                    // the catch below turns that into an error state.
                    val finalQueueContent = resolveMainOpener(queueContent)

                    updateState {
                        copy(
                            homepageContent = State.Loaded(finalQueueContent),
                            refreshFailed = false,
                        )
                    }

                    currentQueueHash = getHashFromQueueContent(queueContent)
                }
            } catch (exception: Exception) {
                // A load cancelled by a newer fetchData call is rethrown here, so it ends without
                // overwriting the state with an error.
                if (exception is CancellationException) throw exception
                updateState {
                    copy(
                        homepageContent = State.Error(exception.handleException()),
                    )
                }
            }
        }
    }

    /**
     * Pull-to-refresh style reload: the shown content stays in place, and a failure only sets
     * refreshFailed instead of replacing the content with an error.
     */
    fun forceRefresh() {
        updateState {
            copy(
                isContentRefreshing = true,
            )
        }

        viewModelScope.launch {
            try {
                // Without a homepage id nothing is loaded and only the refreshing flag is cleared.
                if (homepageId != null) {
                    val queueContent = getQueueFromSectionUseCase(homepageId.toString())
                    val finalQueueContent = resolveMainOpener(queueContent)
                    updateState {
                        copy(
                            homepageContent = State.Loaded(finalQueueContent),
                            refreshFailed = false,
                        )
                    }
                    currentQueueHash = getHashFromQueueContent(queueContent)
                }

                updateState {
                    copy(
                        isContentRefreshing = false,
                    )
                }
            } catch (exception: Exception) {
                updateState {
                    copy(
                        isContentRefreshing = false,
                        refreshFailed = true,
                    )
                }
            }
        }
    }

    fun onArticleFeedLoadMore(articlesFeedComponent: ArticlesFeedComponent) {
        // Returns without loading when the current content has no data, because the queue id and
        // first page size come from it.
        val queueContent = screenState.homepageContent.data ?: return

        viewModelScope.launch {
            articlesFeedComponent.isLoadingMore.value = true

            try {
                // API fetch with pagination for this specific component
                val paginatedArticles = componentDependencies.getQueuedArticlesUseCase(
                    queueId = queueContent.id,
                    page = articlesFeedComponent.currentPage + 1,
                    pageSize = articlesFeedComponent.pageSize,
                    firstPageSize = queueContent.firstPageSize
                ) ?: return@launch

                // Calculate if there are no more items
                val allArticlesCount: Int =
                    articlesFeedComponent.articles.size +
                            paginatedArticles.articles.size +
                            (queueContent.firstPageSize - articlesFeedComponent.firstPageSize)

                // Update the component with new articles
                articlesFeedComponent.articles.addAll(paginatedArticles.articles)
                // Advanced only after a non-null page; a null result returns early and the finally
                // block still clears isLoadingMore.
                articlesFeedComponent.currentPage += 1

                // Mark as reached end once all articles of the queue are loaded
                articlesFeedComponent.reachedLazyEnd.value =
                    allArticlesCount == queueContent.totalArticleCount

                updateState { copy(articleFeedRefreshFailed = false) }
            } catch (_: Exception) {
                updateState { copy(articleFeedRefreshFailed = true) }
            } finally {
                // Reset loading more state
                articlesFeedComponent.isLoadingMore.value = false
            }
        }
    }

    //region Main opener logic
    private fun resolveMainOpener(queueContent: QueueContent?): QueueContent? {
        // Also used to set mainOpener and mainOpenerHeight as a side effect, so it must run on
        // every load.
        val firstComponent = queueContent?.components?.first()

        val isOpener = isComponentOpener(firstComponent)

        return if (isOpener) {
            val opener = queueContent?.components?.first()

            resolveMainOpenerHeight(opener)

            updateState { copy(mainOpener = opener) }

            // Example: components [opener, A, B] become [A, B], with the opener shown separately
            // as mainOpener.
            val componentsWithoutOpener = queueContent?.components?.drop(1)

            queueContent?.copy(components = componentsWithoutOpener ?: emptyList())
        } else {
            // Clears an opener kept from an earlier load when the new queue no longer starts with
            // one.
            updateState { copy(mainOpener = null) }
            queueContent
        }
    }

    private fun isComponentOpener(component: QueueComponent?): Boolean {
        // A null component, or one whose type is not one of these four, is not an opener.
        return when (component?.type) {
            SIMPLE_OPENER, WIDE_OPENER,
            UNIVERSAL_OPENER, SUPER_OPENER -> true

            else -> false
        }
    }

    /**
     * Any type other than the four opener types leaves the previous mainOpenerHeight unchanged.
     */
    private fun resolveMainOpenerHeight(component: QueueComponent?) {
        when (component?.type) {

            SIMPLE_OPENER -> updateState { copy(mainOpenerHeight = UiDimens.PHONE_SIMPLE_OPENER_HEIGHT) }

            WIDE_OPENER -> updateState { copy(mainOpenerHeight = UiDimens.PHONE_WIDE_OPENER_HEIGHT) }

            UNIVERSAL_OPENER -> updateState { copy(mainOpenerHeight = UiDimens.PHONE_UNIVERSAL_OPENER_HEIGHT) }

            SUPER_OPENER -> {

                // The cast assumes every SUPER_OPENER component is a SuperOpenerComponent; any
                // other class would throw here.
                val superOpener = component as SuperOpenerComponent

                // Only TRANSPARENT gets its own height; every other theme uses the colored height.
                when (superOpener.theme) {
                    TRANSPARENT -> updateState {
                        copy(
                            mainOpenerHeight = UiDimens.PHONE_SUPER_OPENER_TRANSPARENT_HEIGHT
                        )
                    }

                    else -> updateState {
                        copy(
                            mainOpenerHeight = UiDimens.PHONE_SUPER_OPENER_COLORED_HEIGHT
                        )
                    }
                }
            }

            else -> Unit
        }
    }
    //endregion

    private fun getHashFromQueueContent(queueContent: QueueContent?): Int? {
        return if (queueContent == null) {
            null
        } else {
            // Order-sensitive hash of the component hashes; an empty component list gives
            // Objects.hash() of an empty array, which is 1.
            Objects.hash(
                *queueContent.components.map {
                    it.hash
                }.toTypedArray()
            )
        }
    }

    /** Call when the screen goes to background */
    fun onScreenLeft() {
        // Wall-clock time, compared against the time taken in onScreenReturned.
        leftScreenAtMs = System.currentTimeMillis()
    }

    /** Call when the screen becomes visible again */
    fun onScreenReturned() {
        // Does nothing unless onScreenLeft was called since the last return.
        val left = leftScreenAtMs
        if (left != null) {
            val elapsed = System.currentTimeMillis() - left
            // Refresh only if user was away longer than the threshold
            if (elapsed > refreshThresholdMs) {
                fetchData()
            }
            // reset after decision
            leftScreenAtMs = null
        }
    }
}

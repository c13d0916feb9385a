/*
 * Runs a detail screen that shows either a section or a tag as a list of queue components, keeping
 * everything in the base class's screen state through updateState. The constructor block turns the
 * navigation route into section or tag details and menu items, then starts fetchData.
 * getQueueContent picks the section or tag source, and for a tag with no queue it builds a
 * one-feed queue under the id -1. resolveMainSubSectionList and getFakeTagComponents shape the
 * result before it is stored as Loaded. forceRefresh and onArticleFeedLoadMore reload or extend
 * content without going back to Loading, and the remaining methods toggle dialog flags.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetQueueFromTagUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetTagArticlesUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetVideosByTagsOrSectionsUseCase
import eu.inmite.prj.ct.ct4.android.features.live.domain.usecase.GetLiveAndUpcomingPlannedProgramsUseCase
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.UnexpectedException
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SubSectionListComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetQueueDetailMenuItemsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu.GetSecondLevelParentIconForQueueDetailUseCase
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.QueueKind
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.QueueType

import java.util.Objects

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts from an empty QueueDetailScreenState and hands componentDependencies to the base class,
 * which this class later uses for queued-article paging.
 */
class QueueDetailViewModel(
    private val getQueueFromSectionUseCase: GetQueueFromSectionUseCase,
    private val getQueueFromTagUseCase: GetQueueFromTagUseCase,
    private val getTagArticlesUseCase: GetTagArticlesUseCase,
    private val getQueueDetailMenuItemsUseCase: GetQueueDetailMenuItemsUseCase,
    private val getSecondLevelParentIconForQueueDetailUseCase: GetSecondLevelParentIconForQueueDetailUseCase,
    private val getVideosByTagsOrSectionsUseCase: GetVideosByTagsOrSectionsUseCase,
    private val getLiveAndUpcomingPlannedProgramsUseCase: GetLiveAndUpcomingPlannedProgramsUseCase,
    savedStateHandle: SavedStateHandle,
    componentDependencies: ComponentDependencies,
): BaseComponentViewModel<QueueDetailScreenState>(
    initialState = QueueDetailScreenState(),
    componentDependencies = componentDependencies
) {
    /**
     * Route arguments read once: kind chooses Section or Tag, while id and title seed the details
     * and are reused for menu items in forceRefresh.
     */
    private val queueDetailArgs = savedStateHandle.toRoute<QueueDetail>()
    /**
     * Marker id for a queue built locally from tag articles; getFakeTagComponents and
     * onArticleFeedLoadMore compare against it to choose their paths.
     */
    private val FAKE_TAG_QUEUE_ID = -1 //useful for rendering tag page as a queue
    /**
     * Used as both the first page size and every later page size of the tag article feed.
     */
    private val FAKE_TAG_QUEUE_PAGE_SIZE = 24

    /**
     * Holds only the coroutine started by fetchData, so a new fetchData cancels the previous one;
     * forceRefresh and load-more jobs are not tracked here.
     */
    private var fetchJob: Job? = null

    /**
     * Combined hash of the last loaded components, or null when no content came back.
     */
    private var currentQueueHash: Int? = null

    /**
     * Details must be in state before fetchData, because getQueueContent reads
     * screenState.queueDetails to choose the use case.
     */
    init {
        // The same parent icon is passed as iconSrc whichever kind the route carries.
        val parent = getSecondLevelParentIconForQueueDetailUseCase(queueDetailArgs)

        // As an expression this when must cover every QueueKind, so a new kind needs a branch
        // here.
        val queueDetails = when (queueDetailArgs.kind) {
            QueueKind.SECTION -> QueueType.Section(
                sectionId = queueDetailArgs.id,
                sectionTitle = queueDetailArgs.title,
                iconSrc = parent
            )

            QueueKind.TAG -> QueueType.Tag(
                tagId = queueDetailArgs.id,
                tagTitle = queueDetailArgs.title,
                iconSrc = parent
            )
        }
        val menuItems = getQueueDetailMenuItemsUseCase(queueDetailArgs)

        updateState { currentState ->
            currentState.copy(
                queueDetails = queueDetails,
                queueMenuItems = menuItems,
            )
        }
        fetchData()
    }

    /**
     * Switches the content to Loading first, so the screen shows progress until the new queue or
     * an error replaces it.
     */
    fun fetchData() {
        fetchJob?.cancel()
        updateState { currentState ->
            currentState.copy(
                queueDetailContent = State.Loading,
            )
        }
        fetchJob = viewModelScope.launch {
            val queueContent = try {
                getQueueContent()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                updateState { currentState -> currentState.copy(queueDetailContent = State.Error(exception.handleException())) }
                return@launch
            }
            val resolvedQueueContent = resolveMainSubSectionList(queueContent)

            // A missing or "unknown" title is filled from the loaded content, for example a route
            // title "unknown" and content name "News" gives the section title "News"; with no
            // content the title becomes "".
            if (screenState.queueDetails?.getTitle().isNullOrEmpty() || screenState.queueDetails?.getTitle() == "unknown") {
                addNameToQueueDetails(screenState.queueDetails, resolvedQueueContent?.name ?: "")
            }

            // Loads the extra video strip and planned programs only when the id is the -1 marker,
            // before the content is marked Loaded.
            getFakeTagComponents(resolvedQueueContent?.id, screenState.queueDetails?.getId())

            updateState { currentState ->
                currentState.copy(queueDetailContent = State.Loaded(resolvedQueueContent))
            }

            // Hashed from the content before the leading sub-section list is removed.
            currentQueueHash = getHashFromQueueContent(queueContent)
        }
    }

    /**
     * An empty component list gives null, which is later shown as Loaded(null). A leading
     * SUBSECTION_LIST is moved into topSubListData and left out of the returned queue. For
     * example, components [SubList, Feed, X] put SubList into state and return [Feed, X].
     */
    private fun resolveMainSubSectionList(queueContent: QueueContent?): QueueContent? {
        queueContent?.let { queue ->
            if (queue.components.isEmpty()) {
                return null
            } else if (queue.components.first()
                    .type == QueueComponent.QueueComponentType.SUBSECTION_LIST
            ) {
                val mainList = queue.components.first() as SubSectionListComponent
                updateState { currentState ->
                    currentState.copy(
                        topSubListData = mainList.copy(sectionList = mainList.sectionList)
                    )
                }
                return queue.copy(components = queue.components.drop(1))
            } else {
                return queue
            }
        }

        return null
    }

    /**
     * Sections and tags are fetched by id as text; any other value, including null details, throws
     * UnexpectedException.
     */
    private suspend fun getQueueContent(): QueueContent? {
        val queueDetails = screenState.queueDetails
        if (queueDetails is QueueType.Section) {
            return getQueueFromSectionUseCase(queueDetails.sectionId.toString())
        } else if (queueDetails is QueueType.Tag) {
            val tagQueue = getQueueFromTagUseCase(queueDetails.tagId.toString())

            // A missing or empty tag queue falls back to the first page of tag articles; for
            // example 24 of 30 total gives reachedLazyEnd false, while 10 of 10 gives true.
            if (tagQueue == null || tagQueue.components.isEmpty()) {
                //Render tag articles as a queue with 1 component feed

                val paginatedArticles = getTagArticlesUseCase(
                    queueDetails.tagId.toString(),
                    1,
                    FAKE_TAG_QUEUE_PAGE_SIZE
                )
                return QueueContent(
                    FAKE_TAG_QUEUE_ID,
                    0,
                    listOf(
                        ArticlesFeedComponent(
                            showAuthors = true,
                            articles = paginatedArticles.articles.toMutableList(),
                            showDates = true,
                            supportsLazyLoad = true,
                            pageSize = FAKE_TAG_QUEUE_PAGE_SIZE,
                            firstPageSize = FAKE_TAG_QUEUE_PAGE_SIZE,
                            reachedLazyEnd = mutableStateOf(paginatedArticles.articles.size == paginatedArticles.totalCount)
                        )
                    ),
                    queueDetails.tagTitle ?: "",
                    paginatedArticles.totalCount,
                    null,
                    Tag(
                        id = queueDetails.tagId,
                        name = queueDetails.tagTitle ?: ""
                    )
                )
            } else {
                return tagQueue
            }
        } else throw UnexpectedException()
    }

    /**
     * Copies the instance it is given, not the one in currentState; a null or other type leaves
     * state unchanged.
     */
    private fun addNameToQueueDetails(queueType: QueueType?, name: String) {
        if (queueType is QueueType.Section) {
            updateState { currentState ->
                currentState.copy(
                    queueDetails = queueType.copy(sectionTitle = name),
                )
            }
        }
        if (queueType is QueueType.Tag) {
            updateState { currentState ->
                currentState.copy(
                    queueDetails = queueType.copy(tagTitle = name),
                )
            }
        }
    }

    /**
     * Combines each component's hash in list order, so a reordering changes the result; null
     * content gives null and an empty list gives 1, the hash of an empty array.
     */
    private fun getHashFromQueueContent(queueContent: QueueContent?): Int? {
        return queueContent?.components?.let { components ->
            Objects.hash(
                *components
                    .map {
                        it.hash
                    }.toTypedArray()
            )
        }
    }

    /**
     * Returns at once for any id other than -1, including null, so real queues never trigger these
     * two calls.
     */
    private suspend fun getFakeTagComponents(queueId: Int?, tagId: Int?) {
        if (queueId != FAKE_TAG_QUEUE_ID) {
            return
        }
        //Get videos
        val videoList = getVideosByTagsOrSectionsUseCase(tagsId = listOfNotNull(tagId), sectionsId = emptyList(), maxCount = 10)
        // Each result is written as soon as it arrives, so the videos can appear before the
        // planned programs.
        updateState { currentState ->
            currentState.copy(
                fakeTagVideoStripVideos = videoList
            )
        }

        //Get live & upcoming
        val liveAndUpcomingList = getLiveAndUpcomingPlannedProgramsUseCase(tagIds = listOf(tagId.toString()))
        updateState { currentState ->
            currentState.copy(
                fakeTagPlannedPrograms = liveAndUpcomingList
            )
        }
    }

    /**
     * Clearing subListDialogData hides the dialog that showSubListDialog opened.
     */
    fun closeSubListDialog() {
        updateState { currentState ->
            currentState.copy(
                subListDialogData = null
            )
        }
    }

    /**
     * Replaces the details with a Section for the chosen id and name and then refetches; the icon
     * is worked out from a QueueDetail built with kind SECTION.
     */
    fun reloadNewSection(type: String?, id: Int, name: String) {
        updateState { currentState ->
            currentState.copy(
                queueDetails = QueueType.Section(
                    sectionId = id,
                    sectionTitle = name,
                    iconSrc = getSecondLevelParentIconForQueueDetailUseCase(
                        QueueDetail(
                            id = id,
                            title = name,
                            kind = QueueKind.SECTION
                        )
                    )
                )
            )
        }
        fetchData()
    }

    /**
     * Unlike fetchData, the state is not switched to Loading, so the current content stays visible
     * while isContentRefreshing is true. On failure, only the flags change and the old content is
     * kept.
     */
    fun forceRefresh() {
        updateState { currentState ->
            currentState.copy(
                isContentRefreshing = true
            )
        }
        // Not stored in fetchJob, so fetchData does not cancel this refresh.
        viewModelScope.launch {
            try {
                val queueContent = getQueueContent()
                val resolvedQueueContent = resolveMainSubSectionList(queueContent)
                if (screenState.queueDetails?.getTitle().isNullOrEmpty() || screenState.queueDetails?.getTitle() == "unknown") {
                    addNameToQueueDetails(screenState.queueDetails, resolvedQueueContent?.name ?: "")
                }

                getFakeTagComponents(resolvedQueueContent?.id, screenState.queueDetails?.getId())

                updateState { currentState ->
                    currentState.copy(
                        isContentRefreshing = false,
                        refreshFailed = false,
                        queueDetailContent = State.Loaded(resolvedQueueContent),
                        queueMenuItems = getQueueDetailMenuItemsUseCase(queueDetailArgs)
                    )
                }
                // Unlike fetchData, the hash here comes from the resolved content, so a leading
                // sub-section list is not part of it.
                currentQueueHash = getHashFromQueueContent(resolvedQueueContent)
            } catch (ex: Exception) {
                updateState { currentState ->
                    currentState.copy(
                        isContentRefreshing = false,
                        refreshFailed = true
                    )
                }
            }
        }
    }

    fun showSubListDialog(topSubListData: SubSectionListComponent) {
        updateState { currentState ->
            currentState.copy(
                subListDialogData = topSubListData
            )
        }
    }

    /**
     * Does nothing until content has loaded, because data is null before that. The feed component
     * is changed in place: its page, end flag and article list are updated directly.
     */
    fun onArticleFeedLoadMore(articlesFeedComponent: ArticlesFeedComponent) {
        (screenState.queueDetailContent.data)?.let { queueDetailContent ->
            viewModelScope.launch {
                // Set before the request and reset at the end on both success and failure, so the
                // loading indicator cannot stay on.
                articlesFeedComponent.isLoadingMore.value = true
                try {
                    // The locally built tag queue pages through tag articles; a real queue pages
                    // through queued articles for its id.
                    if (queueDetailContent.id == FAKE_TAG_QUEUE_ID) {
                        //Load more from paginated result
                        val paginatedArticles = getTagArticlesUseCase(
                            tagId = screenState.queueDetails?.getId().toString(),
                            page = articlesFeedComponent.currentPage + 1,
                            pageSize = articlesFeedComponent.pageSize,
                        )

                        // For example, 24 held plus 6 fetched equals a total of 30, so the end is
                        // reached and no more pages are requested.
                        val currentCount = articlesFeedComponent.articles.size + paginatedArticles.articles.size
                        // The page only advances after the request succeeds, so a failed call
                        // retries the same page.
                        articlesFeedComponent.currentPage += 1
                        articlesFeedComponent.reachedLazyEnd.value = currentCount == paginatedArticles.totalCount

                        articlesFeedComponent.articles.addAll(paginatedArticles.articles)

                    } else {
                        //Load more from queue
                        val queuedArticles = componentDependencies.getQueuedArticlesUseCase(
                            queueId = queueDetailContent.id,
                            page = articlesFeedComponent.currentPage + 1,
                            pageSize = articlesFeedComponent.pageSize,
                            firstPageSize = queueDetailContent.firstPageSize,
                        ) ?: throw IllegalStateException("No queued articles")

                        // A null result throws, so the catch below marks the feed as failed
                        // instead of leaving it unchanged.
                        val currentCount = articlesFeedComponent.articles.size + queuedArticles.articles.size
                        articlesFeedComponent.currentPage += 1
                        // Adds the gap between the queue's and the component's first page sizes;
                        // for example 5 held plus 20 new plus (10 − 5) equals a total of 30, so
                        // the end is reached.
                        articlesFeedComponent.reachedLazyEnd.value =
                            currentCount + (queueDetailContent.firstPageSize - articlesFeedComponent.firstPageSize) == queueDetailContent.totalArticleCount
                        articlesFeedComponent.articles.addAll(queuedArticles.articles)

                        // Only this branch clears the failure flag; the tag branch leaves it as it
                        // was.
                        updateState { currentState ->
                            currentState.copy(
                                articleFeedRefreshFailed = false
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // Thrown before any of the changes above, so articles and page stay as they
                    // were.
                    updateState { currentState ->
                        currentState.copy(
                            articleFeedRefreshFailed = true
                        )
                    }
                }
                articlesFeedComponent.isLoadingMore.value = false
            }
        }
    }

    /**
     * Null typeName or title is written as the text "null" in type, for example "null : null".
     */
    fun analyticsGetPageMetadata(): PageMetadata {
        // Reads the current details, so a title filled in from loaded content is reported;
        // category is always "Listing".
        return PageMetadata(
            title = screenState.queueDetails?.getTitle(),
            category = "Listing",
            type = "${screenState.queueDetails?.getTypeName() + " : " + screenState.queueDetails?.getTitle()}"
        )
    }

    /**
     * Hides the dialog that lists every menu item.
     */
    fun closeAllMenuDialog() {
        updateState { currentState ->
            currentState.copy(
                showAllMenuItemsDialog = false
            )
        }
    }

    /**
     * Shows the dialog that lists every menu item, whose entries come from queueMenuItems.
     */
    fun openAllMenuDialog() {
        updateState { currentState ->
            currentState.copy(
                showAllMenuItemsDialog = true
            )
        }
    }
}

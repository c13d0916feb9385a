/*
 * Holds the state for a video grid screen that shows either a fixed list of videos or a paged
 * feed. init stores the request once and calls fetchData, which branches on the request kind.
 * Manual lists go straight into state. The Automatic and Sidp kinds get a Paging flow whose items
 * are filtered to those playable now and cached in viewModelScope. Every result reaches the screen
 * through updateState as a copy of VideoGridScreenState.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter

import eu.inmite.prj.ct.ct4.android.features.media.data.VideosPagingSource
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.VideoGridRequest
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.data.SidpVideosPagingSource
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.usecase.GetVideosBySidpsWithPageUseCase
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.model.VideoGridScreenState
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.model.VideoGridType
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video.GetVideosByTagsOrSectionWithPagingUseCase

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VideoGridViewModel(
    private val getVideosByTagsOrSectionWithPagingUseCase: GetVideosByTagsOrSectionWithPagingUseCase,
    private val getVideosBySidpsWithPageUseCase: GetVideosBySidpsWithPageUseCase,
    componentDependencies: ComponentDependencies
) : BaseComponentViewModel<VideoGridScreenState>(
    initialState = VideoGridScreenState(),
    componentDependencies = componentDependencies
) {
    /**
     * Set by the first init call, so later calls are ignored and the first request and manual list
     * are kept.
     */
    private var initialized: Boolean = false

    /**
     * Assigned only in init, so calling fetchData before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var request: VideoGridRequest

    /**
     * Optional list of videos to be displayed manually in the grid
     */
    private var manualVideos: List<VideoDefinition>? = null


    companion object {
        /**
         * Used for both PagingConfig and VideosPagingSource, while SidpVideosPagingSource gets
         * only the config's page size.
         */
        private const val PAGE_SIZE = 24
    }

    fun init(request: VideoGridRequest, manualVideos: List<VideoDefinition>? = null) {
        if (initialized) {
            return
        }

        initialized = true

        this.request = request
        // A null list stays null, which fetchData shows as an empty loaded grid. A list of 5 with
        // 2 playable now is stored as those 2, and if none are playable it becomes an empty list
        // that still goes down the normal path.
        this.manualVideos = manualVideos?.filter { it?.isPlayableNow() ?: false }
        fetchData()
    }

    fun fetchData() {
        updateState { copy(screenState = State.Loading) }
        // Copying the property into a local lets the when smart-cast it and gives the launched
        // lambdas a stable value.
        when (val safeRequest = request) {
            is VideoGridRequest.Manual -> {
                updateState { copy(gridType = VideoGridType.MANUAL, showAsPodcast = safeRequest.showAsPodcast) }
                if (manualVideos == null) {
                    updateState { copy(manualVideos = listOf(), screenState = State.Loaded(true)) }
                    // Returning here skips the Loaded update at the end of this method, so it is set above.
                    return
                }
                // The title is set only here, so a Manual request with no list keeps the previous
                // title.
                updateState { copy(manualVideos = this@VideoGridViewModel.manualVideos, title = safeRequest.title ?: "") }
            }
            is VideoGridRequest.Automatic -> {
                updateState {
                    copy(
                        gridType = VideoGridType.AUTOMATIC,
                        showAsPodcast = safeRequest.showAsPodcast
                    )
                }
                // The try only covers building the pager and flow. Pages are fetched later, when
                // the UI collects pagingVideos.
                viewModelScope.launch {
                    try {
                        val pagingConfig = PagingConfig(pageSize = PAGE_SIZE)
                        val pager = Pager(pagingConfig) {
                            // A single tagId or sectionId is wrapped in a one-element list, and an
                            // absent one is passed as null.
                            VideosPagingSource(
                                PAGE_SIZE,
                                getVideosByTagsOrSectionWithPaging = getVideosByTagsOrSectionWithPagingUseCase,
                                tagIds = safeRequest.tagId?.let { listOf(it) },
                                sectionIds = safeRequest.sectionId?.let { listOf(it) }
                            )
                        }
                        // Filtering happens after paging, so a page of 24 with 3 unplayable videos
                        // shows 21. cachedIn keeps the filtered pages for the lifetime of
                        // viewModelScope.
                        val flow = pager.flow
                            .map { pagingData -> pagingData.filter { it.isPlayableNow() } }
                            .cachedIn(viewModelScope)
                        updateState {
                            copy(
                                pagingVideos = flow,
                                title = safeRequest.title ?: ""
                            )
                        }
                    } catch (e: Exception) {
                        updateState { copy(screenState = State.Error(error = e.handleException())) }
                    }
                }
            }
            is VideoGridRequest.Sidp -> {
                updateState { copy(gridType = VideoGridType.SIDP, showAsPodcast = safeRequest.showAsPodcast) }
                viewModelScope.launch {
                    try {
                        val pagingConfig = PagingConfig(pageSize = PAGE_SIZE)
                        val pager = Pager(pagingConfig) {
                            // The podcast flag also sets orderByNewest, so podcast grids request
                            // newest first.
                            SidpVideosPagingSource(
                                getVideosBySidpWithPagingUseCase = getVideosBySidpsWithPageUseCase,
                                sidps = safeRequest.programmeIds,
                                channelId = safeRequest.channelId,
                                orderByNewest = safeRequest.showAsPodcast,
                            )
                        }
                        val flow = pager.flow
                            .map { pagingData -> pagingData.filter { it.isPlayableNow() } }
                            .cachedIn(viewModelScope)
                        updateState {
                            copy(
                                pagingVideos = flow,
                                title = safeRequest.title ?: ""
                            )
                        }
                    } catch (e: Exception) {
                        updateState { copy(screenState = State.Error(error = e.handleException())) }
                    }
                }
            }
        }
        // Reached by every branch except a Manual request with a null list. For the paged kinds it
        // runs right after launch is called, and it replaces the Loading set at the start.
        updateState { copy(screenState = State.Loaded(true)) }
    }
}

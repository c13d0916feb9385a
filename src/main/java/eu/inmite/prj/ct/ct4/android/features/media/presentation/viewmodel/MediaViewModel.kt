/*
 * Builds and refreshes the state of the media screen. Remote-config video settings and the podcast
 * list are combined into one MediaScreenData and stored in the shared MediaScreenState. fetchData,
 * forceRefresh and silentRefresh run that same pipeline but report it differently: fetchData shows
 * Loading and Error, forceRefresh keeps content and flags progress and failure, and silentRefresh
 * swallows errors. onScreenLeft and onScreenReturned share a timestamp, so calling them in that
 * order triggers a silent refresh after a long absence.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import eu.inmite.prj.ct.ct4.android.features.media.data.VideosPagingSource
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetMediaScreenDataUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetRemoteConfigMediaPodcastsUseCase
import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.MediaScreenData
import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.MediaScreenState
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigMediaVideosDataUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video.GetVideosByTagsOrSectionWithPagingUseCase
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The base view model owns MediaScreenState, starting from its defaults, and every change goes
 * through updateState.
 */
class MediaViewModel(
    private val getMediaScreenData: GetMediaScreenDataUseCase,
    private val getRemoteConfigMediaPodcasts: GetRemoteConfigMediaPodcastsUseCase,
    private val getRemoteConfigMediaVideosData: GetRemoteConfigMediaVideosDataUseCase,
    private val getVideosByTagsOrSectionWithPagingUseCase: GetVideosByTagsOrSectionWithPagingUseCase,
    componentDependencies: ComponentDependencies,
) : BaseComponentViewModel<MediaScreenState>(MediaScreenState(), componentDependencies) {
        companion object {
                /**
                 * PAST_PROGRAMS_COUNT and PODCASTS_COUNT are only passed through to
                 * GetMediaScreenDataUseCase.Params.
                 */
                private const val PAST_PROGRAMS_COUNT = 10
                private const val PODCASTS_COUNT = 10
                /**
                 * Used both as the PagingConfig page size and as the VideosPagingSource argument,
                 * so the two always agree.
                 */
                private const val VIDEOS_PAGE_SIZE = 12
        }

        /**
         * Null means no departure is pending; only onScreenLeft sets it and only onScreenReturned
         * clears it.
         */
        private var leftScreenAtMs: Long? = null
        /**
         * 10 minutes is 600,000 ms.
         */
        private val refreshThresholdMs =
                TimeUnit.MINUTES.toMillis(10)

        init {
                // The first state the screen observes is therefore Loading, followed by Loaded or
                // Error.
                fetchData()
        }

        fun fetchData() {
                updateState { copy(screenData = State.Loading) }

                viewModelScope.launch {
                    try {
                        // combine emits only after both config flows have emitted, then again
                        // whenever either one emits, so each config change rebuilds the whole
                        // screen data.
                        combine(
                            getRemoteConfigMediaVideosData(),
                            getRemoteConfigMediaPodcasts()
                        ){ videos, podcasts ->
                                val sidLists = podcasts?.map {
                                        // A null podcast list becomes an empty sidp list; a null
                                        // videos config passes null tags and a null title onward.
                                        it.sidp
                                } ?: emptyList()

                                getMediaScreenContentData(sidLists, videos?.tags, videos?.title)
                        }.collectLatest { data ->
                                updateState { copy(screenData = State.Loaded(data)) }
                        }
                    } catch (e: Exception) {
                        // The catch sits outside the collection, so any failure ends it and later
                        // config emissions are no longer observed.
                        updateState { copy(screenData = State.Error(handleException(e))) }
                    }
                }
        }

        /**
         * Force refresh without showing loading state - keeps current content visible
         * while fetching new data in background
         */
        fun forceRefresh() {
                // screenData is left untouched, so the content already shown stays visible until
                // new data arrives.
                updateState { copy(isContentRefreshing = true) }

                viewModelScope.launch {
                        try {
                                combine(
                                        getRemoteConfigMediaVideosData(),
                                        getRemoteConfigMediaPodcasts()
                                ) { videos, podcasts ->
                                        val sidLists =
                                                podcasts?.map { it.sidp } ?: emptyList()
                                        // This is the same data build as fetchData, so both paths
                                        // produce identical content for the same config.
                                        getMediaScreenContentData(sidLists, videos?.tags, videos?.title)
                                }.collectLatest { data ->
                                        updateState {
                                                // On success refreshFailed is false; the error path
                                                // below sets it true, so it marks a failed refresh.
                                                copy(
                                                        screenData = State.Loaded(data),
                                                        isContentRefreshing = false,
                                                        refreshFailed = false
                                                )
                                        }
                                }
                        } catch (e: Exception) {
                                // On error, just stop refreshing and keep current content
                                updateState { copy(isContentRefreshing = false, refreshFailed = true) }
                        }
                }
        }

        /**
         * Silent refresh - updates data in background without any loading indicators.
         * Used when user returns to the screen after a long absence to ensure fresh content.
         * If an error occurs, silently ignores it and keeps the existing data.
         */
        fun silentRefresh() {
                // No flag is set before the work starts, so the UI gets no sign that a refresh is
                // running.
                viewModelScope.launch {
                        try {
                                combine(
                                        getRemoteConfigMediaVideosData(),
                                        getRemoteConfigMediaPodcasts()
                                ) { videos, podcasts ->
                                        val sidLists = podcasts?.map { it.sidp } ?: emptyList()
                                        getMediaScreenContentData(sidLists, videos?.tags, videos?.title)
                                }.collectLatest { data ->
                                        updateState { copy(screenData = State.Loaded(data)) }
                                }
                        } catch (e: Exception) {
                                // Silently ignore errors - keep the existing content
                        }
                }
        }

        /**
         * Merges the use-case result with a fresh paged video flow and the config title, and is
         * called once per combined config emission.
         */
        private suspend fun getMediaScreenContentData(
                podcastSidps: List<String>,
                videosTagIds: List<Int>?,
                videosTitle: String?,
        ): MediaScreenData {
                // Pager calls the factory for every new PagingSource, for example on refresh, and
                // passes the tag ids, possibly null, with no section ids.
                val videosFlow = Pager(
                        config = PagingConfig(
                                pageSize = VIDEOS_PAGE_SIZE
                        ),
                        pagingSourceFactory = {
                                VideosPagingSource(
                                        VIDEOS_PAGE_SIZE,
                                        getVideosByTagsOrSectionWithPagingUseCase,
                                        tagIds = videosTagIds,
                                        sectionIds = null
                                )
                        }
                )
                        .flow
                        .map { pagingData ->
                                pagingData.filter { video ->
                                        video.isPlayableNow()
                                }
                        }
                        .cachedIn(viewModelScope)

                // copy replaces only the video title and flow; a null title stays null rather than
                // becoming an empty string.
                return getMediaScreenData(
                        GetMediaScreenDataUseCase.Params(
                                PAST_PROGRAMS_COUNT,
                                PODCASTS_COUNT,
                                podcastSidps,
                        )
                ).copy(
                        videosTitle = videosTitle?.let { StringModel.String(it) },
                        videosFlow = videosFlow,
                )
        }

        fun onScreenLeft() {
                // Uses wall-clock time, so the elapsed time in onScreenReturned depends on the
                // device clock.
                leftScreenAtMs = System.currentTimeMillis()
        }

        fun onScreenReturned() {
                // Returning without an earlier onScreenLeft does nothing.
                val leftAt = leftScreenAtMs ?: return
                val elapsed = System.currentTimeMillis() - leftAt
                // The check is strictly greater than: leaving at 1,000,000 and returning at
                // 1,700,000 gives 700,000 and refreshes, but exactly 600,000 does not.
                if (elapsed > refreshThresholdMs) {
                        // User was away for more than 10 minutes - silently refresh to get fresh data
                        silentRefresh()
                }
                // Cleared even when no refresh ran, so a second return without leaving again never
                // refreshes twice.
                leftScreenAtMs = null
        }
}

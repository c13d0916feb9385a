/*
 * Loads podcast strips for the media screen and publishes them through the shared screen state. On
 * creation it sets the strips to Loading and starts fetching. refreshData instead keeps the
 * current strips visible, flags refreshing and marks only refreshFailed on error. Both paths go
 * through loadPodcasts. It collects the remote-config flow and turns each emission into strips
 * through the podcasts use case, passing a maximum of ten.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.media.domain.model.PodcastStrip
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetMediaPodcastsUseCase
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetRemoteConfigMediaPodcastsUseCase
import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.PodcastsScreenState
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PodcastsViewModel(
    private val getRemoteConfigMediaPodcasts: GetRemoteConfigMediaPodcastsUseCase,
    private val getMediaPodcasts: GetMediaPodcastsUseCase,
    componentDependencies: ComponentDependencies,
) : BaseComponentViewModel<PodcastsScreenState>(PodcastsScreenState(), componentDependencies) {

    companion object {
        /**
         * Upper limit handed to GetMediaPodcastsUseCase as maxCount.
         */
        private const val PODCASTS_COUNT = 10
    }

    init {
        fetchData()
    }

    private fun fetchData() {
        updateState { state ->
            state.copy(podcastStrips = State.Loading)
        }

        viewModelScope.launch {
            try {
                // The callback runs once per remote-config emission, so a later config value
                // replaces the Loaded list. An exception from any emission moves the strips to
                // Error.
                loadPodcasts { podcasts ->
                    updateState { state ->
                        state.copy(podcastStrips = State.Loaded(podcasts))
                    }
                }
            } catch (e: Exception) {
                updateState { state ->
                    state.copy(podcastStrips = State.Error(e.handleException()))
                }
            }
        }
    }

    fun refreshData() {
        updateState { state ->
            state.copy(isContentRefreshing = true)
        }

        viewModelScope.launch {
            try {
                loadPodcasts { podcasts ->
                    updateState { state ->
                        state.copy(
                            podcastStrips = State.Loaded(podcasts),
                            isContentRefreshing = false,
                            refreshFailed = false,
                        )
                    }
                }
            } catch (e: Exception) {
                // Unlike fetchData, a failure here leaves the previously loaded strips untouched
                // and only clears the refreshing flag and raises refreshFailed.
                updateState { state ->
                    state.copy(isContentRefreshing = false, refreshFailed = true)
                }
            }
        }
    }

    private suspend fun loadPodcasts(onSuccess: (List<PodcastStrip>) -> Unit) {
        // collectLatest cancels work for an older config value when a newer one arrives, and a
        // null config becomes an empty list before mapping. This call suspends for as long as the
        // flow keeps emitting.
        getRemoteConfigMediaPodcasts().collectLatest { remoteConfigPodcasts ->
            val podcasts = getMediaPodcasts(
                GetMediaPodcastsUseCase.Params(
                    data = remoteConfigPodcasts.orEmpty(),
                    maxCount = PODCASTS_COUNT
                )
            )
            onSuccess(podcasts)
        }
    }
}

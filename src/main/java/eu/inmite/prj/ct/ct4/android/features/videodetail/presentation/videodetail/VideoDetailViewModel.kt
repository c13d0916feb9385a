/*
 * Loads the detail of one video, chosen by the id in the navigation route, and exposes it as
 * screen state that goes from Loading to either Loaded or Error. The first load starts when the
 * view model is constructed. fetchData and forceRefresh both call the same use case in
 * viewModelScope. forceRefresh also sets the refreshing flag and returns early while a load is
 * pending.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.model.VideoDetailScreenState
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetVideoDetailDataUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.VideoDetail
import kotlinx.coroutines.launch

class VideoDetailViewModel(
    private val getVideoDetailData: GetVideoDetailDataUseCase,
    savedStateHandle: SavedStateHandle,
    componentDependencies: ComponentDependencies
) : BaseComponentViewModel<VideoDetailScreenState>(VideoDetailScreenState(), componentDependencies) {

    /**
     * Route arguments decoded from the saved state; args.id is the key passed to every use case
     * call.
     */
    val args = savedStateHandle.toRoute<VideoDetail>()

    init {
        fetchData()
    }

    /**
     * Unlike forceRefresh, this neither checks for a pending load nor changes isRefreshing.
     */
    fun fetchData() {
        viewModelScope.launch {
            updateState { copy(videoDetailData = State.Loading) }
            try {
                val data = getVideoDetailData(args.id)
                updateState { copy(videoDetailData = State.Loaded(data)) }
            } catch (e: Exception) {
                // Any exception from the use case becomes an Error state through handleException
                // instead of leaving the coroutine.
                updateState { copy(videoDetailData = State.Error(e.handleException())) }
            }
        }
    }

    fun forceRefresh() {
        // A refresh requested while data is still Loading returns without starting a second
        // request.
        if (screenState.videoDetailData is State.Loading) return

        viewModelScope.launch {
            // Both the success path and the error path set isRefreshing back to false.
            updateState { copy(videoDetailData = State.Loading, isRefreshing = true) }
            try {
                val data = getVideoDetailData(args.id)
                updateState { copy(videoDetailData = State.Loaded(data), isRefreshing = false) }
            } catch (e: Exception) {
                updateState { copy(videoDetailData = State.Error(e.handleException()), isRefreshing = false) }
            }
        }
    }
}

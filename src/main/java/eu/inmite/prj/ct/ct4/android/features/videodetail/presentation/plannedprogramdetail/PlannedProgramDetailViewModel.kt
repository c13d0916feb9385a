/*
 * Loads the planned program detail for the id in the navigation route and exposes it in the screen
 * state. Loading starts on creation. fetchData and forceRefresh each launch a coroutine that moves
 * plannedProgramData from Loading to Loaded or Error through the base class's updateState.
 * forceRefresh also sets isRefreshing and is ignored while a load is running.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase.GetPlannedProgramDetailDataUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.PlannedProgramDetail
import kotlinx.coroutines.launch

class PlannedProgramDetailViewModel(
    private val getPlannedProgramDetailData: GetPlannedProgramDetailDataUseCase,
    savedStateHandle: SavedStateHandle,
    componentDependencies: ComponentDependencies,
) : BaseComponentViewModel<PlannedProgramDetailScreenState>(
    initialState = PlannedProgramDetailScreenState(),
    componentDependencies = componentDependencies
) {

    /**
     * Declared above the init block so args is set when fetchData reads args.id during
     * construction.
     */
    val args: PlannedProgramDetail = savedStateHandle.toRoute()

    init {
        fetchData()
    }

    fun fetchData() {
        viewModelScope.launch {
            updateState { it.copy(plannedProgramData = State.Loading) }
            try {
                val data = getPlannedProgramDetailData(GetPlannedProgramDetailDataUseCase.Params(args.id))
                updateState { it.copy(plannedProgramData = State.Loaded(data)) }
            } catch (e: Exception) {
                // handleException maps any exception from the use case to an Error state, so it
                // does not leave the coroutine.
                updateState { it.copy(plannedProgramData = State.Error(e.handleException())) }
            }
        }
    }

    fun forceRefresh() {
        // While plannedProgramData is Loading, a refresh request does nothing, so isRefreshing is
        // never set for a load it did not start.
        if (screenState.plannedProgramData !is State.Loading) {
            viewModelScope.launch {
                updateState { it.copy(plannedProgramData = State.Loading, isRefreshing = true) }
                try {
                    val data = getPlannedProgramDetailData(GetPlannedProgramDetailDataUseCase.Params(args.id))
                    // isRefreshing is cleared here and in the catch below, so the indicator stops
                    // on success and on failure.
                    updateState { it.copy(plannedProgramData = State.Loaded(data), isRefreshing = false) }
                } catch (e: Exception) {
                    updateState { it.copy(plannedProgramData = State.Error(e.handleException()), isRefreshing = false) }
                }
            }
        }
    }
}

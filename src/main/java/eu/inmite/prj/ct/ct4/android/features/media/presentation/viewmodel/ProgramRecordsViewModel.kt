/*
 * Loads one day's program records into the screen state and lets the user change the day or
 * refresh it. getProgramRecords marks the day as selected and Loading, then fetches in
 * viewModelScope and writes Loaded or Error. The day buttons work from screenState.selectedDate,
 * and the init block loads today's records when the view model is created. refreshData reloads the
 * current day while keeping the records already shown, and only toggles the refresh flags.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.media.domain.usecase.GetProgramRecordsForDateUseCase
import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.ProgramRecordsScreenState
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import java.time.LocalDate
import kotlinx.coroutines.launch

class ProgramRecordsViewModel(
	private val getProgramRecordsForDate: GetProgramRecordsForDateUseCase,
	componentDependencies: ComponentDependencies,
) : BaseComponentViewModel<ProgramRecordsScreenState>(
	initialState = ProgramRecordsScreenState(),
	componentDependencies = componentDependencies
) {
	init {
		getProgramRecords()
	}

	fun getProgramRecords(date: LocalDate = LocalDate.now()) {
		// The selected date is set before the fetch starts, which is what lets the later check
		// drop stale answers. For example, if the user taps next twice, the first response finds a
		// different date and is discarded.
		updateState {
			it.copy(selectedDate = date, programRecords = State.Loading)
		}

		viewModelScope.launch {
			try {
				val programRecords = getProgramRecordsForDate(
					GetProgramRecordsForDateUseCase.Params(date)
				)
				// An answer for a day that is no longer selected (a later pick overtook it) is dropped.
				updateState {
					if (it.selectedDate != date) it else it.copy(programRecords = State.Loaded(programRecords))
				}
			} catch (e: Exception) {
				// Errors for a day that is no longer selected are dropped too.
				updateState { if (it.selectedDate != date) it else it.copy(programRecords = State.Error(e.handleException())) }
			}
		}
	}

	fun refreshData() {
		updateState { it.copy(isContentRefreshing = true) }
		viewModelScope.launch {
			try {
				val programRecords = getProgramRecordsForDate(
					GetProgramRecordsForDateUseCase.Params(
						screenState.selectedDate
					)
				)
				updateState {
					it.copy(
						programRecords = State.Loaded(
							programRecords
						),
						isContentRefreshing = false
					)
				}
			} catch (_: Exception) {
				// On failure the records already shown stay in place, and only the flags change.
				updateState { it.copy(isContentRefreshing = false, refreshFailed = true) }
			}
		}
	}

	fun onDateChanged(newDate: LocalDate) {
		getProgramRecords(newDate)
	}

	fun onPreviousDayClick() {
		val previousDay = screenState.selectedDate.minusDays(1)
		getProgramRecords(previousDay)
	}

	fun onNextDayClick() {
		// When today is selected, nextDay is tomorrow and the click does nothing. Going back a day
		// has no lower limit.
		val nextDay = screenState.selectedDate.plusDays(1)
		// Don't allow going to future dates
		if (!nextDay.isAfter(LocalDate.now())) {
			getProgramRecords(nextDay)
		}
	}
}

/*
 * Keeps the reminders screen state. On creation it collects the reminder stream, sorts each
 * emission by program start time and publishes it as loaded, setting Loading first and Error if
 * collection throws. Removing a reminder cancels it by id and then shows a success snackbar,
 * leaving the list state itself untouched.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders

import android.content.Context
import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.CancelReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ReminderScreenViewModel(
    private val getReminderUseCase: GetReminderUseCase,
    private val cancelReminderUseCase: CancelReminderUseCase
) : BaseStateViewModel<ReminderScreenState>(ReminderScreenState()) {

    init {
        fetchReminders()
    }

    /**
     * Each call launches a new collector without stopping earlier ones, so repeated calls write to
     * the same state concurrently.
     */
    fun fetchReminders() {
        viewModelScope.launch {
            updateState { it.copy(reminders = State.Loading) }
            try {
                getReminderUseCase.getRemindersFlow()
                    .map { reminders ->
                        reminders.sortedBy { it.programStartTime }
                    }
                    .collect { reminders ->
                        updateState {
                            it.copy(
                                reminders = State.Loaded(reminders)
                            )
                        }
                    }
            } catch (e: Exception) {
                // Once an error is caught, collection has ended; a fresh fetchReminders call is
                // needed to resume updates.
                updateState { it.copy(reminders = State.Error(e.handleException())) }
            }
        }
    }

    fun removeReminder(reminder: Reminder, context: Context) {
        viewModelScope.launch {
            cancelReminderUseCase(reminder.id)
            // Shown only after the cancel call returns; if it throws, no snackbar appears.
            showSnackbar(
                SnackBarModel(
                    message = context.getString(R.string.tvp_reminder_cancelled),
                    type = SnackBarModel.SnackBarType.SUCCESS
                )
            )
        }
    }
}

/*
 * Holds an immutable snapshot of the TV program screen: the program's load state, the refresh
 * flag, the selected date and the reminder-dialog and notification-permission flags.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

/**
 * The date defaults to the system's current day at construction.
 */
data class TvProgramScreenState(
    val tvProgram: State<TvProgram> = State.Idle,
    val isForceRefreshing: Boolean = false,
    val date: LocalDate = LocalDate.now(),
    val showReminderDialog: Boolean = false,
    val selectedProgramForReminder: ProgramEntry? = null,
    val requestNotificationPermission: Boolean = false,
)

/*
 * Holds the reminders screen's reminder list as a loading State, which starts as Idle.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.core.data.State

data class ReminderScreenState(
    val reminders: State<List<Reminder>> = State.Idle,
)

/*
 * Forwards a reminder click for a fixed program entry and context to the view model.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import android.content.Context
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry

/**
 * Reminder action handler.
 */
internal class ReminderAction(
        private val viewModel: TvProgramViewModel,
        private val programEntry: ProgramEntry,
        private val context: Context
) : () -> Unit {
    /**
     * Build one instance per entry, since every call reuses the same entry and context.
     */
    override fun invoke() {
        viewModel.onReminderClick(programEntry, context)
    }
}

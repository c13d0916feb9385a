/*
 * Contract for setting a reminder from its full model, suspending until done.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder

interface SetReminderUseCase {
  suspend operator fun invoke(reminder: Reminder)
}

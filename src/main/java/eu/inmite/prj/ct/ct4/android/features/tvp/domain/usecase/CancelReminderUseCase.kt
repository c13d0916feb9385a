/*
 * Contract for cancelling one reminder by id, as a suspending call.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase

interface CancelReminderUseCase {
  suspend operator fun invoke(reminderId: String)
}

/*
 * Declares a suspending use case that takes a date wrapped in Params and returns that day's
 * program components.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import java.time.LocalDate

interface GetProgramRecordsForDateUseCase {
    /**
     * Returns the playable past records of the given day.
     */
    suspend operator fun invoke(params: Params): List<ProgramComponent>

    data class Params(val date: LocalDate)
}

/*
 * Loads past programs from the repository and keeps only records that have an id and are marked as
 * past records.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.media.domain.data.MediaRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

class GetPastProgramsUseCaseImpl(
    private val repository: MediaRepository
) : GetPastProgramsUseCase {

    /**
     * The repository applies maxCount before this filter, so fewer records may come back: asking
     * for 30 where 5 lack an id returns 25.
     */
    override suspend operator fun invoke(maxCount: Int?): List<ProgramComponent> {
        return repository
            .getPastPrograms(maxCount)
            .filter { it.idec != null && it.isPastRecord }
    }
}

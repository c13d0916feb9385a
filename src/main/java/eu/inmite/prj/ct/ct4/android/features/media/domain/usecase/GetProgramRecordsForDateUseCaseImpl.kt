/*
 * Fetches the records for one date from the repository and filters them in a single pass, keeping
 * the repository's order. An empty list from the repository gives an empty result.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.media.domain.data.MediaRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability

/**
 * Implementation of [GetProgramRecordsForDateUseCase].
 * Keeps only past program records with an IDEC and a valid playability.
 */
class GetProgramRecordsForDateUseCaseImpl(
    private val repository: MediaRepository,
) : GetProgramRecordsForDateUseCase {

    override suspend fun invoke(
        params: GetProgramRecordsForDateUseCase.Params,
    ): List<ProgramComponent> {
        // The conditions short-circuit left to right, so playability is checked only for past
        // records that have an idec.
        val validPastRecords = repository.getProgramRecordsForDate(params.date)
            .filterTo(ArrayList()) { component ->
                component.idec != null
                        && component.isPastRecord
                        && component.hasValidPlayability()
            }
        return validPastRecords
    }

    private fun ProgramComponent.hasValidPlayability(): Boolean {
        val status = playability?.status
        // Null playability makes every comparison false. Otherwise either isPlayable or any one of
        // the four listed statuses is enough.
        return playability?.isPlayable == true
            || status == VideoPlayability.Status.AVAILABLE_VOD
            || status == VideoPlayability.Status.MISSING_VIDEO_SHORT
            || status == VideoPlayability.Status.EMBARGO_PARTS_ONLY_SHORT
            || status == VideoPlayability.Status.MISSING_LICENCE_NOW
    }
}

/*
 * Defines how program records that have already ended are loaded, optionally capped by maxCount.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

interface GetPastProgramsUseCase {
    suspend operator fun invoke(maxCount: Int?): List<ProgramComponent>
}

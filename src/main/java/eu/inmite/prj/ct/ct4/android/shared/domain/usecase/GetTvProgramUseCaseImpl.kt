/*
 * Loads the TV program for a date from TvProgramRepository and always returns a program object.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

internal class GetTvProgramUseCaseImpl(
    private val tvProgramRepository: TvProgramRepository
) : GetTvProgramUseCase {
    /**
     * A null from the repository becomes a TvProgram built from an empty list, so callers never
     * receive null.
     */
    override suspend fun invoke(date: LocalDate, imageWidth: Int): TvProgram =
        tvProgramRepository.getTvProgram(date, imageWidth) ?: TvProgram(emptyList())
}

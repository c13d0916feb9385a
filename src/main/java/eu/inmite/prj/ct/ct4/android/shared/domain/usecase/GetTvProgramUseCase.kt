/*
 * Declares a suspending callable that returns the TV program for a date and image width.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

interface GetTvProgramUseCase {
    suspend operator fun invoke(date: LocalDate, imageWidth: Int): TvProgram
}

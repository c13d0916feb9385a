/*
 * Fetches the current broadcast by delegating straight to TvProgramRepository with the card width
 * unchanged; any exception from the repository reaches the caller.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast

internal class GetCurrentBroadcastUseCaseImpl(
    private val tvProgramRepository: TvProgramRepository
) : GetCurrentBroadcastUseCase {
    override suspend fun invoke(cardWidth: Int): CurrentBroadcast =
        tvProgramRepository.getCurrentBroadcast(cardWidth)
}

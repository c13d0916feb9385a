/*
 * Fulfils the single-stream contract by passing the identifier on to the flash news repository.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream

class GetTextStreamUseCaseImpl(
    private val flashNewsRepository: FlashNewsRepository,
) : GetTextStreamUseCase {

    /**
     * However the repository treats an unknown identifier, this layer passes that outcome through
     * without changing it.
     */
    override suspend fun invoke(streamId: String): TextStream =
        flashNewsRepository.getFlashNewsStream(streamId)
}

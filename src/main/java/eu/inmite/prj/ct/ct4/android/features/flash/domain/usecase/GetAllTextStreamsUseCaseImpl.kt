/*
 * Fulfils the all-streams contract by handing the call directly to the flash news repository.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream

class GetAllTextStreamsUseCaseImpl(
    private val flashNewsRepository: FlashNewsRepository,
) : GetAllTextStreamsUseCase {

    /**
     * Nothing is filtered or mapped here, so the repository's list comes back unchanged.
     */
    override suspend fun invoke(): List<TextStream> =
        flashNewsRepository.getAllFlashNewsStreams()
}

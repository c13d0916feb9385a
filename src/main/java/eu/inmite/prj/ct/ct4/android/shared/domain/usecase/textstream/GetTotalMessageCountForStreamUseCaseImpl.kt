/*
 * Answers the total message count by delegating straight to the flash news repository, adding no
 * caching, checks or transformation of its own.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepository

class GetTotalMessageCountForStreamUseCaseImpl(
    private val flashNewsRepository: FlashNewsRepository
) : GetTotalMessageCountForStreamUseCase {

    override suspend fun invoke(streamId: String): Int {
        return flashNewsRepository.getTotalMessageCountForStream(streamId)
    }
}

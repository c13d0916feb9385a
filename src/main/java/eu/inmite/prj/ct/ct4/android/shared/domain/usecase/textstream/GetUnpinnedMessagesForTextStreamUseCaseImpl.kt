/*
 * Loads one page of a stream's unpinned messages from the flash news repository and hydrates each
 * message's components in the same way as the pinned-message use case.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.utils.ArticleDetailComponentHydratation

class GetUnpinnedMessagesForTextStreamUseCaseImpl(
    private val flashNewsRepository: FlashNewsRepository,
    private val articleDetailComponentHydratation: ArticleDetailComponentHydratation
) : GetUnpinnedMessagesForTextStreamUseCase {

    override suspend fun invoke(streamId: String, page: Int): List<TextStreamMessage> {
        // The page number goes to the repository unchecked, so its valid range and starting index
        // are whatever the repository accepts.
        val unpinnedMessages = flashNewsRepository.getUnpinnedFlashNewsMessages(streamId, page)
        // Hydratujeme komponenty v správach
        return unpinnedMessages.map { message ->
            message.copy(
                components = message.components?.let { components ->
                    articleDetailComponentHydratation.hydrateComponents(components)
                }
            )
        }
    }
}

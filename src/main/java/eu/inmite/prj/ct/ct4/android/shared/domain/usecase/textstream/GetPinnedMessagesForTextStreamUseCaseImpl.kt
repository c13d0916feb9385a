/*
 * Fetches the pinned messages of one text stream from the flash news repository and returns them
 * with each message's components run through the hydration helper, while every other message field
 * is carried over by copy.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.utils.ArticleDetailComponentHydratation

class GetPinnedMessagesForTextStreamUseCaseImpl(
    private val flashNewsRepository: FlashNewsRepository,
    private val articleDetailComponentHydratation: ArticleDetailComponentHydratation
) : GetPinnedMessagesForTextStreamUseCase {

    override suspend fun invoke(streamId: String): List<TextStreamMessage> {
        val pinnedMessages = flashNewsRepository.getPinnedFlashNewsMessages(streamId)
        // Hydratujeme komponenty v správach
        return pinnedMessages.map { message ->
            message.copy(
                components = message.components?.let { components ->
                    articleDetailComponentHydratation.hydrateComponents(components)
                }
            )
        }
    }
}

/*
 * Fetches one page of a text stream from the flash news repository and returns a copy in which the
 * pinned and unpinned messages have their components passed through the hydration helper, with all
 * other fields carried over.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.data.FlashNewsRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.TextStreamContent
import eu.inmite.prj.ct.ct4.android.utils.ArticleDetailComponentHydratation

class GetMessagesForTextStreamUseCaseImpl(
    private val flashNewsRepository: FlashNewsRepository,
    private val articleDetailComponentHydratation: ArticleDetailComponentHydratation,
) : GetMessagesForTextStreamUseCase {

    override suspend operator fun invoke(
        streamId: String,
        page: Int,
    ): TextStreamContent {
        val rawTextStreamContent = flashNewsRepository.getFlashNewsMessagesWithCount(streamId, page)
        return rawTextStreamContent.copy(
            pinnedMessages = rawTextStreamContent.pinnedMessages?.map {
                it.copy(
                    components = it.components?.let { components ->
                        articleDetailComponentHydratation.hydrateComponents(components)
                    }
                )
            },
            unpinnedMessages = rawTextStreamContent.unpinnedMessages.map {
                it.copy(
                    components = it.components?.let { components ->
                        articleDetailComponentHydratation.hydrateComponents(components)
                    }
                )
            }
        )
    }
}

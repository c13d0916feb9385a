package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.model.TextStreamContent

/**
 * Use case for fetching flash news messages for a text stream, split into pinned and unpinned messages.
 */
interface GetMessagesForTextStreamUseCase {
    /**
     * The page selects which part of the stream's messages is returned.
     */
    suspend operator fun invoke(streamId: String, page: Int): TextStreamContent
}

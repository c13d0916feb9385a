package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage

/**
 * Use case for fetching pinned messages for a text stream.
 */
interface GetPinnedMessagesForTextStreamUseCase {
    /**
     * Returns only the stream's pinned messages, with no page argument.
     */
    suspend operator fun invoke(streamId: String): List<TextStreamMessage>
}

/*
 * Holds pinned and unpinned text stream messages plus a total count, and only the unpinned list
 * cannot be null.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage

data class TextStreamContent(
    val pinnedMessages: List<TextStreamMessage>?,
    val unpinnedMessages: List<TextStreamMessage>,
    val totalMessageCount: Int?
)

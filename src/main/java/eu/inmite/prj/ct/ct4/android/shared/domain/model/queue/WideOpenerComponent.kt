/*
 * Queue item that shows one article in a wide opener layout, with a flag for drawing a background.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType

import java.util.Objects

data class WideOpenerComponent(
	override val type: QueueComponentType = QueueComponentType.WIDE_OPENER,
	val showBackground: Boolean,
	val article: ArticleItem
) : QueueComponent() {
	/**
	 * Derived from the article alone, so showBackground does not affect it.
	 */
	override val hash: Int
		get() = Objects.hash(article)
}

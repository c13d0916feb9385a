/*
 * Describes a queue component showing a titled strip of articles, optionally tied to a tag,
 * section or author, with flags for publish dates and showing more.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import java.util.Objects

data class ArticleStripComponent(
    override val type: QueueComponentType = QueueComponentType.ARTICLE_STRIP,
    val title: String,
    val showDatePublished: Boolean?,
    val description: String?,
    val articles: MutableList<ArticleItem>?,
    val tag: Tag? = null,
    val section: Section? = null,
    val author: Author? = null,
    val showMore: Boolean = false
) : QueueComponent() {
    /**
     * Only the article list feeds this hash, so a change to the title, description or any other
     * field leaves it unchanged.
     */
    override val hash: Int get() = Objects.hash(articles)
}
